package com.telbetia.indi.rescisaotrabalhista.calculo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoRescisaoGeralActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.CalculadoraDescontos;
import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;
import util.DateValidator;
import util.Constants;

public class CalculoGeralRescisaoActivity extends AppCompatActivity {

    /**
     * Dismissal type read from the intent extra of the same name, 0 when the extra is absent; it
     * is compared with Constants.JUSTA_CAUSA, PEDIDO_DEMISSAO, ACORDO and SEM_JUSTA_CAUSA, and any
     * other value ends on the sem justa causa result screen.
     */
    int tipoDemissao;

    /**
     * Info icons; each one opens an explanatory AlertDialog and takes no part in the calculation.
     */
    ImageView
            admissaoIcon,
            demissaoIcon,
            feriasIcon,
            feriasDataIcon,
            salarioIcon,
            adicionaisIcon,
            dependentesIcon,
            avisoIcon,
            insalubridadeIcon,
            periculosidadeIcon,
            adicionalNoturnoIcon,
            outrosAdicionaisIcon;

    /**
     * Date parts are typed as separate fields and parsed with Integer.parseInt as 1-based days,
     * months and full years; the three money fields are formatted by CurrencyTextWatcher and read
     * back through CurrencyFieldValidator.
     */
    EditText
            admissaoDiaInput,
            admissaoMesInput,
            admissaoAnoInput,
            demissaoDiaInput,
            demissaoMesInput,
            demissaoAnoInput,
            feriasDiaInput,
            feriasMesInput,
            feriasAnoInput,
            salarioInput,
            outrosAdicionaisInput,
            adicionalNoturnoInput;

    /**
     * The displayed overdue-vacation count is the value the calculation uses: zerarValores and
     * calcularFeriasVencidas both parse this text, and definirSalarioBase parses the dependants
     * text the same way.
     */
    TextView
            feriasVencidasQuantityText,
            dependentesIRText;

    Button
            feriasVencidasPlusButton,
            feriasVencidasMinusButton,
            dependentesPlusButton,
            dependentesMinusButton,
            limparButton,
            calcularButton;

    /**
     * At most one hazard percentage is used in calcularAdicionais; choosing periculosidade
     * together with any insalubridade level makes definirSalarioBase reset both groups and stop.
     */
    RadioButton
            adicionaisYes,
            adicionaisNo,
            feriasVencidasYes,
            feriasVencidasNo,
            periculosidadeYes,
            periculosidadeNo,
            insalubridade10,
            insalubridade20,
            insalubridade40,
            insalubridadeNao;

    LinearLayout
            feriasVencidasContainer,
            adicionaisContainer,
            ultimasFeriasContainer,
            feriasVencidasQuantityContainer,
            avisoPrevioContainer;

    /**
     * Its selected position is copied into tipoAvisoSelecionado, and the position meanings follow
     * the order of tiposAviso.
     */
    Spinner tipoAvisoSpinner;
    /**
     * Filled in onCreate in a fixed order, so position 0 is worked notice, 1 is indemnified notice
     * and 2 is waived notice; every check on tipoAvisoSelecionado relies on this order.
     */
    private List<String> tiposAviso = new ArrayList<>();

    ImageView
            admissaoCalendarIcon,
            demissaoCalendarIcon,
            feriasCalendarIcon,
            feriasDeleteIcon;

    /**
     * Today's date, captured once in onCreate and used as the starting date of every date picker;
     * currentMonth is 0-based as Calendar returns it.
     */
    int currentDay, currentMonth, currentYear;
    Calendar calendar;
    /**
     * Money amounts of the current pass, derived from salarioBase; zerarValores sets all of them
     * back to zero before each pass, and calcularResultado formats them for the result screen.
     */
    double
            adicionaisValor,
            feriasVencidas,
            feriasVencidasTerco,
            feriasIndenizadas,
            feriasIndenizadasTerco,
            feriasProporcionais,
            feriasProporcionaisTerco,
            decimoTerceiro,
            decimoTerceiroIndenizado,
            decimoTerceiroINSS,
            decimoTerceiroIR,
            totalDecimoTerceiro,
            saldoSalario,
            saldoSalarioINSS,
            saldoSalarioIR,
            salarioBase,
            multaFGTS,
            reservedAmount,
            avisoTrabalhadoIndenizacao,
            valorAvisoIndenizado;

    /**
     * Parsed dates with 1-based months, plus period counts from prepararCalculo and
     * calcularAvisoPrevio; diasTrabalhados approximates every month as 30 days and every year as
     * 365.
     */
    int
            admissaoDia,
            admissaoMes,
            admissaoAno,
            demissaoDia,
            demissaoMes,
            demissaoAno,
            feriasDia,
            feriasMes,
            feriasAno,
            tipoAvisoSelecionado,
            feriasVencidasContador,
            feriasVencidasQuantidade,
            anosTrabalhados,
            diasRestantes,
            mesesRestantes,
            diasTrabalhados,
            mesesTrabalhados,
            diasAvisoTrabalhado;
    /**
     * Thirteenth-salary installments already paid, chosen in the dialog shown for dismissals in
     * November or December: 2 zeroes the proportional thirteenth, 1 halves it, 0 leaves it whole.
     */
    int decimoTerceiroParcelas = 0;
    /**
     * Kept as fields so onConfirmarParcelasClick can dismiss the dialog built in
     * showDecimoTerceiroDialog.
     */
    AlertDialog.Builder builderDecimoTerceiro;
    AlertDialog dialogDecimoTerceiro;

    /**
     * totalLiquido is totalBruto minus totalDescontos, set in calcularTotais.
     */
    double
            totalBruto,
            totalDescontos,
            totalLiquido;

    /**
     * periodoAcimaDeUmAno is kept by atualizarVisibilidadeFerias while dates are typed and cleared
     * by the delete icon; processarDatas reads the vacation-return date only while it is true.
     */
    boolean
            temAvisoIndenizado,
            temAvisoTrabalhadoIndenizado,
            periodoAcimaDeUmAno = false,
            temFeriasVencidas,
            temDecimoTerceiro;

    /**
     * Holds the loaded interstitial; null until loading succeeds and again after it is dismissed,
     * fails to show or fails to load, so mostrarAnuncio shows each loaded ad once.
     */
    private InterstitialAd interstitialAd;
    private String logTag = "CalculoGeralRescisaoActivity";

    /**
     * Extra note sent to the result screen, set only when two to five overdue periods are paid.
     */
    String observacaoFeriasVencidas = "";

    /**
     * Counts of twelfths of salarioBase behind each proportional amount, sent to the result screen
     * alongside the money values.
     */
    int
            dependentesIR,
            avosDecimoTerceiro,
            avosFeriasProporcionais,
            avosFeriasIndenizadas,
            avosDecimoTerceiroIndenizado;

    /**
     * Must run after setContentView in onCreate and before any listener is attached, because every
     * later method uses these fields without null checks.
     */
    private void bindViews() {
        admissaoIcon = findViewById(R.id.ivAdmissao);
        admissaoDiaInput = findViewById(R.id.edDiaAdmissao);
        admissaoMesInput = findViewById(R.id.edMesAdmissao);
        admissaoAnoInput = findViewById(R.id.edAnoAdmissao);

        admissaoCalendarIcon = findViewById(R.id.ivCalendarioAdmissao);

        demissaoIcon = findViewById(R.id.ivDemissao);
        demissaoDiaInput = findViewById(R.id.edDiaDemissao);
        demissaoMesInput = findViewById(R.id.edMesDemissao);
        demissaoAnoInput = findViewById(R.id.edAnoDemissao);

        demissaoCalendarIcon = findViewById(R.id.ivCalendarioDemissao);

        feriasDataIcon = findViewById(R.id.ivFeriasData);
        feriasDiaInput = findViewById(R.id.edDiaFeriasData);
        feriasMesInput = findViewById(R.id.edMesFeriasData);
        feriasAnoInput = findViewById(R.id.edAnoFeriasData);

        feriasCalendarIcon = findViewById(R.id.ivCalendarioFeriasData);
        feriasDeleteIcon = findViewById(R.id.ivDeleteFeriasData);

        feriasVencidasContainer = findViewById(R.id.conatinerFeriasVencidas);

        avisoPrevioContainer = findViewById(R.id.containerAvisoPrevio);
        tipoAvisoSpinner = findViewById(R.id.spinerAviso);
        avisoIcon = findViewById(R.id.ivAviso);

        feriasIcon = findViewById(R.id.ivFerias);
        feriasVencidasQuantityContainer = findViewById(R.id.containerQuantidadeFeriasVencidas);
        feriasVencidasYes = findViewById(R.id.rdFeriasVencidasSim);
        feriasVencidasNo = findViewById(R.id.rdFeriasVencidasNao);
        feriasVencidasQuantityText = findViewById(R.id.tvQuantidadeFeriasVencidas);
        feriasVencidasPlusButton = findViewById(R.id.btFeriasVencidasMais);
        feriasVencidasMinusButton = findViewById(R.id.btFeriasVencidasMenos);

        ultimasFeriasContainer = findViewById(R.id.containerUltimasFerias);

        adicionaisContainer = findViewById(R.id.containerAdicionais);

        salarioInput = findViewById(R.id.edSalario);
        salarioIcon = findViewById(R.id.ivSalario);

        outrosAdicionaisInput = findViewById(R.id.edOutrosAdicionais);
        adicionaisIcon = findViewById(R.id.ivAdicionais);
        adicionaisYes = findViewById(R.id.rdAdicionaisSim);
        adicionaisNo = findViewById(R.id.rdAdicionaisNao);


        dependentesIcon = findViewById(R.id.ivDependentes);
        dependentesIRText = findViewById(R.id.tvDependentesIR);
        dependentesMinusButton = findViewById(R.id.btIRMenos);
        dependentesPlusButton = findViewById(R.id.btIRMais);
        limparButton = findViewById(R.id.btLimpar);
        calcularButton = findViewById(R.id.btCalcular);

        adicionalNoturnoInput = findViewById(R.id.edAdicionalNoturno);

        periculosidadeYes = findViewById(R.id.rdPericulosidadeSim);
        periculosidadeNo = findViewById(R.id.rdPericulosidadeNao);

        insalubridade10 = findViewById(R.id.rdInsalubridade10);
        insalubridade20 = findViewById(R.id.rdInsalubridade20);
        insalubridade40 = findViewById(R.id.rdInsalubridade40);
        insalubridadeNao = findViewById(R.id.rdInsalubridadeNao);
        insalubridadeIcon = findViewById(R.id.ivInsalubridade);

        periculosidadeIcon = findViewById(R.id.ivPericulosidade);
        adicionalNoturnoIcon = findViewById(R.id.ivAdicionalNoturno);
        outrosAdicionaisIcon = findViewById(R.id.ivOutrosAdicionais);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculo_geral_rescisao);
        bindViews();

        // Read before ajustarVisibilidadeTipoDemissao runs at the end of onCreate, which depends
        // on it.
        tipoDemissao = getIntent().getIntExtra("tipoDemissao", 0);

        // The banner is requested right after the SDK initialisation call is issued, without
        // waiting for its completion callback.
        AdView adView = findViewById(R.id.adView);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });

        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adView.loadAd(adRequestBanner);
        // Preloads the interstitial so it can be ready when the first result screen is started.
        carregarAnuncio();

        // One Calendar snapshot feeds the default date of all three pickers for the life of this
        // activity.
        calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);

        admissaoCalendarIcon.setOnClickListener(this::onAdmissaoCalendarClick);
        demissaoCalendarIcon.setOnClickListener(this::onDemissaoCalendarIconClick);
        feriasCalendarIcon.setOnClickListener(this::onFeriasCalendarIconClick);

        // The same watcher is added to all nine date fields; after each edit it reruns
        // atualizarVisibilidadeFerias so the last-vacation section and periodoAcimaDeUmAno follow
        // the current admission and dismissal dates. The vacation fields trigger it too, though
        // the method reads only the six admission and dismissal fields.
        admissaoDiaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        admissaoMesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        admissaoAnoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        demissaoDiaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        demissaoMesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        demissaoAnoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        feriasDiaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        feriasMesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        feriasAnoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                atualizarVisibilidadeFerias();
            }
        });
        // Insertion order fixes the spinner positions that tipoAvisoSelecionado is compared
        // against: 0, 1 and 2 in this order.
        tiposAviso.add(getString(R.string.trabalhado));
        tiposAviso.add(getString(R.string.indenizado));
        tiposAviso.add(getString(R.string.dispensado));

        ArrayAdapter adaptadorTiposAviso = new ArrayAdapter(
                this, android.R.layout.simple_spinner_item, tiposAviso);

        // The drop-down rows reuse the plain spinner item layout rather than a separate drop-down
        // layout.
        adaptadorTiposAviso.setDropDownViewResource(android.R.layout.simple_spinner_item);
        tipoAvisoSpinner.setAdapter(adaptadorTiposAviso);

        // Stores only the position; the label text is looked up again in calcularResultado.
        tipoAvisoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //this will fetch the selected value
                tipoAvisoSelecionado = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        feriasDeleteIcon.setOnClickListener(this::onFeriasDeleteButtonClick);
        feriasVencidasYes.setOnClickListener(this::onFeriasVencidasYesButtonClick);
        feriasVencidasNo.setOnClickListener(this::onFeriasVencidasNoButtonClick);
        feriasVencidasPlusButton.setOnClickListener(this::onFeriasVencidasPlus);
        feriasVencidasMinusButton.setOnClickListener(this::onFeriasVencidasMinus);

        // Brazilian Portuguese locale so the currency watchers format values the same way
        // calcularResultado formats the results.
        Locale myLocale = new Locale("pt", "BR");
        salarioInput.addTextChangedListener(new CurrencyTextWatcher(salarioInput,myLocale));
        outrosAdicionaisInput.addTextChangedListener(new CurrencyTextWatcher(outrosAdicionaisInput,myLocale));
        adicionalNoturnoInput.addTextChangedListener(new CurrencyTextWatcher(adicionalNoturnoInput,myLocale));
        dependentesPlusButton.setOnClickListener(this::onDependentesPlus);
        dependentesMinusButton.setOnClickListener(this::onDependentesMinus);
        adicionaisYes.setOnClickListener(this::onAdicionaisYesClick);
        adicionaisNo.setOnClickListener(this::onAdicionaisNoClick);
        admissaoIcon.setOnClickListener(this::onAdmissaoInfoClick);
        demissaoIcon.setOnClickListener(this::onDemissaoInfoClick);
        avisoIcon.setOnClickListener(this::onAvisoIconClick);
        feriasIcon.setOnClickListener(this::onFeriasVencidasIconClick);
        feriasDataIcon.setOnClickListener(this::onFeriasDataIconClick);
        salarioIcon.setOnClickListener(this::onSalarioIconClick);
        adicionaisIcon.setOnClickListener(this::onAdicionaisIconClick);
        dependentesIcon.setOnClickListener(this::onDependentesIconClick);
        insalubridadeIcon.setOnClickListener(this::onInsalubridadeIconClick);
        periculosidadeIcon.setOnClickListener(this::onPericulosidadeInfoClick);
        adicionalNoturnoIcon.setOnClickListener(this::onAdicionalNoturnoInfoClick);
        outrosAdicionaisIcon.setOnClickListener(this::onOutrosAdicionaisInfoClick);
        limparButton.setOnClickListener(this::onLimparButtonClick);
        calcularButton.setOnClickListener(this::onCalcularButtonClick);

        // Runs last, after every view is bound, so hiding the justa causa sections acts on the
        // final layout.
        ajustarVisibilidadeTipoDemissao();
    }

    /**
     * For JUSTA_CAUSA the notice, overdue-vacation and last-vacation sections are hidden; for
     * every other type they keep the visibility set in the layout or by the other handlers.
     */
    private void ajustarVisibilidadeTipoDemissao() {
        if (tipoDemissao == Constants.JUSTA_CAUSA) {
            avisoPrevioContainer.setVisibility(View.GONE);
            feriasVencidasContainer.setVisibility(View.GONE);
            ultimasFeriasContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole form through limparCamposFerias, including dates, salary, additions and
     * dependants, not only the vacation fields.
     */
    private void onLimparButtonClick(View view) {
        limparCamposFerias();
    }

    private void onAdicionaisNoClick(View view) {
        mostrarAdicionais(false);
    }

    private void onAdicionaisYesClick(View view) {
        mostrarAdicionais(true);
    }

    /**
     * Spinner position 1 means indemnified notice; with a PEDIDO_DEMISSAO it first asks for
     * confirmation, and only the positive button continues into processarDatas, while the negative
     * button leaves the form unchanged.
     */
    private void onCalcularButtonClick(View view) {
        if (tipoAvisoSelecionado == 1 && tipoDemissao == Constants.PEDIDO_DEMISSAO)
            showAvisoIndenizadoDialog();
        else {
            processarDatas();
        }
    }

    /**
     * Hiding the section also writes "000" into both additional money fields and selects the no
     * options for periculosidade and insalubridade, so reopening it starts from zero values with
     * no hazard percentage.
     */
    private void mostrarAdicionais(boolean mostrar) {
        if (mostrar) {
            adicionaisContainer.setVisibility(View.VISIBLE);
        } else {
            adicionaisContainer.setVisibility(View.GONE);
            //Limpar campos
            outrosAdicionaisInput.setText("000");
            adicionalNoturnoInput.setText("000");
            periculosidadeNo.setChecked(true);
            insalubridadeNao.setChecked(true);
        }
    }

    private void processarDatas() {
        // Each date is parsed only when all three parts are present; a partly filled date keeps
        // the values from the last parse or from atualizarVisibilidadeFerias, which the
        // empty-field checks below then stop from being used.
        if (admissaoDiaInput.getText().length() > 0
                && admissaoMesInput.getText().length() > 0
                && admissaoAnoInput.getText().length() > 0) {
            admissaoDia = Integer.parseInt(admissaoDiaInput.getText().toString());
            admissaoMes = Integer.parseInt(admissaoMesInput.getText().toString());
            admissaoAno = Integer.parseInt(admissaoAnoInput.getText().toString());
        }
        if (demissaoDiaInput.getText().length() > 0
                && demissaoMesInput.getText().length() > 0
                && demissaoAnoInput.getText().length() > 0) {
            demissaoDia = Integer.parseInt(demissaoDiaInput.getText().toString());
            demissaoMes = Integer.parseInt(demissaoMesInput.getText().toString());
            demissaoAno = Integer.parseInt(demissaoAnoInput.getText().toString());
        }
        // The vacation-return date is used only while periodoAcimaDeUmAno is true; otherwise it is
        // zeroed so the validation below and calcularFeriasProporcionais treat it as not entered.
        if (feriasDiaInput.getText().length() > 0
                && feriasMesInput.getText().length() > 0
                && feriasAnoInput.getText().length() > 0
                && periodoAcimaDeUmAno) {
            feriasDia = Integer.parseInt(feriasDiaInput.getText().toString());
            feriasMes = Integer.parseInt(feriasMesInput.getText().toString());
            feriasAno = Integer.parseInt(feriasAnoInput.getText().toString());
        } else {
            feriasDia = 0;
            feriasMes = 0;
            feriasAno = 0;
        }

        //Fazer verificação de campos vazios
        if (admissaoDiaInput.getText().length() <= 0) {
            // Fields are checked in a fixed order and only the first empty one gets an error and
            // focus, so a single press reports one missing field at a time.
            admissaoDiaInput.setError(getString(R.string.error_message_digite_o_dia_da_admissao));
            admissaoDiaInput.requestFocus();
        } else if (admissaoMesInput.getText().length() <= 0) {
            admissaoMesInput.setError(getString(R.string.error_message_digite_o_mes_da_admissao));
            admissaoMesInput.requestFocus();
        } else if (admissaoAnoInput.getText().length() <= 0) {
            admissaoAnoInput.setError(getString(R.string.error_message_digite_o_ano_da_admissao));
            admissaoAnoInput.requestFocus();
        } else if (demissaoDiaInput.getText().length() <= 0) {
            demissaoDiaInput.setError(getString(R.string.error_message_digite_o_dia_da_demissao));
            demissaoDiaInput.requestFocus();
        } else if (demissaoMesInput.getText().length() <= 0) {
            demissaoMesInput.setError(getString(R.string.error_message_digite_o_mes_da_demissao));
            demissaoMesInput.requestFocus();
        } else if (demissaoAnoInput.getText().length() <= 0) {
            demissaoAnoInput.setError(getString(R.string.error_message_digite_o_ano_da_demissao));
            demissaoAnoInput.requestFocus();
        } else {
            //Verifica se a data de demissão não é anterior a data de admissão
            if (demissaoAno < admissaoAno ||
                    (demissaoAno == admissaoAno && demissaoMes < admissaoMes) ||
                    (demissaoAno == admissaoAno && demissaoMes == admissaoMes && demissaoDia < admissaoDia)) {
                // Compares year, then month, then day; for example admission 10/5/2020 and
                // dismissal 9/5/2020 have equal years and months and 9 < 10, so the error dialog
                // opens and nothing is calculated.
                showDataDemissaoAnteriorError();
            } else if (!DateValidator.isValid(admissaoDia, admissaoMes, demissaoDia, demissaoMes)) {
                // A date pair rejected by DateValidator.isValid gets the same error dialog as a
                // dismissal before the admission.
                showDataDemissaoAnteriorError();
            } else if ((feriasDia > 0 || feriasMes > 0 || feriasAno > 0) && ((feriasAno == demissaoAno && feriasMes >= demissaoMes) ||
                    (feriasAno > demissaoAno && periodoAcimaDeUmAno == true))) {
                // Runs only when some vacation part was entered; for example dismissal 20/6/2023
                // and return 1/6/2023 share the year with 6 >= 6, so the dialog opens, and a
                // return in a later year than the dismissal is rejected while periodoAcimaDeUmAno
                // is true.
                showDatasInvalidasVoltaFerias(demissaoAno, demissaoMes, demissaoDia, feriasAno, feriasMes, feriasDia);
            } else {
                // Reached only after all date checks pass; the calculation continues in
                // prepararCalculo.
                prepararCalculo();
            }
        }
    }

    /**
     * Derives the worked-period counts from the parsed dates with 30-day months and 365-day years,
     * then either opens the thirteenth-salary installment dialog or goes straight on to
     * definirSalarioBase.
     */
    private void prepararCalculo() {
        anosTrabalhados = demissaoAno - admissaoAno;
        //Verificando os meses trabalhados até a demissão
        int meses = demissaoMes - admissaoMes;
        // Day and month differences may be negative and are summed as they are; for example
        // 10/3/2020 to 5/2/2022 gives -5 + (-1 * 30) + (2 * 365) = 695 days.
        diasRestantes = demissaoDia - admissaoDia;
        diasTrabalhados = diasRestantes + (meses * 30) + (anosTrabalhados * 365);

        // The year count drops by one when the dismissal falls earlier in the calendar year than
        // the admission, so 10/3/2020 to 5/2/2022 gives 1 full year, not 2.
        if (admissaoMes > demissaoMes || (admissaoMes == demissaoMes && admissaoDia > demissaoDia)) {
            anosTrabalhados--;
        }

        // Counts both end months inclusively, so March to June gives 4; it is 0 or negative when
        // the dismissal month is earlier in the year than the admission month.
        mesesRestantes = demissaoMes - admissaoMes + 1;
        //Período junto
        if (admissaoMes > demissaoMes && diasTrabalhados < 365) {
            // Dismissal month earlier in the year and under 365 days: the negative month count is
            // lifted by 12, e.g. November to February gives 2 - 11 + 1 + 12 = 4.
            mesesTrabalhados = mesesRestantes + 12;
        } else if (admissaoMes > demissaoMes && diasTrabalhados >= 365) {
            // Same month order with 365 days or more: for 10/3/2020 to 5/2/2022 this is 1 * 12 + 0
            // + 12 = 24.
            mesesTrabalhados = (anosTrabalhados * 12) + mesesRestantes + 12;
        } else if (admissaoMes == demissaoMes && diasTrabalhados > 300) {
            // Same month in different years with more than 300 days uses whole 30-day blocks;
            // 5/4/2022 to 5/4/2023 is 365 days and 365 / 30 gives 12 in integer division.
            mesesTrabalhados = diasTrabalhados / 30;
        } else {
            mesesTrabalhados = (anosTrabalhados * 12) + mesesRestantes;
        }

        // For every type except JUSTA_CAUSA, a dismissal in November or December asks how many
        // thirteenth installments were already paid, and the calculation resumes in
        // onConfirmarParcelasClick; in other months the count is reset to 0 so a choice from an
        // earlier pass is not reused.
        if ((tipoDemissao != Constants.JUSTA_CAUSA && demissaoMes == 11) || (tipoDemissao
                != Constants.JUSTA_CAUSA && demissaoMes == 12)) {
            showDecimoTerceiroDialog();
        } else {
            decimoTerceiroParcelas = 0;
            definirSalarioBase();
        }
    }

    /**
     * Info dialogs such as this one only show fixed string resources with an OK button and change
     * no state.
     */
    private void showFeriasVencidasInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.titulo_demissao_ferias_vencidas));
        builder.setMessage(getString(R.string.texto_demissao_ferias_vencidas));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onFeriasVencidasDismiss);
        builder.show();
    }

    /**
     * The parameters shadow the fields of the same names and are shown exactly as parsed, without
     * zero padding.
     */
    private void showDatasInvalidasVoltaFerias(int demissaoAno, int demissaoMes, int demissaoDia, int
            feriasAno, int feriasMes, int feriasDia) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.atencao_));
        // Message text is built inline and not taken from string resources.
        builder.setMessage("Por favor verifique as datas. Para o cálculo correto de férias proporcionais (ao retorno de férias), é necessário que a volta tenha ocorrido pelo menos no mês anterior ao mês de demissão." +
                "\n\n" + "Você selecionou as seguintes datas:" +
                "\n\n" + "Data de Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno +
                "\n\n" + "Data de Volta de Férias: " + feriasDia + "/" + feriasMes + "/" + feriasAno);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onDatasInvalidasDismiss);
        builder.show();
    }

    /**
     * Shown both for a dismissal earlier than the admission and for a pair rejected by
     * DateValidator.isValid; the neutral button has no listener, and AlertDialog closes itself on
     * the click.
     */
    private void showDataDemissaoAnteriorError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.atencao_));
        builder.setMessage("Por favor verifique as datas. A data de demissão não pode ser anterior a data de admissão." +
                "\n\n" + "Você selecionou as seguintes datas:" +
                "\n\n" + "Data de Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno +
                "\n\n" + "Data de Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);
        builder.setNeutralButton("Ok", null);
        builder.show();
    }

    /**
     * Entry point of each calculation pass after the dates are accepted: it clears all results,
     * rejects a periculosidade plus insalubridade combination, reads salary, additions and
     * dependants, and hands over to calcularResultado.
     */
    private void definirSalarioBase() {
        zerarValores();
        // Periculosidade may not be combined with any insalubridade level; each of the three cases
        // shows the explanation, resets both groups to no and ends the pass, so the user has to
        // press calcular again.
        if (periculosidadeYes.isChecked() && insalubridade10.isChecked()) {
            showInsalubridadeCumulativaInfo();
            periculosidadeNo.setChecked(true);
            insalubridadeNao.setChecked(true);
            return;
        } else if (periculosidadeYes.isChecked() && insalubridade20.isChecked()) {
            showInsalubridadeCumulativaInfo();
            periculosidadeNo.setChecked(true);
            insalubridadeNao.setChecked(true);
            return;
        } else if (periculosidadeYes.isChecked() && insalubridade40.isChecked()) {
            showInsalubridadeCumulativaInfo();
            periculosidadeNo.setChecked(true);
            insalubridadeNao.setChecked(true);
            return;
        }

        double salario;
        // The validated salary comes from CurrencyFieldValidator with the error message passed in;
        // a result of zero or less stops the pass before anything is computed.
        salario = CurrencyFieldValidator.getValidatedValue(
                salarioInput, getString(R.string.error_message_digite_o_valor_do_ultimo_salario));

        if (salario <= 0) return;

        //Verificar se tem adicionais
        if (adicionaisYes.isChecked()) {
            // Additions are added only when the yes option is checked; otherwise adicionaisValor
            // keeps the zero from zerarValores.
            adicionaisValor = calcularAdicionais(salario);
        }
        // Parsed from the displayed counter text, which the plus and minus handlers keep in step
        // with dependentesIR.
        dependentesIR = Integer.parseInt(dependentesIRText.getText().toString());
        // Every later amount scales from this sum, so the hazard and night additions raise the
        // notice, vacation, thirteenth and FGTS values as well.
        salarioBase = salario + adicionaisValor;
        calcularResultado();
    }

    /**
     * Sums the night additional, the other additions and at most one hazard percentage computed on
     * salary plus night additional; for salary 2000, night 200 and insalubridade 20% the hazard
     * part is 2200 * 0.20 = 440, and the result is 440 + 200 + other additions.
     */
    private double calcularAdicionais(double salario){
        double
                insalubridade = 0.00,
                periculosidade = 0.00,
                adicionalNoturno = 0.00,
                outrosAdicionais = 0.00;

        // An empty money field counts as zero instead of being read through
        // CurrencyFieldValidator.
        adicionalNoturno = adicionalNoturnoInput.getText().length() > 0 ?
                CurrencyFieldValidator.getValue(adicionalNoturnoInput) : 0.00;

        outrosAdicionais = outrosAdicionaisInput.getText().length() > 0 ?
                CurrencyFieldValidator.getValue(outrosAdicionaisInput) : 0.00;

        // Periculosidade is tested first and the chain is exclusive, so only one of the four
        // percentages can apply; definirSalarioBase has already rejected periculosidade together
        // with insalubridade.
        if (periculosidadeYes.isChecked()) {
            periculosidade = (salario + adicionalNoturno) * 0.30;
        } else if (insalubridade10.isChecked()) {
            insalubridade = (salario + adicionalNoturno) * 0.10;
        } else if (insalubridade20.isChecked()) {
            insalubridade = (salario + adicionalNoturno) * 0.20;
        } else if (insalubridade40.isChecked()) {
            insalubridade = (salario + adicionalNoturno) * 0.40;
        }

        return insalubridade + periculosidade + adicionalNoturno + outrosAdicionais;
    }

    /**
     * Shown from onCalcularButtonClick for indemnified notice on a PEDIDO_DEMISSAO; the positive
     * button continues into processarDatas and the negative handler does nothing, leaving the form
     * as it is.
     */
    public void showAvisoIndenizadoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.atencao_));
        builder.setMessage(getString(R.string.texto_aviso_indenizado_trabalhador));
        builder.setPositiveButton(getString(R.string.aviso_indenizado_trabalhador_sim),
                this::onAvisoIndenizadoContinueClick);
        builder.setNegativeButton(getString(R.string.aviso_indenizado_trabalhador_nao),
                CalculoGeralRescisaoActivity::onAvisoIndenizadoCancelClick);
        builder.show();
    }

    private void onAvisoIndenizadoContinueClick(DialogInterface dialog, int id) {
        processarDatas();
    }

    private static void onAvisoIndenizadoCancelClick(DialogInterface dialog, int id) {
    }

    /**
     * Resets every input of the form and clears the results; clearing the date fields fires their
     * watchers, which skip all work while a date field is empty.
     */
    private void limparCamposFerias() {
        admissaoDiaInput.setText("");
        admissaoMesInput.setText("");
        admissaoAnoInput.setText("");

        demissaoDiaInput.setText("");
        demissaoMesInput.setText("");
        demissaoAnoInput.setText("");

        feriasDiaInput.setText("");
        feriasMesInput.setText("");
        feriasAnoInput.setText("");

        // Hidden explicitly because atualizarVisibilidadeFerias changes nothing once the admission
        // and dismissal fields are empty.
        ultimasFeriasContainer.setVisibility(View.GONE);
        tipoAvisoSpinner.setSelection(0);
        // Checking the no option programmatically does not fire its click listener, so the counter
        // text and its container are reset by hand here.
        feriasVencidasNo.setChecked(true);
        feriasVencidasQuantityText.setText("0");
        feriasVencidasQuantityContainer.setVisibility(View.GONE);
        salarioInput.setText("000");
        adicionaisNo.setChecked(true);
        mostrarAdicionais(false);
        dependentesIRText.setText("0");
        dependentesIR = 0;
        // Comes after the counter text is set to "0" because zerarValores parses that text into
        // feriasVencidasContador.
        zerarValores();
    }

    /**
     * Requires all six admission and dismissal parts and a type other than JUSTA_CAUSA; otherwise
     * the last-vacation section and periodoAcimaDeUmAno keep their previous state.
     */
    private void atualizarVisibilidadeFerias() {

        //Verifica se existe todos os dados neessários
        if (admissaoDiaInput.getText().length() > 0
                && admissaoMesInput.getText().length() > 0
                && admissaoAnoInput.getText().length() > 0
                && demissaoDiaInput.getText().length() > 0
                && demissaoMesInput.getText().length() > 0
                && demissaoAnoInput.getText().length() > 0
                && (tipoDemissao != Constants.JUSTA_CAUSA)) {

            // Parsing here also overwrites the admission and dismissal fields on every keystroke,
            // ahead of processarDatas.
            admissaoDia = Integer.parseInt(admissaoDiaInput.getText().toString());
            admissaoMes = Integer.parseInt(admissaoMesInput.getText().toString());
            admissaoAno = Integer.parseInt(admissaoAnoInput.getText().toString());
            demissaoDia = Integer.parseInt(demissaoDiaInput.getText().toString());
            demissaoMes = Integer.parseInt(demissaoMesInput.getText().toString());
            demissaoAno = Integer.parseInt(demissaoAnoInput.getText().toString());

            // Uses the same 30-day month and 365-day year approximation as prepararCalculo.
            int anos = demissaoAno - admissaoAno;
            int meses = demissaoMes - admissaoMes;
            int dias = demissaoDia - admissaoDia;

            //Mostra o container das últimas férias caso o período trabalhado é acima de 1 ano
            if ((dias + (meses * 30) + (anos * 365)) > 365) {
                // The threshold is strictly above 365 days: 1/1/2022 to 2/1/2023 gives 1 + 0 + 365
                // = 366 and shows the section, while 1/1/2022 to 1/1/2023 gives exactly 365 and
                // hides it.
                ultimasFeriasContainer.setVisibility(View.VISIBLE);
                periodoAcimaDeUmAno = true;
            } else {
                ultimasFeriasContainer.setVisibility(View.GONE);
                periodoAcimaDeUmAno = false;
            }
        }
    }

    /**
     * Clears the vacation-return date; setText runs the watchers at once, and periodoAcimaDeUmAno
     * is forced to false afterwards so processarDatas ignores the vacation fields until the next
     * date edit sets it again.
     */
    private void onFeriasDeleteButtonClick(View view) {
        feriasDiaInput.setText("");
        feriasAnoInput.setText("");
        feriasMesInput.setText("");
        feriasDia = 0;
        feriasMes = 0;
        feriasAno = 0;
        periodoAcimaDeUmAno = false;
    }

    private void onFeriasVencidasYesButtonClick(View view) {
        atualizarFeriasVencidasVisibilidade();
    }

    private void onFeriasVencidasNoButtonClick(View view) {
        atualizarFeriasVencidasVisibilidade();
    }

    /**
     * Both radio handlers land here; choosing yes always restarts the count at 1, even when yes
     * was already selected, and choosing no hides the counter and sets it to 0.
     */
    private void atualizarFeriasVencidasVisibilidade() {
        if (feriasVencidasYes.isChecked()) {
            feriasVencidasQuantityContainer.setVisibility(View.VISIBLE);
            feriasVencidasContador = 1;
            feriasVencidasQuantityText.setText("1");
        } else {
            feriasVencidasQuantityContainer.setVisibility(View.GONE);
            feriasVencidasContador = 0;
            feriasVencidasQuantityText.setText("0");
        }
    }

    private void showDataAdmissaoInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_adimissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_admissao));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onDataAdmissaoDismiss);
        builder.show();
    }

    private void showDataDemissaoInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_demissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_demissao));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onDataDemissaoDismiss);
        builder.show();
    }

    private void showAvisoPrevioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (tipoAvisoSelecionado == 1 && tipoDemissao == Constants.PEDIDO_DEMISSAO) {
            builder.setTitle(getString(R.string.atencao_));
            builder.setMessage(getString(R.string.texto_aviso_indenizado_trabalhador));
            builder.setPositiveButton(getString(R.string.aviso_indenizado_trabalhador_sim),
                    CalculoGeralRescisaoActivity::onAvisoIndenizadoSimClick);
            builder.setNegativeButton(getString(R.string.aviso_indenizado_trabalhador_nao),
                    CalculoGeralRescisaoActivity::onAvisoIndenizadoNaoClick);
        } else {
            builder.setTitle(getString(R.string.titulo_demissao_aviso_previo));
            builder.setMessage(R.string.texto_demissao_aviso_previo);
            builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onAvisoPrevioDismiss);
        }
        builder.show();
    }

    private static void onAvisoIndenizadoSimClick(DialogInterface dialog, int which) {
    }

    private static void onAvisoIndenizadoNaoClick(DialogInterface dialog, int which) {
    }

    private void showDependentesIRInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.titulo_dependentes_ir));
        builder.setMessage(getString(R.string.texto_demisao_dependentes_ir));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onDependentesIRDismiss);
        builder.show();
    }

    /**
     * There is no upper limit on dependants; the minus handler below stops at zero.
     */
    private void onDependentesPlus(View view) {
        dependentesIR += 1;
        dependentesIRText.setText(String.valueOf(dependentesIR));
    }

    private void onDependentesMinus(View view) {
        if (dependentesIR > 0) {
            dependentesIR -= 1;
            dependentesIRText.setText(String.valueOf(dependentesIR));
        }
    }

    /**
     * Capped at 5 because calcularFeriasVencidas has branches for one to five overdue periods
     * only.
     */
    private void onFeriasVencidasPlus(View view) {
        if (feriasVencidasContador < 5) {
            feriasVencidasContador += 1;
            feriasVencidasQuantityText.setText(String.valueOf(feriasVencidasContador));
        }
    }

    /**
     * Going below 1 switches to the no option and calls the visibility update directly, since a
     * programmatic check does not fire the radio click listener.
     */
    private void onFeriasVencidasMinus(View view) {
        if (feriasVencidasContador > 1) {
            feriasVencidasContador -= 1;
            feriasVencidasQuantityText.setText(String.valueOf(feriasVencidasContador));
        } else {
            feriasVencidasNo.setChecked(true);
            atualizarFeriasVencidasVisibilidade();
        }
    }

    /**
     * DatePickerDialog gives a 0-based month, so 1 is added to store the 1-12 month the rest of
     * the code compares against; the explicit atualizarVisibilidadeFerias call repeats what the
     * field watchers already do.
     */
    private void onDemissaoCalendarIconClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            demissaoDiaInput.setText(String.valueOf(dayOfMonth));
            demissaoMesInput.setText(String.valueOf((month + 1)));
            demissaoAnoInput.setText(String.valueOf(year));
            atualizarVisibilidadeFerias();
        }, currentYear, currentMonth, currentDay);
        datePickerDialog.show();
    }

    /**
     * Same flow as the dismissal picker, filling the vacation-return fields instead.
     */
    private void onFeriasCalendarIconClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            feriasDiaInput.setText(String.valueOf(dayOfMonth));
            feriasMesInput.setText(String.valueOf((month + 1)));
            feriasAnoInput.setText(String.valueOf(year));
            atualizarVisibilidadeFerias();
        }, currentYear, currentMonth, currentDay);
        datePickerDialog.show();
    }

    /**
     * No explicit visibility update here; setting the three fields fires their watchers, which
     * call atualizarVisibilidadeFerias.
     */
    private void onAdmissaoCalendarClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            admissaoDiaInput.setText(String.valueOf(dayOfMonth));
            admissaoMesInput.setText(String.valueOf((month + 1)));
            admissaoAnoInput.setText(String.valueOf(year));
        }, currentYear, currentMonth, currentDay);
        datePickerDialog.show();
    }

    /**
     * Empty button handlers such as this one only satisfy the listener parameter, since
     * AlertDialog closes itself after a positive, negative or neutral click.
     */
    private static void onVencimentoFeriasDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onUltimoSalarioDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onFeriasVencidasDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onAdicionaisDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onOutrosAdicionaisDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onNoturnoInfoDismiss(DialogInterface dialog, int which) {
    }

    private static void onAvisoPrevioDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void onInsalubridadeInfoDismiss(DialogInterface dialog, int which) {
    }

    private static void onPericulosidadeInfoDismiss(DialogInterface dialog, int which) {
    }

    private static void onDatasInvalidasDismiss(DialogInterface dialog, int which) {
    }

    private static void onDataAdmissaoDismiss(DialogInterface dialog, int which) {
    }

    private static void onDataDemissaoDismiss(DialogInterface dialog, int which) {
    }

    private static void onDependentesIRDismiss(DialogInterface dialog, int which) {
    }

    private void onDemissaoInfoClick(View view) {
        showDataDemissaoInfo();
    }

    private void onAdmissaoInfoClick(View view) {
        showDataAdmissaoInfo();
    }

    private void onAvisoIconClick(View view) {
        showAvisoPrevioDialog();
    }

    private void onFeriasVencidasIconClick(View view) {
        showFeriasVencidasInfo();
    }

    private void onFeriasDataIconClick(View view) {
        showVencimentoFeriasInfo();
    }

    private void showVencimentoFeriasInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_demissao_vencimento_ferias);
        builder.setMessage(getString(R.string.texto_demissao_vencimento_ferias));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onVencimentoFeriasDismiss);
        builder.show();
    }

    private void onSalarioIconClick(View view) {
        showUltimoSalarioInfo();
    }

    private void showUltimoSalarioInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_demissao_ultimo_salario);
        builder.setMessage(getString(R.string.texto_demissao_ultimo_salario));
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onUltimoSalarioDismiss);
        builder.show();
    }

    private void onAdicionaisIconClick(View view) {
        showAdicionaisInfo();
    }

    private void showAdicionaisInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_demissao_adicionais);
        builder.setMessage(R.string.texto_demissao_adicionais);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onAdicionaisDismiss);
        builder.show();
    }

    private void onOutrosAdicionaisInfoClick(View view) {
        showOutrosAdicionaisInfo();
    }

    private void showOutrosAdicionaisInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_info_outros_adicionais_titulo);
        builder.setMessage(R.string.dialog_info_outros_adicionais_texto);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onOutrosAdicionaisDismiss);
        builder.show();
    }

    private void onAdicionalNoturnoInfoClick(View view) {
        showNoturnoInfo();
    }

    private void showNoturnoInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_info_adicional_noturno_titulo);
        builder.setMessage(R.string.dialog_info_adicional_noturno_texto);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onNoturnoInfoDismiss);
        builder.show();
    }

    private void onDependentesIconClick(View view) {
        showDependentesIRInfo();
    }

    private void onInsalubridadeIconClick(View view) {
        showInsalubridadeInfo();
    }

    private void showInsalubridadeInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_info_adicional_insalubridade_titulo);
        builder.setMessage(R.string.dialog_info_adicional_insalubridade_texto);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onInsalubridadeInfoDismiss);
        builder.show();
    }

    private void onPericulosidadeInfoClick(View view) {
        showPericulosidadeInfo();
    }

    private void showPericulosidadeInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_info_adicional_periculosidade_titulo);
        builder.setMessage(R.string.dialog_info_adicional_periculosiade_texto);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onPericulosidadeInfoDismiss);
        builder.show();
    }

    private void showInsalubridadeCumulativaInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ola_exclamacao);
        builder.setMessage(R.string.dialog_insalubridade_cumulativa_text);
        builder.setPositiveButton(getString(R.string.ok_minusculo), CalculoGeralRescisaoActivity::onInsalubridadeCumulativaDismiss);
        builder.show();
    }

    private static void onInsalubridadeCumulativaDismiss(DialogInterface dialogInterface, int i) {
    }

    /**
     * Adds indemnified vacation for indemnified notice on any type except PEDIDO_DEMISSAO, using
     * diasAvisoTrabalhado left by calcularAvisoPrevio, so it must run after it. Up to 44 notice
     * days pays 1/12 of salarioBase, more than 44 and below 74 pays 2/12, above 74 pays 3/12; for
     * 60 days and salary 3000 this is 500 plus a third of 166.67.
     */
    private void calcularFeriasIndenizadas() {
        if (tipoAvisoSelecionado == 1 && tipoDemissao != Constants.PEDIDO_DEMISSAO) {
            feriasIndenizadas = salarioBase / 12;
            feriasIndenizadasTerco = feriasIndenizadas / 3;
            avosFeriasIndenizadas = 1;
            if (diasAvisoTrabalhado > 44 && diasAvisoTrabalhado < 74) {
                feriasIndenizadas = salarioBase / 6;
                feriasIndenizadasTerco = feriasIndenizadas / 3;
                avosFeriasIndenizadas = 2;
            } else if (diasAvisoTrabalhado > 74) {
                feriasIndenizadas = salarioBase / 4;
                feriasIndenizadasTerco = feriasIndenizadas / 3;
                avosFeriasIndenizadas = 3;
            }
            // An ACORDO dismissal halves both the vacation amount and its third.
            if (tipoDemissao == Constants.ACORDO) {
                feriasIndenizadas = feriasIndenizadas / 2;
                feriasIndenizadasTerco = feriasIndenizadasTerco / 2;
            }
        }
    }

    private void calcularSaldoSalario() {
        // A dismissal on day 31 pays the full salary; otherwise days are paid at salary / 30 each,
        // so salary 3000 and day 10 give 1000.
        if (demissaoDia > 30) {
            saldoSalario = salarioBase;
        } else {
            // INSS is then taken from the balance, and IRRF from the balance minus that INSS, with
            // the dependants count and the gross balance passed as further arguments.
            saldoSalario = salarioBase / 30 * demissaoDia;
        }

        //Calcula INSS sobre saldo de salário
        saldoSalarioINSS = CalculadoraDescontos.calcularInss(saldoSalario);

        //Calcula IR sobre de salário
        saldoSalarioIR = CalculadoraDescontos.calcularIrrf(saldoSalario - saldoSalarioINSS,
                dependentesIR, saldoSalario);

    }

    /**
     * Counts the proportional thirteenth months, applies the installments already paid, adds the
     * indemnified twelfths for indemnified notice, then computes INSS and IRRF on the proportional
     * part only and sets totalDecimoTerceiro and temDecimoTerceiro from the sum.
     */
    private void calcularDecimoTerceiro() {
        if (demissaoAno > admissaoAno) {
            // When the dismissal year is later than the admission year, months run from January
            // and the dismissal month counts only from day 15 on: dismissal on 20/7 gives 7/12, on
            // 10/7 gives 6/12.
            if (demissaoDia >= 15) {
                decimoTerceiro = (salarioBase / 12) * demissaoMes;
                avosDecimoTerceiro = demissaoMes;
            } else {
                decimoTerceiro = (salarioBase / 12) * (demissaoMes - 1);
                avosDecimoTerceiro = (demissaoMes - 1);
            }
        } else {
            // Within one calendar year the month difference is adjusted by one in either
            // direction; admission 10/3 and dismissal 20/8 give 5 + 1 = 6, so with salarioBase
            // 2400 the amount is 200 * 6 = 1200.
            int decimoMeses = (demissaoMes - admissaoMes);
            if (admissaoDia > 16 && demissaoDia < 15) {
                decimoMeses -= 1;
            } else if (demissaoDia > 14 && admissaoDia <= 16) {
                decimoMeses += 1;
            }
            decimoTerceiro = (salarioBase / 12) * decimoMeses;
            avosDecimoTerceiro = decimoMeses;
        }

        // Only the money value is cut for installments already paid; avosDecimoTerceiro still
        // reports the full count of months.
        if (decimoTerceiroParcelas == 2) {
            decimoTerceiro = 0.00;
        } else if (decimoTerceiroParcelas == 1) {
            decimoTerceiro = decimoTerceiro / 2;
        }

        //Verifica se o aviso prévio era Pago e Indenziao
        if (tipoAvisoSelecionado == 1 && tipoDemissao != Constants.PEDIDO_DEMISSAO) {
            // Indemnified twelfths follow the same notice-day bands as calcularFeriasIndenizadas
            // and are halved for ACORDO; they are added to the total but not taxed here.
            decimoTerceiroIndenizado = (salarioBase / 12);
            avosDecimoTerceiroIndenizado = 1;
            if (diasAvisoTrabalhado > 44 && diasAvisoTrabalhado < 74) {
                decimoTerceiroIndenizado = (salarioBase / 6);
                avosDecimoTerceiroIndenizado = 2;
            } else if (diasAvisoTrabalhado > 74) {
                decimoTerceiroIndenizado = (salarioBase / 4);
                avosDecimoTerceiroIndenizado = 3;
            }
            if (tipoDemissao == Constants.ACORDO) {
                decimoTerceiroIndenizado = decimoTerceiroIndenizado / 2;
            }
        }

        //Calcula INSS sobre o décimo terceiro salário
        decimoTerceiroINSS = CalculadoraDescontos.calcularInss(decimoTerceiro);

        //Calcula IR sobre o décimo terceiro salário
        decimoTerceiroIR = CalculadoraDescontos.calcularIrrf(decimoTerceiro - decimoTerceiroINSS,
                dependentesIR, decimoTerceiro);

        //Verifica se há valor de décimo terceiro
        temDecimoTerceiro = ((totalDecimoTerceiro = decimoTerceiro + decimoTerceiroIndenizado) > 0);
    }

    /**
     * Pays one full salary plus a third per overdue period, but only when the employment exceeds
     * 365 days times the chosen count; for example a count of 2 with 700 worked days fails the
     * more-than-730 test and falls into the reset branch.
     */
    private void calcularFeriasVencidas() {

        // The count is parsed from the counter text, so it reflects what the user sees rather than
        // feriasVencidasContador.
        feriasVencidasQuantidade = Integer.parseInt(feriasVencidasQuantityText.getText().toString());

        if (feriasVencidasYes.isChecked() && diasTrabalhados > 365 && feriasVencidasQuantidade == 1) {
            feriasVencidas = salarioBase;
            feriasVencidasTerco = feriasVencidas / 3;
            observacaoFeriasVencidas = "";
        } else if (feriasVencidasYes.isChecked() && diasTrabalhados > 730 && feriasVencidasQuantidade == 2) {
            feriasVencidas = salarioBase * 2;
            feriasVencidasTerco = feriasVencidas / 3;
            // Two or more periods attach the multiple-vacation note, and calcularResultado marks
            // their value with an asterisk.
            observacaoFeriasVencidas = getString(R.string.rescisao_resultado_observaçao_sobre_multiplas_ferias_vencidas);
        } else if (feriasVencidasYes.isChecked() && diasTrabalhados > 1095 && feriasVencidasQuantidade == 3) {
            feriasVencidas = salarioBase * 3;
            feriasVencidasTerco = feriasVencidas / 3;
            observacaoFeriasVencidas = getString(R.string.rescisao_resultado_observaçao_sobre_multiplas_ferias_vencidas);
        } else if (feriasVencidasYes.isChecked() && diasTrabalhados > 1460 && feriasVencidasQuantidade == 4) {
            feriasVencidas = salarioBase * 4;
            feriasVencidasTerco = feriasVencidas / 3;
            observacaoFeriasVencidas = getString(R.string.rescisao_resultado_observaçao_sobre_multiplas_ferias_vencidas);
        } else if (feriasVencidasYes.isChecked() && diasTrabalhados > 1825 && feriasVencidasQuantidade == 5) {
            feriasVencidas = salarioBase * 5;
            feriasVencidasTerco = feriasVencidas / 3;
            observacaoFeriasVencidas = getString(R.string.rescisao_resultado_observaçao_sobre_multiplas_ferias_vencidas);
        } else {
            // Any mismatch, including the no option, clears the overdue amounts and switches the
            // form back to no, so the result screen text and the next pass start without overdue
            // vacation.
            feriasVencidasNo.setChecked(true);
            feriasVencidas = 0.0;
            feriasVencidasTerco = 0.0;
            temFeriasVencidas = false;
            observacaoFeriasVencidas = "";
            atualizarFeriasVencidasVisibilidade();
            return;
        }

        // Reached only through one of the five paying branches.
        temFeriasVencidas = true;
    }

    /**
     * Picks one of three paths: a first-year employment counted from the admission, a later period
     * counted from the vacation-return date when one was entered, or a later period counted from
     * the admission month; in every path the proportional third is the amount divided by 3.
     */
    private void calcularFeriasProporcionais() {
        //Verifica se o funcionário adimitiu & foi demitido no primeiro ano no trabalho
        if (anosTrabalhados == 0 && diasTrabalhados < 366) {

            // One extra month when the days left over after whole 30-day blocks exceed 14; 105
            // worked days leave 15, so aux is 1.
            int aux = (diasTrabalhados % 30) > 14 ? 1 : 0;

            //Admissão após o dia 16 e demissão antes do dia 15
            if (admissaoDia > 16 && demissaoDia < 15) {
                // Admission after day 16 and dismissal before day 15 removes one month and ignores
                // the leftover days.
                feriasProporcionais = (salarioBase / 12) * (mesesTrabalhados - 1);
                feriasProporcionaisTerco = feriasProporcionais / 3;
                avosFeriasProporcionais = (mesesTrabalhados - 1);
            } else if (admissaoDia > 16 || demissaoDia < 15){
                feriasProporcionais = (salarioBase / 12) * ((mesesTrabalhados - 1) + (aux));
                feriasProporcionaisTerco = feriasProporcionais / 3;
                avosFeriasProporcionais = (mesesTrabalhados - 1) + (aux);
            } else {
                //Verificando meses trabalhados
                if (mesesTrabalhados < 0) {
                    // A negative month count is clamped so a very short employment yields zero
                    // rather than a negative amount.
                    mesesTrabalhados = 0;
                }
                feriasProporcionais = (salarioBase / 12) * (mesesTrabalhados);
                feriasProporcionaisTerco = feriasProporcionais / 3;
                avosFeriasProporcionais = mesesTrabalhados;
            }
        } else {
            //Verificando se o funcionário tirou férias durante o período de trabalho
            if (feriasDia > 0 && feriasMes > 0 && feriasAno > 0 && periodoAcimaDeUmAno) {
                // This aux is used only in the branch below where the return is after day 16 and
                // the dismissal before day 15.
                int aux = (diasTrabalhados % 30) > 14 ? 1 : 0;
                //Verificando caso que o período de tempo após a ultima férias seja acima de um ano
                if (calcularDiasTrabalhadosFerias() > 365) {
                    // More than 365 approximate days since the vacation return pays a full 12/12
                    // and stops.
                    feriasProporcionais = salarioBase;
                    feriasProporcionaisTerco = feriasProporcionais / 3;
                    avosFeriasProporcionais = 12;
                    return;
                } else {
                    // Months from the return month to the dismissal month wrap across the year
                    // end, e.g. return in month 10 and dismissal in month 3 give 3 + 2 = 5, minus
                    // 1 plus aux in this branch; the result is capped at 12.
                    if (feriasDia > 16 && demissaoDia < 15) {
                        avosFeriasProporcionais = (demissaoMes > feriasMes) ? (demissaoMes
                                - feriasMes) - 1 + aux
                                : (demissaoMes + (12 - feriasMes)) - 1 + aux;
                        if (avosFeriasProporcionais > 12) {
                            avosFeriasProporcionais = 12;
                        }
                    } else {
                        avosFeriasProporcionais = (demissaoMes > feriasMes) ? (demissaoMes
                                - feriasMes)
                                : (demissaoMes + (12 - feriasMes));

                        if (avosFeriasProporcionais > 12) {
                            avosFeriasProporcionais = 12;
                        }
                    }
                    feriasProporcionais = (salarioBase / 12) * (avosFeriasProporcionais);
                    feriasProporcionaisTerco = feriasProporcionais / 3;
                    return;
                }
            } else {
                // No vacation-return date in use, so months are counted from the admission month
                // with the same wrap and the same cap of 12.
                int aux = (diasTrabalhados % 30) > 14 ? 1 : 0;
                if (admissaoDia > 16 && demissaoDia < 15) {
                    avosFeriasProporcionais = (demissaoMes > admissaoMes) ? (demissaoMes
                            - admissaoMes) - 1 + aux
                            : (demissaoMes + (12 - admissaoMes)) - 1 + aux;
                    if (avosFeriasProporcionais > 12) {
                        avosFeriasProporcionais = 12;
                    }
                    feriasProporcionais = (salarioBase / 12) * (avosFeriasProporcionais);
                    feriasProporcionaisTerco = feriasProporcionais / 3;
                    return;
                } else {
                    // Return month 4 and dismissal month 4 give 12 - 4 + 4 + aux, which is then
                    // capped at 12.
                    int avos = (demissaoMes > admissaoMes) ? (demissaoMes - admissaoMes
                    ) + aux
                            : (12 - admissaoMes) + demissaoMes + aux;
                    if (avos > 12) {
                        avos = 12;
                    }
                    // A full 12 with the same month at both ends stops here and leaves the
                    // proportional vacation at the zero set by zerarValores.
                    if (avos == 12 && demissaoMes == admissaoMes) {
                        return;
                    }
                    feriasProporcionais = (salarioBase / 12) * avos;
                    feriasProporcionaisTerco = feriasProporcionais / 3;
                    avosFeriasProporcionais = avos;
                }
            }
        }
    }

    /**
     * Computes the notice for positions 0 and 1 only; position 2 leaves the values reset at the
     * top. The reset keeps a pass where no branch applies from carrying values into the
     * indemnified vacation and thirteenth steps.
     */
    private void calcularAvisoPrevio() {
        valorAvisoIndenizado = 0.00;
        diasAvisoTrabalhado = 0;
        temAvisoIndenizado = false;
        temAvisoTrabalhadoIndenizado = false;

        if (tipoAvisoSelecionado == 1) {
            // Beyond the first year, 3 extra days per full year worked are added, capped at 60; 5
            // years give 15 + 30 = 45 days, which at salarioBase 3000 is 100 * 45 = 4500.
            if (diasTrabalhados > 365) {
                diasAvisoTrabalhado = 3 * anosTrabalhados;
                if (diasAvisoTrabalhado > 60) {
                    diasAvisoTrabalhado = 60;
                }
            }
            diasAvisoTrabalhado += 30;

            // For PEDIDO_DEMISSAO the value is one flat salary, which calcularTotais books as a
            // deduction rather than income.
            valorAvisoIndenizado = (tipoDemissao != Constants.PEDIDO_DEMISSAO) ? ((salarioBase /
                    30)
                    * diasAvisoTrabalhado) : salarioBase;

            // ACORDO halves the indemnified notice.
            if (tipoDemissao == Constants.ACORDO) {
                valorAvisoIndenizado = valorAvisoIndenizado / 2;

            }

            temAvisoIndenizado = true;
        }
        // Worked notice beyond the first year pays only the extra 3 days per year, capped at 60
        // and without the 30 base days; with zero full years the flag stays false and nothing is
        // added to the totals.
        if (tipoAvisoSelecionado == 0 && diasTrabalhados > 365) {
            diasAvisoTrabalhado = 3 * anosTrabalhados;
            if (diasAvisoTrabalhado > 60) {
                diasAvisoTrabalhado = 60;
            }
            avisoTrabalhadoIndenizacao = (salarioBase / 30) * diasAvisoTrabalhado;
            temAvisoTrabalhadoIndenizado = (diasAvisoTrabalhado > 0);
        }
    }

    /**
     * Clears every money and twelfths field before a pass; the has-flags and totalDescontos are
     * not reset here because the calcular steps assign them on every pass.
     */
    private void zerarValores() {
        valorAvisoIndenizado = 0.00;
        avisoTrabalhadoIndenizacao = 0.00;
        diasAvisoTrabalhado = 0;
        salarioBase = 0.00;
        saldoSalario = 0.00;
        saldoSalarioINSS = 0.00;
        saldoSalarioIR = 0.00;
        totalDecimoTerceiro = 0.00;
        decimoTerceiro = 0.00;
        avosDecimoTerceiro = 0;
        decimoTerceiroINSS = 0.00;
        decimoTerceiroIR = 0.00;
        decimoTerceiroIndenizado = 0.00;
        avosDecimoTerceiroIndenizado = 0;
        feriasIndenizadas = 0.0;
        feriasIndenizadasTerco = 0.00;
        avosFeriasIndenizadas = 0;
        feriasVencidas = 0.00;
        feriasVencidasTerco = 0.00;
        feriasVencidasQuantidade = 0;
        feriasProporcionais = 0.00;
        feriasProporcionaisTerco = 0.00;
        avosFeriasProporcionais = 0;
        reservedAmount = 0.00;
        multaFGTS = 0.00;
        // Re-syncs the counter field from the displayed text, so this call must come after any
        // code that rewrites that text.
        feriasVencidasContador = Integer.parseInt(feriasVencidasQuantityText.getText().toString());
        adicionaisValor = 0.00;
        totalBruto = 0.0;
        totalLiquido = 0.0;
        observacaoFeriasVencidas = "";
    }

    /**
     * Runs the steps in an order that matters: calcularAvisoPrevio sets diasAvisoTrabalhado for
     * the indemnified vacation and thirteenth, the overdue-vacation step may reset the yes option
     * read below, and the totals come last. It then formats everything as pt-BR currency and
     * starts the result screen for the dismissal type.
     */
    private void calcularResultado() {
        calcularAvisoPrevio();
        calcularFeriasIndenizadas();
        calcularSaldoSalario();
        calcularDecimoTerceiro();
        calcularFeriasVencidas();
        calcularFeriasProporcionais();
        calcularMultaFGTS();
        calcularTotais();

        NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        // ----------------- Salário Base -----------------
        String salarioBaseText = getString(R.string.salario_base_formatted, formatador.format(salarioBase));
        // The suffix is added only when additions are enabled and actually raised the base.
        if (adicionaisYes.isChecked() && adicionaisValor > 0) {
            salarioBaseText += " " + getString(R.string._com_adicional_);
        }

        // ----------------- Aviso prévio -----------------
        String tipoAvisoLabel = getString(R.string.tipo_aviso);
        String avisoTipo;
        String avisoValor;

        // Positions 1 and 2 are indemnified and waived notice; only indemnified notice carries a
        // value, and position 0 falls to the worked label.
        if (tipoAvisoSelecionado == 1) {
            avisoTipo = tipoAvisoLabel + " " + getString(R.string.indenizado);
            avisoValor = formatador.format(valorAvisoIndenizado);
        } else if (tipoAvisoSelecionado == 2) {
            avisoTipo = tipoAvisoLabel + " " + getString(R.string.dispensado);
            avisoValor = "";
        } else {
            avisoTipo = tipoAvisoLabel + " " + getString(R.string.trabalhado);
            avisoValor = "";
        }

        String avisoTrabalhadoText = formatador.format(avisoTrabalhadoIndenizacao);

        String avisoTrabalhadoIndenizacaoResultado = getString(
                R.string.rescisao_resultado_aviso_trabalhado_indenizacao_,
                String.valueOf(diasAvisoTrabalhado),
                avisoTrabalhadoText
        );

        // ----------------- Férias vencidas -----------------
        String semFerias = getString(R.string.sem_ferias_vencidas);
        // Read after calcularFeriasVencidas, which may have switched the form back to no, so the
        // label matches the amounts computed.
        String info = feriasVencidasYes.isChecked() ? getString(R.string.com_ferias_vencidas) : semFerias;

        // ----------------- Saldo de salário -----------------
        String saldoSalarioText = formatador.format(saldoSalario);
        String saldoSalarioINSSText = formatador.format(saldoSalarioINSS);
        String saldoSalarioIRText = formatador.format(saldoSalarioIR);

        // ----------------- Décimo terceiro -----------------
        String totalDecimoTerceiroText = getString(R.string.rescisao_resultado_total_decimo_terceiro_, formatador.format(totalDecimoTerceiro));
        String decimoTerceiroText = formatador.format(decimoTerceiro);
        String decimoTerceiroAvosText = getString(R.string.decimo_terceiro_avos_, avosDecimoTerceiro);
        String decimoTerceiroIndenizadoText = formatador.format(decimoTerceiroIndenizado);
        String decimoTerceiroINSSText = formatador.format(decimoTerceiroINSS);
        String decimoTerceiroIRText = formatador.format(decimoTerceiroIR);

        // One paid installment appends the second-installment note to the label; two paid
        // installments blank the proportional thirteenth text.
        if (decimoTerceiroParcelas == 1) {
            decimoTerceiroAvosText = getString(R.string.decimo_terceiro_avos_, avosDecimoTerceiro) + " " + getString(R.string.rescisao_resultado_segunda_parcela);
        } else if (decimoTerceiroParcelas == 2) {
            decimoTerceiroText = "";
        }

        // ----------------- Férias -----------------
        String totalFeriasText = getString(R.string.rescisao_resultado_total_ferias_, formatador.format(feriasProporcionais + feriasProporcionaisTerco + feriasIndenizadas + feriasIndenizadasTerco + feriasVencidas + feriasVencidasTerco));
        String feriasProporcionaisText = formatador.format(feriasProporcionais);
        String feriasProporcionaisResultadoLabel = getString(R.string.rescisao_resultado_ferias_proporcionais, avosFeriasProporcionais);
        String feriasProporcionaisTercoText = formatador.format(feriasProporcionaisTerco);

        String feriasVencidasText = formatador.format(feriasVencidas);
        // More than one overdue period gets an asterisk that pairs with observacaoFeriasVencidas.
        String feriasVencidasResultado = feriasVencidasQuantidade > 1 ? formatador.format(feriasVencidas) + "*" : feriasVencidasText;
        String feriasVencidasTercoText = formatador.format(feriasVencidasTerco);
        String feriasIndenizadasText = formatador.format(feriasIndenizadas);
        String feriasIndenizadasTercoText = formatador.format(feriasIndenizadasTerco);

        // ----------------- Totais -----------------
        String totalBrutoText = getString(R.string.total_bruto_formatted, formatador.format(totalBruto));
        String totalDescontosText = getString(R.string.total_descontos_formatted, formatador.format(totalDescontos));
        String totalLiquidoText = getString(R.string.total_liquido_formatted, formatador.format(totalLiquido));

        String multaFGTSText = getString(R.string.rescisao_resultado_valor_da_multa_fgts, formatador.format(multaFGTS));
        String mesesTrabalhadosLabel = getString(R.string.rescisao_label_meses_trabalhados, mesesTrabalhados);

        // ----------------- Navegação -----------------
        if (tipoDemissao != Constants.SEM_JUSTA_CAUSA) {
            // Each branch starts its result screen, shows the interstitial if loaded and returns;
            // SEM_JUSTA_CAUSA and any unmatched type fall through to the sem justa causa screen
            // below.
            if (tipoDemissao == Constants.PEDIDO_DEMISSAO) {
                startResultadoPedidoDemissao(
                        salarioBaseText,
                        avisoTipo,
                        avisoValor,
                        temAvisoIndenizado,
                        info,
                        saldoSalarioText,
                        saldoSalarioINSSText,
                        saldoSalarioIRText,
                        totalDecimoTerceiroText,
                        decimoTerceiroText,
                        decimoTerceiroAvosText,
                        decimoTerceiroIndenizadoText,
                        decimoTerceiroINSSText,
                        decimoTerceiroIRText,
                        decimoTerceiroParcelas,
                        totalFeriasText,
                        feriasProporcionaisText,
                        feriasProporcionaisTercoText,
                        feriasProporcionaisResultadoLabel,
                        feriasVencidasResultado,
                        feriasVencidasTercoText,
                        observacaoFeriasVencidas,
                        temFeriasVencidas,
                        feriasIndenizadasText,
                        feriasIndenizadasTercoText,
                        totalBrutoText,
                        totalLiquidoText,
                        totalDescontosText
                );
                mostrarAnuncio();
                return;
            }

            if (tipoDemissao == Constants.ACORDO) {
                startResultadoDemissaoAcordo(
                        salarioBaseText,
                        avisoTipo,
                        avisoValor,
                        temAvisoIndenizado,
                        avisoTrabalhadoText,
                        temAvisoTrabalhadoIndenizado,
                        avisoTrabalhadoIndenizacaoResultado,
                        info,
                        saldoSalarioText,
                        saldoSalarioINSSText,
                        saldoSalarioIRText,
                        totalDecimoTerceiroText,
                        decimoTerceiroText,
                        decimoTerceiroAvosText,
                        decimoTerceiroIndenizadoText,
                        decimoTerceiroINSSText,
                        decimoTerceiroIRText,
                        decimoTerceiroParcelas,
                        totalFeriasText,
                        feriasProporcionaisText,
                        feriasProporcionaisTercoText,
                        feriasProporcionaisResultadoLabel,
                        feriasVencidasResultado,
                        feriasVencidasTercoText,
                        observacaoFeriasVencidas,
                        temFeriasVencidas,
                        feriasIndenizadasText,
                        feriasIndenizadasTercoText,
                        totalBrutoText,
                        totalLiquidoText,
                        totalDescontosText,
                        multaFGTSText,
                        mesesTrabalhadosLabel
                );
                mostrarAnuncio();
                return;
            }

            if (tipoDemissao == Constants.JUSTA_CAUSA) {
                startResultadoComJustaCausaDemissao(
                        salarioBaseText,
                        info,
                        saldoSalarioText,
                        saldoSalarioINSSText,
                        saldoSalarioIRText,
                        totalBrutoText,
                        totalLiquidoText,
                        totalDescontosText
                );
                mostrarAnuncio();
                return;
            }
        }

        // Default result screen, with the full set of notice, vacation, thirteenth and FGTS
        // values.
        startResultadoDemissaoSemJustaCausa(
                salarioBaseText,
                avisoTipo,
                avisoValor,
                temAvisoIndenizado,
                avisoTrabalhadoText,
                temAvisoTrabalhadoIndenizado,
                avisoTrabalhadoIndenizacaoResultado,
                info,
                saldoSalarioText,
                saldoSalarioINSSText,
                saldoSalarioIRText,
                totalDecimoTerceiroText,
                decimoTerceiroText,
                decimoTerceiroAvosText,
                decimoTerceiroIndenizadoText,
                decimoTerceiroINSSText,
                decimoTerceiroIRText,
                decimoTerceiroParcelas,
                totalFeriasText,
                feriasProporcionaisText,
                feriasProporcionaisTercoText,
                feriasProporcionaisResultadoLabel,
                feriasVencidasResultado,
                feriasVencidasTercoText,
                observacaoFeriasVencidas,
                temFeriasVencidas,
                feriasIndenizadasText,
                feriasIndenizadasTercoText,
                totalBrutoText,
                totalLiquidoText,
                totalDescontosText,
                multaFGTSText,
                mesesTrabalhadosLabel
        );
        mostrarAnuncio();
    }


    /**
     * Estimates the FGTS balance as 8% deposits of salarioBase, with the first and last month
     * prorated by day, then applies the fine rate; the value is shown separately and never enters
     * the totals.
     */
    private void calcularMultaFGTS() {
        //Depósitos de 8% sobre os dias trabalhados no mês de admissão e no mês de demissão
        int diasMesAdmissao = (admissaoDia < 30) ? (30 - admissaoDia + 1) : 30;
        // An admission on day 10 gives 30 - 10 + 1 = 21 days, so salary 3000 deposits 100 * 21 *
        // 0.08 = 168; days 30 and 31 both count as 30.
        double depositoMesAdmissao = (salarioBase / 30) * diasMesAdmissao * 0.08;
        double depositoMesDemissao = (salarioBase / 30) * demissaoDia * 0.08;

        double saldoFGTS;
        // Above 2 months, the full months exclude the two prorated end months; salary 3000 over 24
        // months with admission day 10 and dismissal day 20 gives 240 * 22 + 168 + 160 = 5608.
        // From 12 months on, one more monthly deposit per full year is added, here 2 * 240 giving
        // 6088, and the 40% rate yields 2435.20; ACORDO uses 20%.
        if (mesesTrabalhados > 2) {
            saldoFGTS = salarioBase * 0.08 * (mesesTrabalhados - 2) + depositoMesAdmissao + depositoMesDemissao;
        } else {
            // Two months or less are counted as full months without prorating.
            saldoFGTS = salarioBase * 0.08 * mesesTrabalhados;
        }

        //Multa de 40%, ou 20% na demissão por acordo
        multaFGTS = ((mesesTrabalhados >= 12) ? saldoFGTS + (mesesTrabalhados / 12) * (salarioBase * 0.08) : saldoFGTS)
                * ((tipoDemissao != Constants.ACORDO) ? 0.4 : 0.2);
    }

    /**
     * Builds gross and deductions from the amounts of the current pass; multaFGTS is not included
     * in either.
     */
    private void calcularTotais() {
        // JUSTA_CAUSA pays only the salary balance and deducts only its INSS and IRRF.
        if (tipoDemissao == Constants.JUSTA_CAUSA) {
            totalDescontos = saldoSalarioINSS + saldoSalarioIR;
            totalBruto = saldoSalario;
        } else {
            // For PEDIDO_DEMISSAO with indemnified notice, the notice value is deducted from the
            // worker instead of being paid.
            if (tipoAvisoSelecionado == 1 && tipoDemissao == Constants.PEDIDO_DEMISSAO) {
                totalDescontos = saldoSalarioINSS + saldoSalarioIR + decimoTerceiroINSS +
                        decimoTerceiroIR + valorAvisoIndenizado;
                totalBruto = saldoSalario + decimoTerceiro + decimoTerceiroIndenizado +
                        feriasIndenizadas + feriasIndenizadasTerco +
                        feriasVencidas + feriasVencidasTerco +
                        feriasProporcionais + feriasProporcionaisTerco;
            } else {
                totalDescontos = saldoSalarioINSS + saldoSalarioIR + decimoTerceiroINSS +
                        decimoTerceiroIR;
                totalBruto = valorAvisoIndenizado + saldoSalario +
                        decimoTerceiro + decimoTerceiroIndenizado +
                        feriasIndenizadas + feriasIndenizadasTerco +
                        feriasVencidas + feriasVencidasTerco +
                        feriasProporcionais + feriasProporcionaisTerco;
            }
        }

        // The && binds before ||, so the worked-notice indemnity is added only for position 0 on
        // SEM_JUSTA_CAUSA or ACORDO.
        if (tipoAvisoSelecionado == 0 && tipoDemissao == Constants.SEM_JUSTA_CAUSA ||
                tipoAvisoSelecionado == 0 && tipoDemissao == Constants.ACORDO) {
            totalBruto += avisoTrabalhadoIndenizacao;
        }

        totalLiquido = totalBruto - totalDescontos;
    }

    /**
     * Uses a custom layout with its own confirm button and no builder buttons; the pass continues
     * only through that button, so closing the dialog any other way leaves the calculation
     * unfinished.
     */
    private void showDecimoTerceiroDialog() {
        builderDecimoTerceiro = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater()
                .inflate(R.layout.dialog_decimo_terceiro_rescisao, null);
        RadioButton duasParcelas = dialogView.findViewById(R.id.rdDuasParcelas);
        RadioButton umaParcela = dialogView.findViewById(R.id.rdUmaParcela);
        Button ok = dialogView.findViewById(R.id.btConfirm);
        ok.setOnClickListener(view -> {
            onConfirmarParcelasClick(duasParcelas, umaParcela, view);
        });
        builderDecimoTerceiro.setView(dialogView);
        dialogDecimoTerceiro = builderDecimoTerceiro.create();
        dialogDecimoTerceiro.show();
    }

    private void onConfirmarParcelasClick(RadioButton duasParcelas, RadioButton umaParcela, View view) {
        // Two paid installments take priority, one comes next, and no selection counts as none
        // paid.
        decimoTerceiroParcelas = duasParcelas.isChecked() ? 2 : umaParcela.isChecked() ? 1 : 0;
        dialogDecimoTerceiro.dismiss();
        definirSalarioBase();
    }

    /**
     * Packs the formatted values into the extras read by ResultadoRescisaoGeralActivity; the
     * twelfths counts are taken from the fields rather than from parameters.
     */
    private void startResultadoDemissaoSemJustaCausa(
            String salarioBaseResultado,
            String tipoAvisoResultado,
            String avisoIndenizadoResultado,
            boolean temAvisoIndenizado,
            String avisoTrabalhadoResultado,
            boolean temAvisoTrabalhadoIndenizado,
            String avisoTrabalhadoIndenizacaoResultado,
            String feriasVencidasInformacao,
            String saldoSalario,
            String saldoSalarioINSSResultado,
            String saldoSalarioIRResultado,
            String totalDecimoTerceiroResultado,
            String decimoTerceiroResultado,
            String decimoTerceiroAvosResultado,
            String decimoTerceiroIndenizadoResultado,
            String decimoTerceiroINSSResultado,
            String decimoTerceiroIRResultado,
            int parcelas,
            String totalFeriasResultado,
            String feriasProporcionaisResultado,
            String feriasProporcionaisTercoResultado,
            String feriasProporcionaisResultadoLabel,
            String feriasVencidasResultado,
            String feriasVencidasTercoResultado,
            String observacaoFeriasVencidas,
            boolean temFeriasVencidas,
            String feriasIndenizadasResultado,
            String feriasIndenizadasTercoResultado,
            String totalBrutoResultado,
            String totalLiquidoResultado,
            String totalDescontoResultado,
            String multaFGTSResultado,
            String mesesTrabalhado) {
        Intent intent = new Intent(this, ResultadoRescisaoGeralActivity.class);

        // The type is written as SEM_JUSTA_CAUSA even when an unmatched type reached this screen.
        intent.putExtra("tipoDemissao", Constants.SEM_JUSTA_CAUSA);
        intent.putExtra("title", getString(R.string.rescisao_resultado_label_title_demissao_sem_justa_causa));
        // Dates are sent as display strings without zero padding, e.g. "Admissão: 5/2/2022".
        intent.putExtra("admissao", "Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno);
        intent.putExtra("demissao", "Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);
        intent.putExtra("detalheDemissao", getString(R.string.rescisao_resultado_label_dispensa_sem_justa_causa));
        intent.putExtra("salarioBase", salarioBaseResultado);

        intent.putExtra("tipoAviso", tipoAvisoResultado);
        intent.putExtra("avisoIndenizadoValor", avisoIndenizadoResultado);
        intent.putExtra("temAvisoIndenizado", temAvisoIndenizado);
        intent.putExtra("avisoTrabalhadoIndenizacao", avisoTrabalhadoResultado);
        intent.putExtra("temAvisoTrabalhadoIndenizado", temAvisoTrabalhadoIndenizado);
        intent.putExtra("diasAvisoTrabalhadoIndenizado", avisoTrabalhadoIndenizacaoResultado);
        intent.putExtra("feriasVencidasInfo", feriasVencidasInformacao);

        intent.putExtra("saldoSalario", saldoSalario);
        intent.putExtra("saldoSalarioINSS", saldoSalarioINSSResultado);
        intent.putExtra("saldoSalarioIR", saldoSalarioIRResultado);
        intent.putExtra("totalDecimoTerceiro", totalDecimoTerceiroResultado);
        intent.putExtra("decimoTerceiro", decimoTerceiroResultado);
        intent.putExtra("decimoTerceiroLabel", decimoTerceiroAvosResultado);
        intent.putExtra("decimoTerceiroIndenizado", decimoTerceiroIndenizadoResultado);
        intent.putExtra("decimoTerceiroINSS", decimoTerceiroINSSResultado);
        intent.putExtra("decimoTerceiroIR", decimoTerceiroIRResultado);
        intent.putExtra("decimoTerceiroRecebido", parcelas);
        intent.putExtra("totalFerias", totalFeriasResultado);
        intent.putExtra("feriasProporcionais", feriasProporcionaisResultado);
        intent.putExtra("feriasProporcionaisTerco", feriasProporcionaisTercoResultado);
        intent.putExtra("feriasProporcionaisLabel", feriasProporcionaisResultadoLabel);
        intent.putExtra("feriasVencidas", feriasVencidasResultado);
        intent.putExtra("feriasVencidasTerco", feriasVencidasTercoResultado);
        intent.putExtra("observacaoFeriasVencidas", observacaoFeriasVencidas);
        intent.putExtra("temFeriasVencidas", temFeriasVencidas);
        intent.putExtra("feriasIndenizadas", feriasIndenizadasResultado);
        intent.putExtra("feriasIndenizadasTerco", feriasIndenizadasTercoResultado);
        intent.putExtra("totalBruto", totalBrutoResultado);
        intent.putExtra("totalLiquido", totalLiquidoResultado);
        intent.putExtra("totalDesconto", totalDescontoResultado);
        intent.putExtra("multaFGTS", multaFGTSResultado);
        intent.putExtra("mesesTrabalhados", mesesTrabalhado);
        intent.putExtra("avosDecimoTerceiro", avosDecimoTerceiro);
        intent.putExtra("avosDecimoTerceiroIndenizado", avosDecimoTerceiroIndenizado);
        intent.putExtra("avosFeriasProporcionais", avosFeriasProporcionais);
        intent.putExtra("avosFeriasIndenizadas", avosFeriasIndenizadas);

        startActivity(intent);
    }

    /**
     * Justa causa results carry only the salary balance, its deductions and the totals, with no
     * notice, vacation, thirteenth or FGTS extras.
     */
    private void startResultadoComJustaCausaDemissao(
            String salarioBase,
            String info,
            String saldoSalario,
            String saldoSalarioINSS,
            String saldoSalarioIR,
            String totalBruto,
            String totalLiquido,
            String totalDescontos) {
        Intent intent = new Intent(this, ResultadoRescisaoGeralActivity.class);
        intent.putExtra("tipoDemissao", Constants.JUSTA_CAUSA);
        intent.putExtra("title", getString(R.string.rescisao_resultado_label_title_demissao_com_justa_causa));
        intent.putExtra("admissao", "Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno);
        intent.putExtra("demissao", "Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);
        intent.putExtra("detalheDemissao", getString(R.string.rescisao_resultado_label_title_demissao_com_justa_causa));
        intent.putExtra("salarioBase", salarioBase);
        intent.putExtra("feriasVencidasInfo", info);
        intent.putExtra("saldoSalario", saldoSalario);
        intent.putExtra("saldoSalarioINSS", saldoSalarioINSS);
        intent.putExtra("saldoSalarioIR", saldoSalarioIR);
        intent.putExtra("totalBruto", totalBruto);
        intent.putExtra("totalLiquido", totalLiquido);
        intent.putExtra("totalDesconto", totalDescontos);

        startActivity(intent);
    }

    /**
     * Uses the same extra keys as the sem justa causa screen; only the type, title and detail text
     * differ, while the halved amounts were computed earlier.
     */
    private void startResultadoDemissaoAcordo(
            String salarioBaseResultado,
            String tipoAvisoResultado,
            String avisoIndenizadoResultado,
            boolean temAvisoIndenizado,
            String avisoTrabalhadoResultado,
            boolean temAvisoTrabalhadoIndenizado,
            String avisoTrabalhadoIndenizacaoResultado,
            String feriasVencidasInformacao,
            String saldoSalario,
            String saldoSalarioINSSResultado,
            String saldoSalarioIRResultado,
            String totalDecimoTerceiroResultado,
            String decimoTerceiroResultado,
            String decimoTerceiroAvosResultado,
            String decimoTerceiroIndenizadoResultado,
            String decimoTerceiroINSSResultado,
            String decimoTerceiroIRResultado,
            int parcelas,
            String totalFeriasResultado,
            String feriasProporcionaisResultado,
            String feriasProporcionaisTercoResultado,
            String feriasProporcionaisResultadoLabel,
            String feriasVencidasResultado,
            String feriasVencidasTercoResultado,
            String observacaoFeriasVencidas,
            boolean temFeriasVencidas,
            String feriasIndenizadasResultado,
            String feriasIndenizadasTercoResultado,
            String totalBrutoResultado,
            String totalLiquidoResultado,
            String totalDescontoResultado,
            String multaFGTSResultado,
            String mesesTrabalhado) {
        Intent intent = new Intent(this, ResultadoRescisaoGeralActivity.class);
        intent.putExtra("tipoDemissao", Constants.ACORDO);
        intent.putExtra("title", getString(R.string.rescisao_resultado_label_title_demissao_por_acordo));
        intent.putExtra("admissao", "Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno);
        intent.putExtra("demissao", "Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);
        intent.putExtra("detalheDemissao", getString(R.string.rescisao_resultado_label_demissao_de_comum_acordo));
        intent.putExtra("salarioBase", salarioBaseResultado);
        intent.putExtra("tipoAviso", tipoAvisoResultado);
        intent.putExtra("avisoIndenizadoValor", avisoIndenizadoResultado);
        intent.putExtra("temAvisoIndenizado", temAvisoIndenizado);
        intent.putExtra("avisoTrabalhadoIndenizacao", avisoTrabalhadoResultado);
        intent.putExtra("temAvisoTrabalhadoIndenizado", temAvisoTrabalhadoIndenizado);
        intent.putExtra("diasAvisoTrabalhadoIndenizado", avisoTrabalhadoIndenizacaoResultado);
        intent.putExtra("feriasVencidasInfo", feriasVencidasInformacao);
        intent.putExtra("saldoSalario", saldoSalario);
        intent.putExtra("saldoSalarioINSS", saldoSalarioINSSResultado);
        intent.putExtra("saldoSalarioIR", saldoSalarioIRResultado);
        intent.putExtra("totalDecimoTerceiro", totalDecimoTerceiroResultado);
        intent.putExtra("decimoTerceiro", decimoTerceiroResultado);
        intent.putExtra("decimoTerceiroLabel", decimoTerceiroAvosResultado);
        intent.putExtra("decimoTerceiroIndenizado", decimoTerceiroIndenizadoResultado);
        intent.putExtra("decimoTerceiroINSS", decimoTerceiroINSSResultado);
        intent.putExtra("decimoTerceiroIR", decimoTerceiroIRResultado);
        intent.putExtra("decimoTerceiroRecebido", parcelas);
        intent.putExtra("totalFerias", totalFeriasResultado);
        intent.putExtra("feriasProporcionais", feriasProporcionaisResultado);
        intent.putExtra("feriasProporcionaisTerco", feriasProporcionaisTercoResultado);
        intent.putExtra("feriasProporcionaisLabel", feriasProporcionaisResultadoLabel);
        intent.putExtra("feriasVencidas", feriasVencidasResultado);
        intent.putExtra("feriasVencidasTerco", feriasVencidasTercoResultado);
        intent.putExtra("observacaoFeriasVencidas", observacaoFeriasVencidas);
        intent.putExtra("temFeriasVencidas", temFeriasVencidas);
        intent.putExtra("feriasIndenizadas", feriasIndenizadasResultado);
        intent.putExtra("feriasIndenizadasTerco", feriasIndenizadasTercoResultado);
        intent.putExtra("totalBruto", totalBrutoResultado);
        intent.putExtra("totalLiquido", totalLiquidoResultado);
        intent.putExtra("totalDesconto", totalDescontoResultado);
        intent.putExtra("multaFGTS", multaFGTSResultado);
        intent.putExtra("mesesTrabalhados", mesesTrabalhado);
        intent.putExtra("avosDecimoTerceiro", avosDecimoTerceiro);
        intent.putExtra("avosDecimoTerceiroIndenizado", avosDecimoTerceiroIndenizado);
        intent.putExtra("avosFeriasProporcionais", avosFeriasProporcionais);
        intent.putExtra("avosFeriasIndenizadas", avosFeriasIndenizadas);

        startActivity(intent);
    }

    /**
     * Pedido de demissão results omit the worked-notice, FGTS, months-worked and indemnified
     * twelfths extras, which the other full screens include.
     */
    private void startResultadoPedidoDemissao(
            String salarioBaseResultado,
            String tipoAvisoResultado,
            String avisoIndenizadoResultado,
            boolean temAvisoIndenizado,
            String feriasVencidasInformacao,
            String saldoSalarioResultado,
            String saldoSalarioINSSResultado,
            String saldoSalarioIRResultado,
            String totalDecimoTerceiroResultado,
            String decimoTerceiroResultado,
            String decimoTerceiroAvosResultado,
            String decimoTerceiroIndenizadoResultado,
            String decimoTerceiroINSSResultado,
            String decimoTerceiroIRResultado,
            int parcelas,
            String totalFeriasResultado,
            String feriasProporcionaisResultado,
            String feriasProporcionaisTercoResultado,
            String feriasProporcionaisResultadoLabel,
            String feriasVencidasResultado,
            String feriasVencidasTercoResultado,
            String observacaoFeriasVencidas,
            boolean temFeriasVencidas,
            String feriasIndenizadasResultado,
            String feriasIndenizadasTercoResultado,
            String totalBrutoResultado,
            String totalLiquidoResultado,
            String totalDescontoResultado) {
        Intent intent = new Intent(this, ResultadoRescisaoGeralActivity.class);
        intent.putExtra("tipoDemissao", Constants.PEDIDO_DEMISSAO);
        intent.putExtra("title", getString(R.string.rescisao_resultado_label_title_pedido_de_demssao));
        intent.putExtra("admissao", "Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno);
        intent.putExtra("demissao", "Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);
        intent.putExtra("detalheDemissao", getString(R.string.rescisao_resultado_label_pedido_de_demissao_por_parte_do_trabalhador));
        intent.putExtra("salarioBase", salarioBaseResultado);
        intent.putExtra("tipoAviso", tipoAvisoResultado);
        intent.putExtra("avisoIndenizadoValor", avisoIndenizadoResultado);
        intent.putExtra("temAvisoIndenizado", temAvisoIndenizado);
        intent.putExtra("feriasVencidasInfo", feriasVencidasInformacao);
        intent.putExtra("saldoSalario", saldoSalarioResultado);
        intent.putExtra("saldoSalarioINSS", saldoSalarioINSSResultado);
        intent.putExtra("saldoSalarioIR", saldoSalarioIRResultado);
        intent.putExtra("totalDecimoTerceiro", totalDecimoTerceiroResultado);
        intent.putExtra("decimoTerceiro", decimoTerceiroResultado);
        intent.putExtra("decimoTerceiroLabel", decimoTerceiroAvosResultado);
        intent.putExtra("decimoTerceiroIndenizado", decimoTerceiroIndenizadoResultado);
        intent.putExtra("decimoTerceiroINSS", decimoTerceiroINSSResultado);
        intent.putExtra("decimoTerceiroIR", decimoTerceiroIRResultado);
        intent.putExtra("decimoTerceiroRecebido", parcelas);
        intent.putExtra("totalFerias", totalFeriasResultado);
        intent.putExtra("feriasProporcionais", feriasProporcionaisResultado);
        intent.putExtra("feriasProporcionaisTerco", feriasProporcionaisTercoResultado);
        intent.putExtra("feriasProporcionaisLabel", feriasProporcionaisResultadoLabel);
        intent.putExtra("feriasVencidas", feriasVencidasResultado);
        intent.putExtra("feriasVencidasTerco", feriasVencidasTercoResultado);
        intent.putExtra("observacaoFeriasVencidas", observacaoFeriasVencidas);
        intent.putExtra("temFeriasVencidas", temFeriasVencidas);
        intent.putExtra("feriasIndenizadas", feriasIndenizadasResultado);
        intent.putExtra("feriasIndenizadasTerco", feriasIndenizadasTercoResultado);
        intent.putExtra("totalBruto", totalBrutoResultado);
        intent.putExtra("totalLiquido", totalLiquidoResultado);
        intent.putExtra("totalDesconto", totalDescontoResultado);
        intent.putExtra("avosDecimoTerceiro", avosDecimoTerceiro);
        intent.putExtra("avosFeriasProporcionais", avosFeriasProporcionais);

        startActivity(intent);
    }

    /**
     * Approximate days from the vacation-return date to the dismissal with 30-day months and
     * 365-day years; return 10/8/2022 and dismissal 5/9/2023 give -5 + 30 + 365 = 390.
     */
    public int calcularDiasTrabalhadosFerias() {
        int ano = demissaoAno - feriasAno;

        int mes;
        mes = demissaoMes - feriasMes;

        int diasRestantes;
        diasRestantes = demissaoDia - feriasDia;

        return (diasRestantes + (mes * 30) + (ano * 365));
    }

    /**
     * Requests one interstitial for the result ad unit; within this class it is called only from
     * onCreate, so after one ad is shown, failed or dismissed, later results show none until the
     * activity is created again.
     */
    public void carregarAnuncio() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this, getString(R.string.interstitial_ad_unit_id_resultado), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.

                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                        // The callbacks clear interstitialAd once the ad is dismissed or fails to
                        // show, so mostrarAnuncio cannot show the same ad twice.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d(logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d(logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(logTag, "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(logTag, loadAdError.getMessage());
                        // A failed load leaves the reference null, which makes mostrarAnuncio a
                        // no-op.
                        interstitialAd = null;
                    }
                });
    }

    private void mostrarAnuncio() {
        // Called right after startActivity in every navigation branch; does nothing while no ad
        // has loaded.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

}
