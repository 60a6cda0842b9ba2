/*
 * Collects the admission and dismissal dates and the last salary for a trial-period contract,
 * checks them, and computes the termination amounts, which it passes as pt-BR currency strings to
 * ResultadoDemissaoExperienciaActivity. The calculate button runs validateInputs, which parses the
 * six date fields into the activity's date ints and rejects empty fields, a dismissal before the
 * admission, and dates DateValidator refuses. checkExperienceAndCalculate then counts the days
 * worked and stops with a dialog above 90. Otherwise validateSalaryAndCalculate reads the salary
 * and calculateAndShowResult derives every amount. The date ints and salario are shared state
 * written during validation and read later by the dialogs and the calculation, so the calculation
 * must run after validation.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoDemissaoExperienciaActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;
import util.DateDifference;
import util.DateValidator;
import util.Constants;
import util.CalculadoraDescontos;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Screen for the trial-period termination calculation; all state lives in package-private fields
 * that the click handlers fill and read in sequence.
 */
public class CalculoDemissaoExperienciaActivity extends AppCompatActivity {
    /**
     * Captured once at construction, so the date pickers open on the day the activity was created,
     * not the day they are tapped.
     */
    Calendar calendar;
    int todayDay;
    int todayMonth;
    int todayYear;
    /**
     * Last salary as returned by CurrencyFieldValidator; set only in validateSalaryAndCalculate
     * and read by calculateAndShowResult.
     */
    double salario;
    /**
     * The admission and dismissal ints hold what the user typed, so months are 1-based, unlike
     * Calendar; they keep their previous values when a field group is incomplete.
     */
    int admissionDay;
    int admissionMonth;
    int admissionYear;
    int dismissalDay;
    int dismissalMonth;
    int dismissalYear;
    ImageView admissionIcon;
    EditText admissionDayField;
    EditText admissionMonthField;
    EditText admissionYearField;
    ImageView admissionCalendarIcon;
    ImageView dismissalIcon;
    EditText dismissalDayField;
    EditText dismissalMonthField;
    EditText dismissalYearField;
    ImageView dismissalCalendarIcon;
    ImageView salaryIcon;
    EditText salaryField;
    Button clearButton;
    Button calculateButton;
    /**
     * Dismissal kind from the launching Intent (0 if absent); it selects whether the penalty is
     * added and is forwarded unchanged to the result screen.
     */
    int dismissalType;
    /**
     * Set only by the load callback and cleared after the ad is dismissed or fails to show; null
     * means nothing is shown.
     */
    private InterstitialAd interstitialAd;
    private String logTag = "CalculoDemissaoExperienciaActivity";

    public CalculoDemissaoExperienciaActivity() {
        this.calendar = Calendar.getInstance();
        this.todayDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, which is the form DatePickerDialog expects, so no adjustment
        // is made here.
        this.todayMonth = this.calendar.get(Calendar.MONTH);
        this.todayYear = this.calendar.get(Calendar.YEAR);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calculo_demissao_experiencia);
        // Views must be bound before the listeners below are attached, or those calls would run on
        // null fields.
        bindViews();
        Intent intent = getIntent();
        this.dismissalType = intent.getIntExtra("tipoDemissao", 0);
        AdView adView = findViewById(R.id.adView);
        // The initialization callback is empty, so the banner request on the next line is not held
        // back until initialization completes.
        MobileAds.initialize(this, (com.google.android.gms.ads.initialization.InitializationStatus status) -> onAdsInitialized(status));
        adView.loadAd(new AdRequest.Builder().build());
        // This is the only call that loads an interstitial, so each activity instance gets at most
        // one loaded ad.
        loadInterstitialAd();
        this.admissionCalendarIcon.setOnClickListener((v) -> showAdmissionDatePicker(v));
        this.dismissalCalendarIcon.setOnClickListener((v) -> showDismissalDatePicker(v));
        Locale myLocale = new Locale("pt", "BR");
        // The watcher reformats the salary field as pt-BR currency on every edit, including
        // programmatic setText calls such as the one in clearFields.
        this.salaryField.addTextChangedListener(
                new CurrencyTextWatcher(this.salaryField, myLocale));
        this.admissionIcon.setOnClickListener((v) -> onAdmissionInfoClick(v));
        this.dismissalIcon.setOnClickListener((v) -> onDismissalInfoClick(v));
        this.salaryIcon.setOnClickListener((v) -> onSalaryInfoClick(v));
        this.clearButton.setOnClickListener((v) -> onClearClick(v));
        this.calculateButton.setOnClickListener((v) -> onCalculateClick(v));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_duvidas, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu item id action_settings is used here to open the help text about trial
        // contracts, not settings.
        if (id == R.id.action_settings) {
            showHelpDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showHelpDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.duvidas);
        alertDialogBuilder.setMessage(getString(R.string.texto_dialog_contrato_de_experiencia));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_minusculo), null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static void onAdsInitialized(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }

    /**
     * The picker gives a 0-based month, so 1 is added to keep the fields in the 1-based form that
     * validateInputs parses; June arrives as 5 and is written as 6.
     */
    private void onAdmissionDateSet(DatePicker dp, int year, int month, int day) {
        admissionDayField.setText(String.valueOf(day));
        admissionMonthField.setText(String.valueOf(month + 1));
        admissionYearField.setText(String.valueOf(year));
    }

    /**
     * The initial day shown is today's, taken from the constructor's snapshot.
     */
    private void showAdmissionDatePicker(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (dp, year, month, dayOfMonth) -> onAdmissionDateSet(dp, year, month, dayOfMonth),
                todayYear,
                todayMonth,
                todayDay
        );
        datePickerDialog.show();
    }

    /**
     * Same 0-based to 1-based month shift as for the admission date.
     */
    private void onDismissalDateSet(DatePicker dp, int year, int month, int day) {
        dismissalDayField.setText(String.valueOf(day));
        dismissalMonthField.setText(String.valueOf(month + 1));
        dismissalYearField.setText(String.valueOf(year));
    }

    private void showDismissalDatePicker(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (dp, year, month, dayOfMonth) -> onDismissalDateSet(dp, year, month, dayOfMonth),
                todayYear,
                todayMonth,
                todayDay
        );
        datePickerDialog.show();
    }

    private void onAdmissionInfoClick(View v) {
        showAdmissionInfoDialog();
    }

    /**
     * Empty handler: the OK button only closes the dialog.
     */
    private static void onAdmissionInfoOk(DialogInterface dialog, int which) {
    }

    private void onDismissalInfoClick(View v) {
        showDismissalInfoDialog();
    }

    private static void onDismissalInfoOk(DialogInterface dialog, int which) {
    }

    private void onSalaryInfoClick(View v) {
        showSalaryInfoDialog();
    }

    private void onClearClick(View v) {
        clearFields();
    }

    private void onCalculateClick(View v) {
        validateInputs();
    }

    private void clearFields() {
        // Resetting to "000" also goes through the currency watcher, so the field shows a
        // formatted zero rather than being empty.
        salaryField.setText("000");
        salaryField.requestFocus();
        admissionDayField.setText("");
        admissionMonthField.setText("");
        admissionYearField.setText("");
        dismissalDayField.setText("");
        dismissalMonthField.setText("");
        dismissalYearField.setText("");
    }

/**
 * Shown when more than 90 days separate the dates; it echoes the parsed dates with their 1-based
 * months so the user can see what was read.
 */
private void showLongPeriodDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.atencao_));
        alertDialogBuilder.setMessage(
                "Por favor verifique as datas.\n\n"
                        + "Você selecionou as seguintes datas:\n\n"
                        + "Data de Admissão: "
                        + admissionDay
                        + "/"
                        + admissionMonth
                        + "/"
                        + admissionYear
                        + "\n\n"
                        + "Data de Demissão: "
                        + dismissalDay
                        + "/"
                        + dismissalMonth
                        + "/"
                        + dismissalYear
                        + "\n\n"
                        + "Os dias trabalhados ultrapassam o período de experiência.\n\n"
                        + getString(R.string.texto_dialog_contrato_de_experiencia)
                        + "\n\n"
                        + getString(R.string.periodo_alem_da_experiencia)
        );
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_minusculo), null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

/**
 * Every monetary argument arrives already formatted; the result screen receives strings, not
 * numbers.
 */
private void openResultActivity(String admissionDate, String dismissalDate, String salary,
        String salaryBalance, String thirteenthTerm, String holidayPayTerm, String thirdPartHoliday,
        String inss, String ir, String inss13th, String ir13th, String months13th,
        String breachOfContract, String grossValueResult, String totalDiscounts,
        String netValueResult) {
        Intent intent = new Intent(CalculoDemissaoExperienciaActivity.this,
                ResultadoDemissaoExperienciaActivity.class
        );
        // Forwarded so the result screen knows the same dismissal kind that decided whether the
        // penalty was included.
        intent.putExtra("tipoDemissao", dismissalType);
        intent.putExtra("admissao", admissionDate);
        intent.putExtra("demissao", dismissalDate);
        intent.putExtra("salarioBase", salary);
        intent.putExtra("saldoSalario", salaryBalance);
        intent.putExtra("decimoTerceiro", thirteenthTerm);
        intent.putExtra("ferias", holidayPayTerm);
        intent.putExtra("tercoFerias", thirdPartHoliday);
        intent.putExtra("descontoINSS", inss);
        intent.putExtra("descontoIR", ir);
        intent.putExtra("decimoTerceiroINSS", inss13th);
        intent.putExtra("decimoTerceiroIR", ir13th);
        intent.putExtra("avos", months13th);
        intent.putExtra("multaQuebraDeContrato", breachOfContract);
        intent.putExtra("bruto", grossValueResult);
        intent.putExtra("descontos", totalDiscounts);
        intent.putExtra("liquido", netValueResult);
        startActivity(intent);
    }

/**
 * Does nothing when no ad has loaded or the loaded one has already been used.
 */
private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(CalculoDemissaoExperienciaActivity.this);
        }
    }

/**
 * A value of zero or less ends the flow here; no dialog is shown from this method, so any message
 * depends on what CurrencyFieldValidator does with the field.
 */
private void validateSalaryAndCalculate(int daysWorked) {
        salario = CurrencyFieldValidator.getValidatedValue(salaryField, getString(
                R.string.error_message_digite_o_valor_do_ultimo_salario));
        if (salario <= 0) return;
        calculateAndShowResult(daysWorked);
    }

private void validateInputs() {
        // Parsing happens only when all three fields of a date are filled; the checks below still
        // stop the flow if any field is empty, so stale values never reach the calculation.
        if (admissionDayField.getText().length() > 0 &&
                admissionMonthField.getText().length() > 0 &&
                admissionYearField.getText().length() > 0) {
            admissionDay = Integer.parseInt(admissionDayField.getText().toString());
            admissionMonth = Integer.parseInt(admissionMonthField.getText().toString());
            admissionYear = Integer.parseInt(admissionYearField.getText().toString());
        }
        if (dismissalDayField.getText().length() > 0 &&
                dismissalMonthField.getText().length() > 0 &&
                dismissalYearField.getText().length() > 0) {
            dismissalDay = Integer.parseInt(dismissalDayField.getText().toString());
            dismissalMonth = Integer.parseInt(dismissalMonthField.getText().toString());
            dismissalYear = Integer.parseInt(dismissalYearField.getText().toString());
        }
        // Checks run in field order and only the first empty field gets an error and focus; the
        // user fixes fields one per tap.
        if (admissionDayField.getText().length() <= 0) {
            admissionDayField.setError(getString(R.string.error_message_digite_o_dia_da_admissao));
            admissionDayField.requestFocus();
        } else if (admissionMonthField.getText().length() <= 0) {
            admissionMonthField.setError(getString(R.string.error_message_digite_o_mes_da_admissao));
            admissionMonthField.requestFocus();
        }
        else if (admissionYearField.getText().length() <= 0) {
            admissionYearField.setError(getString(R.string.error_message_digite_o_ano_da_admissao));
            admissionYearField.requestFocus();
        }
        else if (dismissalDayField.getText().length() <= 0) {
            dismissalDayField.setError(getString(R.string.error_message_digite_o_dia_da_demissao));
            dismissalDayField.requestFocus();
        }
        else if (dismissalMonthField.getText().length() <= 0) {
            dismissalMonthField.setError(getString(R.string.error_message_digite_o_mes_da_demissao));
            dismissalMonthField.requestFocus();
        }
        else if (dismissalYearField.getText().length() <= 0) {
            dismissalYearField.setError(getString(R.string.error_message_digite_o_ano_da_demissao));
            dismissalYearField.requestFocus();
        }
        else if (dismissalYear < admissionYear
                ||dismissalYear == admissionYear && dismissalMonth < admissionMonth
                ||dismissalYear == admissionYear && dismissalMonth == admissionMonth && dismissalDay < admissionDay) {
            showDismissalBeforeAdmissionDialog();
        }
        else if (!DateValidator.isValid(admissionDay, admissionMonth, dismissalDay, dismissalMonth)) {
            showInvalidDatesDialog();
        }
        else {
            // Reached only when all six fields are filled and parsed and the dismissal is not
            // before the admission.
            checkExperienceAndCalculate();
        }
    }

private void showInvalidDatesDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.atencao_));
        alertDialogBuilder.setMessage("Por favor verifique as datas.\n\n"
                + "Você selecionou as seguintes datas:\n\n"
                + "Data de Admissão: " + admissionDay + "/" + admissionMonth + "/" + admissionYear + "\n\n"
                + "Data de Demissão: " + dismissalDay + "/" + dismissalMonth + "/" + dismissalYear
        );
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_minusculo), null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

/**
 * Message lists the dates as parsed so the user sees which values triggered the refusal.
 */
private void showDismissalBeforeAdmissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.atencao_));
        alertDialogBuilder.setMessage("Por favor verifique as datas." + " " +
                "A data de demissão não pode ser anterior a data de admissão.\n\n" +
                "Você selecionou as seguintes datas:\n\n" +
                "Data de Admissão: " + admissionDay + "/" + admissionMonth + "/" + admissionYear + "\n\n" +
                "Data de Demissão: " + dismissalDay + "/" + dismissalMonth + "/" + dismissalYear
        );
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_minusculo), null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

/**
 * Each view id must exist in activity_calculo_demissao_experiencia, since onCreate attaches
 * listeners to every field bound here.
 */
private void bindViews() {
        admissionIcon = findViewById(R.id.ivAdmissao);
        admissionDayField = findViewById(R.id.edDiaAdmissao);
        admissionMonthField = findViewById(R.id.edMesAdmissao);
        admissionYearField = findViewById(R.id.edAnoAdmissao);
        admissionCalendarIcon = findViewById(R.id.ivCalendarioAdmissao);
        dismissalIcon = findViewById(R.id.ivDemissao);
        dismissalDayField = findViewById(R.id.edDiaDemissao);
        dismissalMonthField = findViewById(R.id.edMesDemissao);
        dismissalYearField = findViewById(R.id.edAnoDemissao);
        dismissalCalendarIcon = findViewById(R.id.ivCalendarioDemissao);
        salaryIcon = findViewById(R.id.ivSalario);
        salaryField = findViewById(R.id.edSalario);
        clearButton = findViewById(R.id.btLimpar);
        calculateButton = findViewById(R.id.btCalcular);
    }

private void checkExperienceAndCalculate() {
        // Dates go to DateDifference as day-month-year strings without zero padding, with 1-based
        // months.
        String dateAdmissionString = "" + admissionDay + "-" + admissionMonth + "-" + admissionYear;
        String dateDismissalString = "" + dismissalDay + "-" + dismissalMonth + "-" + dismissalYear;
        long daysWorked = DateDifference.daysBetween(dateAdmissionString, dateDismissalString);
        // Ninety days is the limit allowed here for a trial period; anything longer stops the
        // calculation with an explanatory dialog.
        if (daysWorked > 90) {
            showLongPeriodDialog();
        } else {
            // daysWorked is at most 90 at this point, so the cast to int cannot overflow.
            validateSalaryAndCalculate((int) daysWorked);
        }
    }

private void calculateAndShowResult(int daysWorked) {
        NumberFormat brCurrencyFormat;
        double liquidValue;
        // One twelfth of the salary per counted month; with a salary of 3000 this is 250.
        double salaryTwelfth = salario / 12;
        double twelfth;
        int months13th;
        // Month count for the thirteenth and holiday twelfths: under 15 days gives 0, 15 to 44
        // gives 1, 45 to 74 gives 2, 75 to 90 gives 3; with 60 days and salary 3000, twelfth is
        // 500 and months13th is 2.
        if (daysWorked < 15) {
            twelfth = 0;
            months13th = 0;
        } else if (daysWorked < 45) {
            twelfth = salaryTwelfth;
            months13th = 1;
        } else if (daysWorked < 75) {
            twelfth = salaryTwelfth * 2;
            months13th = 2;
        } else {
            twelfth =  salaryTwelfth * 3;
            months13th = 3;
        }
        double salaryBalance = 0;
        // Up to 30 days the balance pays each day worked (salary 3000, 20 days gives 100 times 20,
        // or 2000); beyond that only the days of the dismissal month count, so 50 days ending on
        // day 10 gives 1000.
        if (daysWorked <= 30) {
            salaryBalance = salario / 30 * daysWorked;
        } else {
            salaryBalance = salario / 30 * dismissalDay;
        }
        // Penalty: half the pay for the days left until the end of the 45- or 90-day term
        double breachOfContractPenalty = 0;
        // At exactly 45 or 90 days no days remain in the term, so no penalty applies.
        if (daysWorked == 45 || daysWorked == 90) {
            breachOfContractPenalty = 0;
            Log.i("Testando", "N dias: " + daysWorked);
         } else if (daysWorked <= 45) {
            int  missingDays = 45 - daysWorked;
            Log.i("Testando", "Dias faltantes: " + missingDays);
            breachOfContractPenalty = (salario / 30 * missingDays) / 2;
        } else {
            int  missingDays = 90 - daysWorked;
            Log.i("Testando", "Dias faltantes: " + missingDays);
            breachOfContractPenalty = (salario / 30 * missingDays) / 2;
        }
        brCurrencyFormat =
                NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        // INSS is taken from the salary balance first, and IRRF is computed on the balance after
        // INSS, with zero passed as the second argument.
        double salaryBalanceInss = CalculadoraDescontos.calcularInss(salaryBalance);
        double salaryBalanceIr = CalculadoraDescontos.calcularIrrf(salaryBalance - salaryBalanceInss, 0, salaryBalance);
        // The same INSS and IRRF pair is applied once to a single twelfth, although the twelfth is
        // also counted a second time as holiday pay.
        double twelfthInss = CalculadoraDescontos.calcularInss(twelfth);
        double twelfthIr = CalculadoraDescontos.calcularIrrf(twelfth - twelfthInss, 0, twelfth);
        // One third of the holiday twelfth; 500 gives about 166.67.
        double thirds = twelfth / 3;
        // Gross before penalty adds the salary balance, the thirteenth twelfth, the holiday
        // twelfth and its third; 2000 balance with a 250 twelfth gives 2583.33.
        liquidValue = salaryBalance + twelfth + twelfth + thirds;
        // The penalty is added only for the dismissal kind EXPERIENCIA_DEMITIDO; for other kinds
        // it is still computed and sent but left out of the totals.
        if (dismissalType == Constants.EXPERIENCIA_DEMITIDO)
            liquidValue += breachOfContractPenalty;
        double discounts = salaryBalanceInss + salaryBalanceIr + twelfthInss + twelfthIr;
        // Captured before discounts are subtracted so the result screen can show both gross and
        // net.
        double grossValue = liquidValue;
        liquidValue -= discounts;
        openResultActivity(admissionDay + "/" + admissionMonth + "/" + admissionYear,
                dismissalDay + "/" + dismissalMonth + "/" + dismissalYear,
                brCurrencyFormat.format(salario),
                brCurrencyFormat.format(salaryBalance),
                brCurrencyFormat.format(twelfth),
                brCurrencyFormat.format(twelfth),
                brCurrencyFormat.format(thirds),
                brCurrencyFormat.format(salaryBalanceInss),
                brCurrencyFormat.format(salaryBalanceIr),
                brCurrencyFormat.format(twelfthInss),
                brCurrencyFormat.format(twelfthIr),
                String.valueOf(months13th),
                brCurrencyFormat.format(breachOfContractPenalty),
                brCurrencyFormat.format(grossValue),
                brCurrencyFormat.format(discounts),
                brCurrencyFormat.format(liquidValue));
        // Called after startActivity, so the interstitial appears over the result screen as it
        // opens.
        showInterstitialAd();
    }

/**
 * The ad unit id comes from a string resource; the callbacks only store or clear the field, and
 * none of them starts another load.
 */
public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_resultado),
            adRequest,
            new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i(logTag, loadAdError.getMessage());
                    // Clearing on failure keeps showInterstitialAd from using an earlier instance.
                    interstitialAd = null;
                }
                @Override
                public void onAdLoaded(@NonNull InterstitialAd adInstance) {
                    interstitialAd = adInstance;
                    Log.i(logTag, "onAdLoaded");
                    // The full-screen callback is attached before the ad can be shown, so the
                    // field is cleared as soon as the ad closes or fails.
                    adInstance.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitialAd = null;
                            Log.d(logTag, "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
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
            });
    }

/**
 * Explains the admission date; the OK handler is empty, so tapping OK only closes the dialog.
 */
public void showAdmissionInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_adimissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_admissao));
        builder.setPositiveButton(
            getString(R.string.ok_minusculo),
            (dlg, which) -> onAdmissionInfoOk(dlg, which));
        builder.show();
    }

/**
 * Explains the dismissal date; OK only closes the dialog.
 */
public void showDismissalInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_demissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_demissao));
        builder.setPositiveButton(
            getString(R.string.ok_minusculo),
            (dlg, which) -> onDismissalInfoOk(dlg, which)
        );
        builder.show();
    }

/**
 * Explains which salary to enter; a null listener lets OK just close the dialog.
 */
public void showSalaryInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_salario_base);
        builder.setMessage(getString(R.string.texto_salario_base));
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }
}
