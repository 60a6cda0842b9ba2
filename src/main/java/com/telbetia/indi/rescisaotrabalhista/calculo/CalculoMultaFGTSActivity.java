/*
 * Runs an FGTS fine calculator screen. It takes admission and dismissal dates plus either the last
 * salary or an FGTS balance, estimates the months worked, computes a 40% or 20% fine and passes
 * the formatted result to ResultadoMultaFGTSActivity. onCreate binds the views and wires the click
 * listeners. The calculate button then drives validateAndCalculate, calculateMonths and
 * calculateFine in turn; calculateFine opens the result screen and then shows an interstitial if
 * one is loaded. The six parsed date ints are shared state: validation writes them, and the month,
 * fine and invalid-dates code read them. Ad callbacks set and clear interstitialAd.
 */
package com.telbetia.indi.rescisaotrabalhista.calculo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoMultaFGTSActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;
import util.DateValidator;

public class CalculoMultaFGTSActivity extends AppCompatActivity {

    /**
     * Null until a load succeeds, and set back to null once the ad is dismissed or fails to show,
     * so showInterstitial then does nothing.
     */
    private InterstitialAd interstitialAd;

    EditText admissionDay;
    EditText admissionMonth;
    EditText admissionYear;
    EditText dismissalDay;
    EditText dismissalMonth;
    EditText dismissalYear;

    EditText salaryField;
    EditText balanceField;

    Button clearButton;
    Button calculateButton;

    ImageView admissionIcon;
    ImageView admissionCalendarIcon;

    ImageView dismissalIcon;
    ImageView dismissalCalendarIcon;

    ImageView salaryIcon;
    ImageView balanceIcon;
    ImageView percentualIcon;

    RadioButton salaryRadio;
    RadioButton balanceRadio;
    RadioButton fine40Radio;
    RadioButton fine20Radio;

    LinearLayout salaryContainer;
    LinearLayout balanceContainer;

    /**
     * Written only by validateAndCalculate, and only when all three fields of that date are
     * filled; until then they hold 0 or the previous values. calculateMonths, calculateFine and
     * showInvalidDatesDialog read them.
     */
    int admissionDayValue;
    int admissionMonthValue;
    int admissionYearValue;
    int dismissalDayValue;
    int dismissalMonthValue;
    int dismissalYearValue;

    /**
     * Captured when the activity object is created and used as the initial selection of both date
     * pickers; Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
     */
    Calendar calendar = Calendar.getInstance();
    int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    int todayMonth = calendar.get(Calendar.MONTH);
    int todayYear = calendar.get(Calendar.YEAR);
    private String TAG = CalculoMultaFGTSActivity.class.getSimpleName();

    /**
     * The parsed date ints are not reset here. Before any later calculation, validateAndCalculate
     * reparses them, or stops while a date field is empty.
     */
    private void clearFields() {
        salaryField.setText("000");
        balanceField.setText("000");
        admissionDay.setText("");
        admissionMonth.setText("");
        admissionYear.setText("");
        dismissalDay.setText("");
        dismissalMonth.setText("");
        dismissalYear.setText("");
        fine40Radio.setChecked(true);
        salaryRadio.setChecked(true);
        showSalaryContainer();
    }

    /**
     * Passes the formatted fine text, a flag that is true for the 20% choice, the month count and
     * whether the balance mode was used, each under a fixed extra key.
     */
    private void openResult(String fine, boolean agreementFine, int months, boolean usedBalance) {
        Intent intent = new Intent(this, ResultadoMultaFGTSActivity.class);
        intent.putExtra("multa", fine);
        intent.putExtra("multaAcordo", agreementFine);
        intent.putExtra("meses", months);
        intent.putExtra("usouSaldo", usedBalance);
        startActivity(intent);
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void showSalaryContainer() {
        salaryContainer.setVisibility(View.VISIBLE);
        balanceContainer.setVisibility(View.GONE);
    }

    private void showBalanceContainer() {
        salaryContainer.setVisibility(View.GONE);
        balanceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Parses each date only when all three of its fields are filled, then checks the fields in
     * screen order. The first empty field gets an error and focus. Only when all six are filled
     * does it check the date order and DateValidator, then calculate.
     */
    private void validateAndCalculate() {
        if (admissionDay.getText().length() > 0 && admissionMonth.getText().length() > 0 && admissionYear.getText().length() > 0) {
            admissionDayValue = Integer.parseInt(admissionDay.getText().toString());
            admissionMonthValue = Integer.parseInt(admissionMonth.getText().toString());
            admissionYearValue = Integer.parseInt(admissionYear.getText().toString());
        }
        if (dismissalDay.getText().length() > 0 && dismissalMonth.getText().length() > 0 && dismissalYear.getText().length() > 0) {
            dismissalDayValue = Integer.parseInt(dismissalDay.getText().toString());
            dismissalMonthValue = Integer.parseInt(dismissalMonth.getText().toString());
            dismissalYearValue = Integer.parseInt(dismissalYear.getText().toString());
        }
        View view;
        // The else-if chain flags only the first empty field, so the user fixes one field per tap.
        if (admissionDay.getText().length() <= 0) {
            admissionDay.setError(getString(R.string.error_message_digite_o_dia_da_admissao));
            view = admissionDay;
        } else if (admissionMonth.getText().length() <= 0) {
            admissionMonth.setError(getString(R.string.error_message_digite_o_mes_da_admissao));
            view = admissionMonth;
        } else if (admissionYear.getText().length() <= 0) {
            admissionYear.setError(getString(R.string.error_message_digite_o_ano_da_admissao));
            view = admissionYear;
        } else if (dismissalDay.getText().length() <= 0) {
            dismissalDay.setError(getString(R.string.error_message_digite_o_dia_da_demissao));
            view = dismissalDay;
        } else if (dismissalMonth.getText().length() <= 0) {
            dismissalMonth.setError(getString(R.string.error_message_digite_o_mes_da_demissao));
            view = dismissalMonth;
        } else {
            // Reaching this branch means the other five fields are non-empty, so with the year
            // filled both parse blocks above have run and the comparisons use fresh values.
            if (dismissalYear.getText().length() > 0) {
                // Dismissal must not precede admission and the day/month pair must be valid
                if (dismissalYearValue < admissionYearValue
                        || dismissalYearValue == admissionYearValue && dismissalMonthValue < admissionMonthValue
                        || dismissalYearValue == admissionYearValue && dismissalMonthValue == admissionMonthValue && dismissalDayValue < admissionDayValue
                        || !DateValidator.isValid(admissionDayValue, admissionMonthValue, dismissalDayValue, dismissalMonthValue)) {
                    // Also shown when DateValidator rejects the day/month pairs, not only when
                    // dismissal precedes admission.
                    showInvalidDatesDialog();
                    return;
                }
                calculateMonths();
                return;
            }
            dismissalYear.setError(getString(R.string.error_message_digite_o_ano_da_demissao));
            view = dismissalYear;
        }
        // Each path that reaches here has assigned view; the paths that calculate or show the
        // dialog return first.
        view.requestFocus();
    }

    /**
     * Must run after setContentView and before onCreate attaches any listener, or the fields would
     * still be null.
     */
    private void bindViews() {
        admissionIcon = findViewById(R.id.ivAdmissao);
        admissionDay = findViewById(R.id.edDiaAdmissao);
        admissionMonth = findViewById(R.id.edMesAdmissao);
        admissionYear = findViewById(R.id.edAnoAdmissao);
        admissionCalendarIcon = findViewById(R.id.ivCalendarioAdmissao);
        dismissalIcon = findViewById(R.id.ivDemissao);
        dismissalDay = findViewById(R.id.edDiaDemissao);
        dismissalMonth = findViewById(R.id.edMesDemissao);
        dismissalYear = findViewById(R.id.edAnoDemissao);
        dismissalCalendarIcon = findViewById(R.id.ivCalendarioDemissao);
        salaryIcon = findViewById(R.id.ivSalario);
        balanceIcon = findViewById(R.id.ivSaldo);
        salaryField = findViewById(R.id.edSalario);
        balanceField = findViewById(R.id.edSaldo);
        clearButton = findViewById(R.id.btLimpar);
        calculateButton = findViewById(R.id.btCalcular);
        percentualIcon = findViewById(R.id.ivPercentual);
        fine20Radio = findViewById(R.id.rdMulta20);
        fine40Radio = findViewById(R.id.rdMulta40);
        salaryRadio = findViewById(R.id.rdSalario);
        balanceRadio = findViewById(R.id.rdSaldo);
        salaryContainer = findViewById(R.id.containerSalario);
        balanceContainer = findViewById(R.id.containerSaldo);
    }

    // Approximates the number of worked months between admission and dismissal
    private void calculateMonths() {
        int years = dismissalYearValue - admissionYearValue;
        int monthDiff = dismissalMonthValue - admissionMonthValue;
        // Rough day span using 30-day months and 365-day years. It only chooses a branch below.
        // Example: 15/03/2020 to 10/02/2022 gives -5 - 30 + 730 = 695.
        int totalDays = (dismissalDayValue - admissionDayValue) + monthDiff * 30 + years * 365;
        if (admissionMonthValue > dismissalMonthValue) {
            years--;
        }
        // Counts the first and last calendar months inclusively: 01/03/2021 to 31/08/2021 gives 8
        // - 3 + 1 = 6.
        int months = dismissalMonthValue - admissionMonthValue + 1;
        // Example 10/11/2021 to 05/02/2022: totalDays is 90 and months is -8, so adding 12 gives 4
        // (Nov, Dec, Jan, Feb). With days in 1–31, every path comes to 12 × raw year difference +
        // month difference + 1.
        if (admissionMonthValue > dismissalMonthValue && totalDays < 365) {
            months += 12;
        } else {
            int yearMonths;
            // Example 15/03/2020 to 10/02/2022: years drops to 1 and months starts at 0. It gets
            // 12 here and 12 more from yearMonths, giving 24.
            if (admissionMonthValue > dismissalMonthValue && totalDays >= 365) {
                yearMonths = years * 12;
                months += 12;
            } else {
                yearMonths = years * 12;
            }
            months += yearMonths;
        }
        calculateFine(months);
    }

    /**
     * Balance mode takes the percentage of the entered balance directly. Salary mode first
     * estimates the deposits at 8% of salary per month. Example: salary 3000, admission day 15,
     * dismissal day 10, 24 months. The daily rate is 100, the first month gives 16 × 100 × 0.08 =
     * 128 and the last 80. That makes 240 × 22 + 208 = 5488, plus 2 × 240 = 5968, so the 40% fine
     * is 2387.20.
     */
    private void calculateFine(int months) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        // The mode comes from balanceRadio alone, not from which container is visible.
        if (balanceRadio.isChecked()) {
            // In this mode the month count is only passed through to the result screen.
            double balance = CurrencyFieldValidator.getValue(balanceField);
            double fine40 = 0.4 * balance;
            double fine20 = balance * 0.2;
            if (fine40Radio.isChecked()) {
                openResult(currencyFormat.format(fine40), false, months, true);
            } else {
                openResult(currencyFormat.format(fine20), true, months, true);
            }
        } else {
            double salary = CurrencyFieldValidator.getValidatedValue(salaryField, getString(R.string.error_message_digite_o_valor_do_ultimo_salario));
            // Returning here skips both the result screen and the interstitial.
            if (salary <= 0.0 || months <= 0) {
                return;
            }
            double dailySalary = salary / 30.0;
            // Partial deposits for the first and last months
            double firstMonthDeposit = (admissionDayValue < 30 ? 30 - admissionDayValue + 1 : 30) * dailySalary * 0.08;
            double lastMonthDeposit = dailySalary * dismissalDayValue * 0.08;
            double deposits;
            // With two months or fewer, no proration is applied and every month counts a full
            // deposit.
            if (months > 2) {
                deposits = salary * 0.08 * (months - 2) + firstMonthDeposit + lastMonthDeposit;
            } else {
                deposits = salary * 0.08 * months;
            }
            // One extra deposit per full year
            if (months >= 12) {
                // Integer division counts whole years first: 23 months adds one deposit and 24
                // adds two.
                deposits += months / 12 * (salary * 0.08);
            }
            double fine40 = 0.4 * deposits;
            double fine20 = 0.2 * deposits;
            // The second openResult argument is true only for the 20% choice.
            if (fine40Radio.isChecked()) {
                openResult(currencyFormat.format(fine40), false, months, false);
            } else {
                openResult(currencyFormat.format(fine20), true, months, false);
            }
        }
        // Runs after startActivity in both modes.
        showInterstitial();
    }

    /**
     * Opened from the balance icon and the balance radio. Neither button checks balanceRadio; the
     * negative one re-checks salaryRadio so the mode matches the salary container.
     */
    private void showUseBalanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.atencao_));
        builder.setMessage(getString(R.string.dialog_usar_saldo));
        builder.setPositiveButton(getString(R.string.dialog_positive_usar_saldo),
                (dialog, which) -> showBalanceContainer());
        builder.setNegativeButton(getString(R.string.dialog_negative_usar_saldo),
                (dialog, which) -> {
                    showSalaryContainer();
                    salaryRadio.setChecked(true);
                });
        builder.show();
    }

    /**
     * Loading is asynchronous. interstitialAd stays null until onAdLoaded runs, so a calculation
     * made earlier opens the result without an ad.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_resultado), adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(TAG, "onAdLoaded");
                // Registered before the ad can be shown, so dismissal or a show failure clears the
                // field and the same ad is never shown twice.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        Log.d(TAG, "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d(TAG, "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * The empty positive listener only closes the dialog.
     */
    public void showAdmissionHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_adimissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_admissao));
        builder.setPositiveButton(getString(R.string.ok_minusculo), (dialog, which) -> { }).show();
    }

    /**
     * Order matters: the layout must be set before bindViews, and bindViews before any listener is
     * attached. The ads SDK is initialized before the banner and interstitial requests.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multa_fgts);
        bindViews();
        AdView adView = findViewById(R.id.adView);
        MobileAds.initialize(this, initializationStatus -> { });
        adView.loadAd(new AdRequest.Builder().build());
        loadInterstitial();
        // DatePickerDialog reports zero-based months, hence month + 1 when filling the text field.
        admissionCalendarIcon.setOnClickListener(view ->
                new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
                    admissionDay.setText(String.valueOf(dayOfMonth));
                    admissionMonth.setText(String.valueOf(month + 1));
                    admissionYear.setText(String.valueOf(year));
                }, todayYear, todayMonth, todayDay).show());
        dismissalCalendarIcon.setOnClickListener(view ->
                new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
                    dismissalDay.setText(String.valueOf(dayOfMonth));
                    dismissalMonth.setText(String.valueOf(month + 1));
                    dismissalYear.setText(String.valueOf(year));
                }, todayYear, todayMonth, todayDay).show());
        Locale locale = new Locale("pt", "BR");
        // Each watcher formats its own field as Brazilian currency while the user types.
        salaryField.addTextChangedListener(new CurrencyTextWatcher(salaryField, locale));
        balanceField.addTextChangedListener(new CurrencyTextWatcher(balanceField, locale));
        showSalaryContainer();
        admissionIcon.setOnClickListener(view -> showAdmissionHelp());
        dismissalIcon.setOnClickListener(view -> showDismissalHelp());
        salaryIcon.setOnClickListener(view -> showBaseSalaryHelp());
        balanceIcon.setOnClickListener(view -> showUseBalanceDialog());
        percentualIcon.setOnClickListener(view -> showPercentualHelp());
        clearButton.setOnClickListener(view -> clearFields());
        calculateButton.setOnClickListener(view -> validateAndCalculate());
        // The salary radio switches containers directly, while the balance radio goes through the
        // confirmation dialog.
        salaryRadio.setOnClickListener(view -> showSalaryContainer());
        balanceRadio.setOnClickListener(view -> showUseBalanceDialog());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_duvidas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_settings item opens the FGTS doubts dialog instead of a settings screen.
        if (item.getItemId() == R.id.action_settings) {
            showDoubtsDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds its message from the parsed ints, not the text fields, so dates appear without zero
     * padding, e.g. 5/3/2021.
     */
    public void showInvalidDatesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.atencao_));
        builder.setMessage("Por favor verifique as datas. A data de demiss\u00e3o n\u00e3o pode ser anterior a data de admiss\u00e3o.\n\nVoc\u00ea selecionou as seguintes datas:\n\nData de Admiss\u00e3o: "
                + admissionDayValue + "/" + admissionMonthValue + "/" + admissionYearValue
                + "\n\nData de Demiss\u00e3o: " + dismissalDayValue + "/" + dismissalMonthValue + "/" + dismissalYearValue);
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }

    public void showDismissalHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.data_de_demissao);
        builder.setMessage(getString(R.string.texto_demissao_data_de_demissao));
        builder.setPositiveButton(getString(R.string.ok_minusculo), (dialog, which) -> { }).show();
    }

    public void showPercentualHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.percentual);
        builder.setMessage(R.string.texto_fgts_multa_percentual);
        // A null listener still closes the dialog when OK is tapped.
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }

    public void showBaseSalaryHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_salario_base);
        builder.setMessage(getString(R.string.texto_salario_base));
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }

    /**
     * Opened from the options menu item handled in onOptionsItemSelected.
     */
    public void showDoubtsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.duvidas));
        builder.setMessage(getString(R.string.texto_duvidas_multa_fgts));
        builder.setPositiveButton(getString(R.string.ok_minusculo), null);
        builder.show();
    }
}
