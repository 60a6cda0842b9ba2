/*
 * Estimates Brazilian unemployment-insurance payments from two dates, three monthly salaries and a
 * radio choice of how many earlier claims were made, then opens a result screen with the formatted
 * amount and installment count. A press on the calculate button runs a fixed chain:
 * validateAndCalculate parses and checks the dates, resetState zeroes the counters,
 * calculateEmploymentPeriod derives years and months worked, readSalaries loads the salaries,
 * calculateInstallments picks the entitlement, and validateInstallments either warns or calls
 * calculateBenefit. calculateBenefit applies salary brackets and starts the result activity. Each
 * step passes data through instance fields rather than parameters, so each method relies on the
 * ones before it having run in that order. Banner and interstitial ads are requested in onCreate,
 * and the interstitial is shown right after the result screen is launched.
 */
package com.telbetia.indi.rescisaotrabalhista.calculo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoSeguroDesempregoActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;
import util.DateValidator;
import util.SeguroDesempregoConstants;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class CalculoSeguroDesempregoActivity extends AppCompatActivity {

    ImageView admissaoImage, demissaoImage, seguroVezesImage, salario1HelpButton, salario2HelpButton, salario3HelpButton;
    EditText admissaoDay, admissaoMonth, admissaoYear, demissaoDay,
            demissaoMonth, demissaoYear, salario1, salario2, salario3;
    ImageView admissaoCalendarButton, demissaoCalendarButton;
    RadioButton naoRadio, umaRadio, duasRadio;
    Button limparButton, calcularButton;
    private InterstitialAd interstitialAd;
    /**
     * Shared working state for the calculation chain. validateAndCalculate sets the date parts,
     * calculateEmploymentPeriod sets the period counters, and calculateInstallments sets
     * seguroMonths and installments. resetState zeroes most of them before each run so values from
     * an earlier press do not carry into the next.
     */
    int admissaoDia, admissaoMes, admissaoAno,
            demissaoDia, demissaoMes, demissaoAno,
            anosTrabalhados, mesesRestantes, diasRestantes,
            totalMeses, totalDias, totalDiasBruto,
            seguroMonths, installments;
    /**
     * The three salaries as read from the currency fields, and averageSalary, which after
     * calculateBenefit holds the final benefit value rather than the plain average.
     */
    double antipenultimoSalario, penultimoSalario, ultimoSalario, averageSalary;
    /**
     * Captured once when the activity object is created, so the date pickers open on that day even
     * if the screen stays open past midnight.
     */
    Calendar calendar = Calendar.getInstance();
    int diaAtual = calendar.get(Calendar.DAY_OF_MONTH);
    int mesAtual = calendar.get(Calendar.MONTH);
    int anoAtual = calendar.get(Calendar.YEAR);

    /**
     * Tag for the ad-loading log messages.
     */
    private String logTag = "CalculoSeguroDesempregoActivity";

    /**
     * Must run after setContentView, since findViewById searches the layout inflated there;
     * unbound fields would be null and the listener setup in onCreate would fail.
     */
    private void bindViews() {
        admissaoImage = findViewById(R.id.ivAdmissao);
        admissaoDay = findViewById(R.id.edDiaAdmissao);
        admissaoMonth = findViewById(R.id.edMesAdmissao);
        admissaoYear = findViewById(R.id.edAnoAdmissao);
        admissaoCalendarButton = findViewById(R.id.ivCalendarioAdmissao);
        demissaoImage = findViewById(R.id.ivDemissao);
        demissaoDay = findViewById(R.id.edDiaDemissao);
        demissaoMonth = findViewById(R.id.edMesDemissao);
        demissaoYear = findViewById(R.id.edAnoDemissao);
        demissaoCalendarButton = findViewById(R.id.ivCalendarioDemissao);
        seguroVezesImage = findViewById(R.id.ivSeguroVezes);
        salario1 = findViewById(R.id.edSalario1);
        salario2 = findViewById(R.id.edSalario2);
        salario3 = findViewById(R.id.edSalario3);
        salario1HelpButton = findViewById(R.id.ivSalario1);
        salario2HelpButton = findViewById(R.id.ivSalario2);
        salario3HelpButton = findViewById(R.id.ivSalario3);
        naoRadio = findViewById(R.id.btr_nunca);
        umaRadio = findViewById(R.id.btr_uma);
        duasRadio = findViewById(R.id.btr_duas);
        limparButton = findViewById(R.id.btLimpar);
        calcularButton = findViewById(R.id.btCalcular);
    }

    /**
     * Runs only from validateInstallments, and by then readSalaries has ensured that at least one
     * salary is above zero.
     */
    private void calculateBenefit() {
        /*
        Método que calcula o valor do seguro desemprego.
         */
        int contaSalarios = 0;
        if (antipenultimoSalario > 0) {
            contaSalarios++;
        }
        if (penultimoSalario > 0) {
            contaSalarios++;
        }
        if (ultimoSalario > 0) {
            contaSalarios++;
        }
        // Averages only the non-zero salaries, so a blank month does not pull the figure down; for
        // example 2000, 0 and 3000 give contaSalarios 2 and an average of 2500. contaSalarios
        // cannot be zero here because the chain only reaches this method when some salary is
        // positive.
        double mediaSalario = (antipenultimoSalario + penultimoSalario + ultimoSalario) / contaSalarios;
        averageSalary = mediaSalario;
        // Three brackets are applied to the average. Below FIRST_BRACKET_LIMIT the benefit is 80
        // percent of it. Up to and including SECOND_BRACKET_LIMIT it is half the excess over the
        // first limit plus SECOND_BRACKET_BASE. Above that it is the fixed MAXIMUM_BENEFIT.
        if (averageSalary < SeguroDesempregoConstants.FIRST_BRACKET_LIMIT) {
            averageSalary = mediaSalario * 0.8;
        } else if ((averageSalary <= SeguroDesempregoConstants.SECOND_BRACKET_LIMIT)) {
            // Uses the unmodified average, since averageSalary still equals mediaSalario at this
            // point.
            averageSalary = ((averageSalary - SeguroDesempregoConstants.FIRST_BRACKET_LIMIT) / 2) + SeguroDesempregoConstants.SECOND_BRACKET_BASE;
        } else if (averageSalary > SeguroDesempregoConstants.SECOND_BRACKET_LIMIT) {
            averageSalary = SeguroDesempregoConstants.MAXIMUM_BENEFIT;
        }

        // Floor applied after the brackets, so any bracket result below MINIMUM_BENEFIT, including
        // 80 percent of a small average, is raised to it.
        if (averageSalary < SeguroDesempregoConstants.MINIMUM_BENEFIT) {
            averageSalary = SeguroDesempregoConstants.MINIMUM_BENEFIT;
        }

        // averageSalary and installments must be final before this call, because
        // startResultActivity reads both to build the result extras.
        startResultActivity();
        showInterstitialAd();

    }

    /**
     * Works from date parts set by validateAndCalculate, which has already checked that the
     * dismissal is not before the admission.
     */
    private void calculateEmploymentPeriod() {

        anosTrabalhados = demissaoAno - admissaoAno;

        mesesRestantes = demissaoMes - admissaoMes;
        diasRestantes = demissaoDia - admissaoDia;

        // Approximates days with 365-day years and 30-day months, and lets negative month and day
        // differences offset the years. For example, admission 15/3/2020 and dismissal 10/1/2022
        // give 2 years, -2 months and -5 days, so 730 - 60 - 5 = 665 days.
        totalDiasBruto = (anosTrabalhados * 365) + (mesesRestantes * 30) + diasRestantes;
        totalDias = (anosTrabalhados * 365) + (mesesRestantes * 30) + diasRestantes;

        // Drops one year when the anniversary has not yet been reached in the dismissal year; in
        // the example above March is after January, so anosTrabalhados becomes 1.
        if ((admissaoMes > demissaoMes) || ((admissaoMes == demissaoMes) && admissaoDia > demissaoDia)) {
            anosTrabalhados--;
        }

        // When the admission month is later in the year than the dismissal month, mesesRestantes
        // is negative and 12 is added back. For example, 1/11/2022 to 1/2/2023 gives 95 days, so
        // totalMeses is -9 + 12 = 3.
        if ((admissaoMes > demissaoMes) && (totalDias < 365)) {
            totalMeses = mesesRestantes + 12;
        } else if ((admissaoMes > demissaoMes) && (totalDias > 365)) {
            totalMeses = anosTrabalhados * 12 + mesesRestantes + 12;
        } else {
            // Otherwise months are whole 30-day blocks by integer division, for example 1/2/2023
            // to 1/5/2023 gives 90 days and 3 months.
            totalMeses = totalDias / 30;
        }
        // Salaries are read only after the period fields are set, because calculateInstallments,
        // which readSalaries may call, uses totalMeses and anosTrabalhados.
        readSalaries();
    }

    /**
     * This and the other static dismiss handlers below are empty, so pressing OK only closes the
     * dialog, as AlertDialog does after any button click.
     */
    private static void dismissAdmissaoHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissDemissaoHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissAntipenultimoHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissPenultimoHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissUltimoHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissSeguroVezesHelp(DialogInterface dialogInterface, int which) {
    }

    private static void dismissNuncaWarning(DialogInterface dialogInterface, int which) {
    }

    private static void dismissUmaWarning(DialogInterface dialogInterface, int which) {
    }

    private static void dismissDuasWarning(DialogInterface dialogInterface, int which) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so bindViews and the ad view lookup find their views.
        setContentView(R.layout.activity_seguro_desemprego);
        bindViews();
        AdView mAdView = findViewById(R.id.adView);
        // The initialization callback does nothing; the banner and interstitial requests are
        // issued right after without waiting for it.
        MobileAds.initialize(this, CalculoSeguroDesempregoActivity::onMobileAdsInitialized);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadInterstitialAd();
        admissaoCalendarButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onAdmissaoCalendarClick);
        demissaoCalendarButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onDemissaoCalendarClick);
        // Brazilian Portuguese locale shared by the three salary watchers, matching the currency
        // format used for the result in startResultActivity.
        Locale locale = new Locale("pt", "BR");
        salario1.addTextChangedListener(new CurrencyTextWatcher(salario1, locale));
        salario2.addTextChangedListener(new CurrencyTextWatcher(salario2, locale));
        salario3.addTextChangedListener(new CurrencyTextWatcher(salario3, locale));
        admissaoImage.setOnClickListener(CalculoSeguroDesempregoActivity.this::onAdmissaoHelpClick);
        demissaoImage.setOnClickListener(CalculoSeguroDesempregoActivity.this::onDemissaoHelpClick);
        seguroVezesImage.setOnClickListener(CalculoSeguroDesempregoActivity.this::onSeguroVezesHelpClick);
        salario1HelpButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onAntipenultimoHelpClick);
        salario2HelpButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onPenultimoHelpClick);
        salario3HelpButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onUltimoSalarioHelpClick);
        limparButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onLimparClick);
        calcularButton.setOnClickListener(CalculoSeguroDesempregoActivity.this::onCalcularClick);
    }

    /**
     * DatePicker months are zero-based, so 1 is added to show January as 1; the fields receive
     * plain numbers without leading zeros.
     */
    private void setAdmissaoDate(DatePicker datePicker, int year, int month, int dayOfMonth) {
        admissaoDay.setText(String.valueOf(dayOfMonth));
        admissaoMonth.setText(String.valueOf(month + 1));
        admissaoYear.setText(String.valueOf(year));
    }

    private void onUltimoSalarioHelpClick(View view) {
        showUltimoHelp();
    }

    private void onLimparClick(View view) {
        clearFields();
    }

    private void onCalcularClick(View view) {
        validateAndCalculate();
    }

    private void onAdmissaoCalendarClick(View view) {
        // The picker opens on the date captured when the activity was created, not on any date
        // already typed into the fields.
        new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) ->
                setAdmissaoDate(datePicker, year, month, dayOfMonth), anoAtual, mesAtual, diaAtual)
                .show();
    }

    private void setDemissaoDate(DatePicker datePicker, int year, int month, int dayOfMonth) {
        demissaoDay.setText(String.valueOf(dayOfMonth));
        demissaoMonth.setText(String.valueOf(month + 1));
        demissaoYear.setText(String.valueOf(year));
    }

    private void onDemissaoCalendarClick(View view) {
        new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) ->
                setDemissaoDate(datePicker, year, month, dayOfMonth), anoAtual, mesAtual, diaAtual)
                .show();
    }

    private void onAdmissaoHelpClick(View view) {
        showAdmissaoHelp();
    }

    private void onDemissaoHelpClick(View view) {
        showDemissaoHelp();
    }

    private void onSeguroVezesHelpClick(View view) {
        showSeguroVezesHelp();
    }

    private void onAntipenultimoHelpClick(View view) {
        showAntipenultimoHelp();
    }

    private void onPenultimoHelpClick(View view) {
        showPenultimoHelp();
    }

    /**
     * Result values go to the next screen as preformatted strings under fixed keys.
     */
    private void startResultActivity() {
        Intent intent = new Intent(CalculoSeguroDesempregoActivity.this, ResultadoSeguroDesempregoActivity.class);
        // Formats the benefit as Brazilian currency; averageSalary here is the bracketed benefit,
        // not the raw average.
        String quantiaString = NumberFormat
                .getCurrencyInstance(new Locale("pt", "BR"))
                .format(averageSalary);
        intent.putExtra("tv_valor", quantiaString);
        intent.putExtra("tv_parcelas", installments + " parcelas.");
        intent.putExtra("tv_sal1", salario1.getText().toString());
        intent.putExtra("tv_sal2", salario2.getText().toString());
        intent.putExtra("tv_sal3", salario3.getText().toString());
        // Dates are rebuilt from the raw field text rather than the parsed integers, so a typed
        // leading zero such as 05 is kept.
        String dataAdmissao = admissaoDay.getText().toString() + "/" + admissaoMonth.getText().toString() + "/" + admissaoYear.getText().toString();
        String dataDemissao = demissaoDay.getText().toString() + "/" + demissaoMonth.getText().toString() + "/" + demissaoYear.getText().toString();
        intent.putExtra("admissao", dataAdmissao);
        intent.putExtra("demissao", dataDemissao);
        startActivity(intent);
    }

    /**
     * Shows the interstitial only if one has loaded. Once it is dismissed or fails to show, the
     * field is null. Because loadInterstitialAd runs only from onCreate, later calculations in the
     * same activity show no interstitial.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Each field is passed with its message to CurrencyFieldValidator, and the returned numbers
     * replace the zeros set by resetState.
     */
    private void readSalaries() {
        antipenultimoSalario = CurrencyFieldValidator.getValidatedValue(salario1, "Digite o valor do seu antipenúltimo salário!");
        penultimoSalario = CurrencyFieldValidator.getValidatedValue(salario2, "Digite o valor do seu penúltimo salário!");
        ultimoSalario = CurrencyFieldValidator.getValidatedValue(salario3, "Digite o valor do seu último salário!");
        // With all three salaries at zero the chain stops here: no installments are computed, no
        // warning is shown and no result screen opens.
        if (ultimoSalario > 0 || antipenultimoSalario > 0 || penultimoSalario > 0) {
            calculateInstallments();
        }
    }

    private void validateAndCalculate() {

        // Parses a date group only when all three of its fields have text, so showDateError can
        // display the numbers. An incomplete group keeps values from an earlier run, but the
        // empty-field checks below stop the calculation first.
        if (admissaoDay.getText().length() > 0 && admissaoMonth.getText().length() > 0 && admissaoYear.getText().length() > 0) {
            admissaoDia = Integer.parseInt(admissaoDay.getText().toString());
            admissaoMes = Integer.parseInt(admissaoMonth.getText().toString());
            admissaoAno = Integer.parseInt(admissaoYear.getText().toString());
        }
        if (demissaoDay.getText().length() > 0 && demissaoMonth.getText().length() > 0 && demissaoYear.getText().length() > 0) {
            demissaoDia = Integer.parseInt(demissaoDay.getText().toString());
            demissaoMes = Integer.parseInt(demissaoMonth.getText().toString());
            demissaoAno = Integer.parseInt(demissaoYear.getText().toString());
        }

        // Only the first empty field, checked from admission day to dismissal year, gets the error
        // and focus, so one field is flagged per press.
        if (admissaoDay.getText().length() <= 0) {
            admissaoDay.setError(getString(R.string.error_message_digite_o_dia_da_admissao));
            admissaoDay.requestFocus();
        } else if (admissaoMonth.getText().length() <= 0) {
            admissaoMonth.setError(getString(R.string.error_message_digite_o_mes_da_admissao));
            admissaoMonth.requestFocus();
        } else if (admissaoYear.getText().length() <= 0) {
            admissaoYear.setError(getString(R.string.error_message_digite_o_ano_da_admissao));
            admissaoYear.requestFocus();
        } else if (demissaoDay.getText().length() <= 0) {
            demissaoDay.setError(getString(R.string.error_message_digite_o_dia_da_demissao));
            demissaoDay.requestFocus();
        } else if (demissaoMonth.getText().length() <= 0) {
            demissaoMonth.setError(getString(R.string.error_message_digite_o_mes_da_demissao));
            demissaoMonth.requestFocus();
        } else if (demissaoYear.getText().length() <= 0) {
            demissaoYear.setError(getString(R.string.error_message_digite_o_ano_da_demissao));
            demissaoYear.requestFocus();
        } else if ((demissaoAno < admissaoAno)
                || ((demissaoAno == admissaoAno) && demissaoMes < admissaoMes)
                || ((demissaoAno == admissaoAno) && demissaoMes == admissaoMes) && demissaoDia < admissaoDia) {
            // Reached when the dismissal is earlier than the admission, compared by year, then
            // month, then day; equal dates pass.
            showDateError();
        } else if (!DateValidator.isValid(admissaoDia, admissaoMes, demissaoDia, demissaoMes)) {
            // DateValidator receives only the days and months, not the years.
            showDateError();
        } else {
            // All checks passed; resetState starts the calculation chain.
            resetState();
        }
    }

    /**
     * Opened from the action bar menu; the null button listener lets the button just close the
     * dialog.
     */
    public void showDuvidasDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.duvidas));
        builder.setMessage(getString(R.string.texto_duvidas_seguro_desemprego));
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }

    /**
     * Resets only the input widgets; the numeric fields are zeroed by resetState at the next
     * calculation.
     */
    public void clearFields() {
        admissaoDay.setText("");
        admissaoMonth.setText("");
        admissaoYear.setText("");
        demissaoDay.setText("");
        demissaoMonth.setText("");
        demissaoYear.setText("");
        // Salary fields get the text 000 rather than an empty string, and the CurrencyTextWatcher
        // attached in onCreate is notified of this change like any other edit.
        salario1.setText("000");
        salario2.setText("000");
        salario3.setText("000");
        // Restores the option for no earlier claims as the default.
        naoRadio.setChecked(true);
    }

    private static void onMobileAdsInitialized(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
    }

    /**
     * The interstitial is requested once per activity creation, and the callbacks store or clear
     * the shared interstitialAd field that showInterstitialAd checks.
     */
    public void loadInterstitialAd() {
        // Envia uma solicitação assíncrona para carregar o anúncio intersticial.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id_resultado),
                adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(logTag, loadAdError.getMessage());
                        // Clearing the field makes showInterstitialAd skip the show.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Stored before the content callback is attached so the callback can clear
                        // the same field later.
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                        /*
                         * Registra o retorno dos eventos de exibição do anúncio.
                         */
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Chamado quando o conteúdo tem falha ao exibir
                                interstitialAd = null;
                                // The field is cleared so showInterstitialAd does not try this ad
                                // again, and no new ad is requested.
                                Log.d(logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Chamado quando um conteúdo é mostrado na tela do usuário
                                Log.d(logTag, "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Chamado quando um conteúdo é fechado
                                interstitialAd = null;
                                // A shown interstitial cannot be shown again, so the reference is
                                // dropped once the user closes it.
                                Log.d(logTag, "The ad was dismissed.");
                            }
                        });
                    }
                });
    }

    /**
     * Besides zeroing the counters, this starts the chain by calling calculateEmploymentPeriod.
     * installments must start at 0 because calculateInstallments assigns it only for some
     * combinations, and validateInstallments treats 0 as no entitlement.
     */
    public void resetState() {
        seguroMonths = 0;
        anosTrabalhados = 0;
        mesesRestantes = 0;
        totalDiasBruto = 0;
        totalDias = 0;
        installments = 0;
        antipenultimoSalario = 0.0;
        penultimoSalario = 0.0;
        ultimoSalario = 0.0;
        calculateEmploymentPeriod();
    }

    public void calculateInstallments() {
        // Because && binds tighter than ||, this reads as (demissaoDia >= admissaoDia and at least
        // 6 months) or more than 6 months. Exactly 6 months counts only when the dismissal day is
        // not before the admission day.
        if (demissaoDia >= admissaoDia && totalMeses >= 6 || totalMeses > 6) {
            seguroMonths = 6;
        }
        if (demissaoDia >= admissaoDia && totalMeses >= 9 || totalMeses > 9) {
            seguroMonths = 9;
        }
        // Later tests overwrite earlier ones, so the largest tier reached wins. One full year
        // gives 12 regardless of totalMeses, and two years give 24.
        if (anosTrabalhados >= 1) {
            seguroMonths = 12;
        }
        if (anosTrabalhados >= 2) {
            seguroMonths = 24;
        }

        // With no earlier claims, the 6 and 9 month tiers assign nothing, so installments stays 0
        // and validateInstallments shows the warning for this option.
        if (naoRadio.isChecked()) {
            if (seguroMonths == 12) {
                installments = 4;
            } else if (seguroMonths == 24) {
                installments = 5;
            }
        }

        // For example, one earlier claim with totalMeses 10 and anosTrabalhados 0 gives
        // seguroMonths 9 and 3 installments.
        if (umaRadio.isChecked()) {
            if (seguroMonths == 9) {
                installments = 3;
            } else if (seguroMonths == 12) {
                installments = 4;
            } else if (seguroMonths == 24) {
                installments = 5;
            }
        }
        // Only this option pays installments for the 6-month tier.
        if (duasRadio.isChecked()) {
            if (seguroMonths == 6 || seguroMonths == 9) {
                installments = 3;
            } else if (seguroMonths == 12) {
                installments = 4;
            } else if (seguroMonths == 24) {
                installments = 5;
            }
        }
        // installments is now final, and the next step either warns or computes the benefit.
        validateInstallments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_duvidas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The item with this id opens the help dialog; any other item is passed to the superclass.
        if (id == R.id.action_settings) {
            showDuvidasDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The help dialogs below share one pattern: title and message from string resources and an OK
     * button bound to an empty handler.
     */
    public void showAdmissaoHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.data_de_adimissao);

        builder.setMessage(getString(R.string.texto_demissao_data_de_admissao));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissAdmissaoHelp(dialogInterface, i)).show();
    }

    /**
     * Método que chama o Alert Dialog para avisar que a data de demissao não pode ser menor do que
     * a data de admissão, ou que as datas são inválidas.
     * <p>
     * É chamado por "validateAndCalculate()" caso isso ocorra.
     */

    public void showDateError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Atenção!");

        // Shows the integers last parsed by validateAndCalculate, so leading zeros typed in the
        // fields do not appear.
        builder.setMessage("Por favor verifique as datas. A data de demissão não pode ser " +
                "anterior a data de admissão.\n\n" +
                "Você selecionou as seguintes datas:\n\n" +
                "Data de Admissão: " + admissaoDia + "/" + admissaoMes + "/" + admissaoAno +
                "\n\n" +
                "Data de Demissão: " + demissaoDia + "/" + demissaoMes + "/" + demissaoAno);

        builder.setNeutralButton("Ok", null);
        builder.show();
    }

    /**
     * Método que chama o Alert Dialog para explicar como funciona o campo para insérir a data de
     * demissao.
     * <p>
     * Este método é chamado no evento OnClick do icone de ajuda localizado ao lado do título DATA
     * DE DEMISSÃO.
     */

    public void showDemissaoHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.data_de_demissao);

        builder.setMessage(getString(R.string.texto_demissao_data_de_demissao));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissDemissaoHelp(dialogInterface, i)).show();
    }

    public void showAntipenultimoHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.titulo_seguro_antipenultimo_salario));

        builder.setMessage(getString(R.string.texto_seguro_antipenultimo_salario));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissAntipenultimoHelp(dialogInterface, i)).show();
    }

    /**
     * Método que chama o Alert Dialog para explicar como funciona o campo para inserir o salário. O
     * método é chamado no evento onClick do ícone de ajuda localizado ao lado
     * do título PENÚLTIMO SALÁRIO.
     **/

    public void showPenultimoHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.titulo_seguro_penultimo_salario));

        builder.setMessage(getString(R.string.texto_seguro_penultimo_salario));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissPenultimoHelp(dialogInterface, i)).show();
    }

    /**
     * Método que chama o Alert Dialog para explicar como funciona o campo para inserir o último
     * salário.
     * <p>
     * Este método é chamado no evento OnClick do ícone de ajuda localizado ao lado do título ÚLTIMO
     * SALÁRIO.
     */

    public void showUltimoHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.titulo_seguro_ultimo_salario));

        builder.setMessage(getString(R.string.texto_seguro_ultimo_salario));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissUltimoHelp(dialogInterface, i)).show();
    }

    public void showSeguroVezesHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.titulo_alerta_seguro_vezes));

        builder.setMessage(getString(R.string.texto_alerta_seguro_vezes));

        builder.setPositiveButton(getString(R.string.ok_minusculo),
                (dialogInterface, i) -> dismissSeguroVezesHelp(dialogInterface, i)).show();
    }

    /**
     * Se nenhuma parcela for devida, chama um Alert Dialog conforme a opção marcada:
     * <p>
     * 1- Nunca deu entrada em seguro desemprego
     * 2- Deu entrada uma vez
     * 3- Deu entrada duas ou mais vezes
     * <p>
     * Caso contrário, calcula o valor do benefício.
     */

    public void validateInstallments() {
        // When no installment was found, each checked option gets its own resource message and the
        // calculation ends with the dialog.
        if (installments <= 0 && naoRadio.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.atencao_));

            builder.setMessage(getString(R.string.opcoes_vezes_seguro_nunca));

            builder.setPositiveButton(getString(R.string.ok_minusculo),
                    (dialogInterface, i) -> dismissNuncaWarning(dialogInterface, i)).show();

        } else if (installments <= 0 && umaRadio.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.atencao_));

            builder.setMessage(getString(R.string.opcoes_vezes_seguro_uma));

            builder.setPositiveButton(getString(R.string.ok_minusculo),
                    (dialogInterface, i) -> dismissUmaWarning(dialogInterface, i)).show();

        } else if (installments <= 0 && duasRadio.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.atencao_));

            builder.setMessage(getString(R.string.opcoes_vezes_seguro_duas_ou_mais));

            builder.setPositiveButton(getString(R.string.ok_minusculo),
                    (dialogInterface, i) -> dismissDuasWarning(dialogInterface, i)).show();
        } else {
            // Reached when none of the warning branches applies, which includes every case with a
            // positive installment count.
            calculateBenefit();
        }
    }
}
