/*
 * Collects an admission date, a dismissal date and a last salary, then estimates the months worked
 * and an FGTS balance at 8% of that salary. The calculate button triggers calculate(), which
 * parses the six date fields into int fields, validates them in order, and passes control to
 * computeMonths() and then calculateFgts(). calculateFgts() formats the results, opens
 * ResultadoFGTSActivity and shows any loaded interstitial ad. The date ints are shared state:
 * calculate() writes them, and the month count, the money calculation and the invalid-dates dialog
 * read them. onCreate must bind the views before it attaches listeners, and it starts the banner
 * and interstitial ad loads.
 */
package com.telbetia.indi.rescisaotrabalhista.calculo;

import com.google.android.gms.ads.AdError;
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

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoFGTSActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;
import util.DateValidator;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Screen state lives in instance fields, so a calculation depends on the values parsed by the most
 * recent calculate() call.
 */
public class CalculoFGTSActivity extends androidx.appcompat.app.AppCompatActivity {

  /**
   * Tag used by the interstitial ad callbacks in their log messages.
   */
  private String logTag = "CalculoFGTSActivity";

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
   * Parsed date parts hold 1-based months as typed. They default to 0 and keep their previous
   * values when a group of three fields is not complete.
   */
  int admissionDay;
  int admissionMonth;
  int admissionYear;
  int dismissalDay;
  int dismissalMonth;
  int dismissalYear;
  /**
   * The date is captured once, when the activity instance is constructed. Both date pickers open
   * on this date. The month is zero-based, as Calendar and DatePickerDialog both expect.
   */
  Calendar calendar = Calendar.getInstance();
  int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
  int currentMonth = calendar.get(Calendar.MONTH);
  int currentYear = calendar.get(Calendar.YEAR);
  /**
   * Stays null until a load succeeds, and is set back to null once the ad is dismissed or fails to
   * show.
   */
  private InterstitialAd interstitialAd;

  /**
   * Handles clicks on the btCalcular button.
   */
  private void onCalculateClicked(final View view) {
    this.calculate();
  }

  /**
   * Handles clicks on the btLimpar button.
   */
  private void onClearClicked(final View view) {
    this.clearFields();
  }

  /**
   * Clears all the date fields and resets the salary.
   */
  private void clearFields() {
    // clear everything
    this.salaryField.setText("000");
    // The salary gets a zero-digit placeholder instead of an empty string, and focus moves to it.
    // The date fields are emptied, so the next calculate() flags the admission day first.
    this.salaryField.requestFocus();
    this.admissionDayField.setText("");
    this.admissionMonthField.setText("");
    this.admissionYearField.setText("");
    this.dismissalDayField.setText("");
    this.dismissalMonthField.setText("");
    this.dismissalYearField.setText("");
  }

  /**
   * Opens the result screen.
   */
  private void openResultScreen(final String fgtsResultado, final int fgtsMeses, final String salario) {
    // The result screen receives the formatted balance, the month count as an int and the
    // formatted salary under these three keys. Renaming a key changes what that screen gets.
    final Intent openResultScreen = new Intent(this, ResultadoFGTSActivity.class);
    openResultScreen.putExtra("saldo", fgtsResultado);
    openResultScreen.putExtra("meses", fgtsMeses);
    openResultScreen.putExtra("salario", salario);
    startActivity(openResultScreen);
  }

  /**
   * Shows the interstitial ads.
   */
  private void showInterstitialAd() {
    // The ad may not have loaded yet, or may already have been shown and cleared. In either case
    // no ad appears.
    if (this.interstitialAd != null) {
      interstitialAd.show(CalculoFGTSActivity.this);
    }
  }

  /**
   * A group is parsed only when all three of its fields are non-empty. The checks then run in a
   * fixed order, so only the first empty field gets an error and focus.
   */
  private void calculate() {
    if(this.admissionDayField.getText().length() > 0 && this.admissionMonthField.getText().length() > 0 && this.admissionYearField.getText().length() > 0) {
      this.admissionDay = Integer.parseInt(this.admissionDayField.getText().toString());
      this.admissionMonth = Integer.parseInt(this.admissionMonthField.getText().toString());
      this.admissionYear = Integer.parseInt(this.admissionYearField.getText().toString());
    }
    if(this.dismissalDayField.getText().length() > 0 && this.dismissalMonthField.getText().length() > 0 && this.dismissalYearField.getText().length() > 0) {
      this.dismissalDay = Integer.parseInt(this.dismissalDayField.getText().toString());
      this.dismissalMonth = Integer.parseInt(this.dismissalMonthField.getText().toString());
      this.dismissalYear = Integer.parseInt(this.dismissalYearField.getText().toString());
    }
    View focusView;
     // Emptiness is checked on the text and not on the parsed ints, because the ints can hold
     // stale values from an earlier run.
     if(this.admissionDayField.getText().length() <= 0) {
      this.admissionDayField.setError(this.getString(R.string.error_message_digite_o_dia_da_admissao));
      focusView = this.admissionDayField;
    }
    else if(this.admissionMonthField.getText().length() <= 0) {
      this.admissionMonthField.setError(this.getString(R.string.error_message_digite_o_mes_da_admissao));
      focusView = this.admissionMonthField;
    }
    else if(this.admissionYearField.getText().length() <= 0) {
      this.admissionYearField.setError(this.getString(R.string.error_message_digite_o_ano_da_admissao));
      focusView = this.admissionYearField;
    }
    else if(this.dismissalDayField.getText().length() <= 0) {
      this.dismissalDayField.setError(this.getString(R.string.error_message_digite_o_dia_da_demissao));
      focusView = this.dismissalDayField;
    }
    else if(this.dismissalMonthField.getText().length() <= 0) {
      this.dismissalMonthField.setError(this.getString(R.string.error_message_digite_o_mes_da_demissao));
      focusView = this.dismissalMonthField;
    }
    else if(this.dismissalYearField.getText().length() <= 0) {
      this.dismissalYearField.setError(this.getString(R.string.error_message_digite_o_ano_da_demissao));
      focusView = this.dismissalYearField;
    }
    else if(this.dismissalYear < this.admissionYear || this.dismissalYear ==
        this.admissionYear && this.dismissalMonth < this.admissionMonth || this.dismissalYear == this.admissionYear
        && this.dismissalMonth == this.admissionMonth && this.dismissalDay < this.admissionDay || !DateValidator.isValid(this.admissionDay, this.admissionMonth, this.dismissalDay, this.dismissalMonth)) {
      // Dates are compared by year, then month, then day, so an equal date passes. For example,
      // admission 10/5/2020 and dismissal 9/5/2020 fail on the day and open this dialog.
      // DateValidator receives only day/month pairs. Returning here skips the focus request.
      showInvalidDatesDialog();
      return;
    }
    // No errors!
    else {
      // No errors, compute months
      computeMonths();
      // Returning here keeps a valid run from reaching the focus request, whose variable is
      // unassigned on this path.
      return;
    }
    // There was an error. Focus the first form field with an error.
    focusView.requestFocus();
  }

  /**
   * findViewById needs the layout set first, so this runs after setContentView and before any
   * listener uses the fields.
   */
  private void bindViews() {
    this.admissionIcon = findViewById(R.id.ivAdmissao);
    this.admissionDayField = findViewById(R.id.edDiaAdmissao);
    this.admissionMonthField = findViewById(R.id.edMesAdmissao);
    this.admissionYearField = findViewById(R.id.edAnoAdmissao);
    this.admissionCalendarIcon = findViewById(R.id.ivCalendarioAdmissao);
    this.dismissalIcon = findViewById(R.id.ivDemissao);
    this.dismissalDayField = findViewById(R.id.edDiaDemissao);
    this.dismissalMonthField = findViewById(R.id.edMesDemissao);
    this.dismissalYearField = findViewById(R.id.edAnoDemissao);
    this.dismissalCalendarIcon = findViewById(R.id.ivCalendarioDemissao);
    this.salaryIcon = findViewById(R.id.ivSalario);
    this.salaryField = findViewById(R.id.edSalario);
    this.clearButton = findViewById(R.id.btLimpar);
    this.calculateButton = findViewById(R.id.btCalcular);
  }

  // Calcula o numero de meses trabalhado a partir das datas especificadas pelo
  // usuario
  private void computeMonths() {
    // Months are counted inclusively, so the admission and dismissal months both count as partial
    // months. For example, 15/3/2020 to 10/7/2022 gives anoSaldo 2 and mesesAdicionais 7-3+1=5,
    // which yields 2*12+5=29.
    int anoSaldo = this.dismissalYear - this.admissionYear;
    int mesSaldo = this.dismissalMonth - this.admissionMonth;
    int diasSaldo = this.dismissalDay - this.admissionDay;
    // A rough day count using 365-day years and 30-day months. It only chooses between the two
    // branches below for a month wrap. For 20/10/2021 to 5/2/2022 it gives 365-240-15=110.
    int diasSaldoTotal = anoSaldo * 365 + (mesSaldo) * 30 + diasSaldo;
    // When the dismissal month is earlier in the year, one year is borrowed because the last year
    // is incomplete.
    if (this.admissionMonth > this.dismissalMonth) {
      anoSaldo -= 1;
    }
    // The result is negative when the months wrap. For October to February it gives 2-10+1=-7, so
    // adding 12 yields the 5 months from October through February.
    int mesesAdicionais = this.dismissalMonth - this.admissionMonth + 1;
    if(this.admissionMonth > this.dismissalMonth && diasSaldoTotal < 365) {
      mesSaldo =  12 + mesesAdicionais; // Considere os meses de admissao relacionado ao ano, meia quantidade de meses do ano retirado o mes admissao
    } else if (this.admissionMonth > this.dismissalMonth && diasSaldoTotal >= 365) {
      mesSaldo =  anoSaldo * 12 + mesesAdicionais + 12; // Considere todos meses + admissao + 12;
    } else {
      mesSaldo = anoSaldo * 12 + mesesAdicionais;
    }
    // A dismissal in 10/2020 and 2/2022 form ends up here as 1*12-7+12=17. That matches October
    // 2020 through February 2022, inclusive.
    this.calculateFgts(mesSaldo);
  }

  /**
   * Converts the month count into money. A non-positive salary or month count returns without
   * opening the result screen.
   */
  private void calculateFgts(int fgtsMeses) {
    double vrSalario = CurrencyFieldValidator.getValidatedValue(this.salaryField, getString(R.string.error_message_digite_o_valor_do_ultimo_salario));
    // Verificar se usuario forneceu um salario
    if (vrSalario <= 0) {
      return;
    }
    if (fgtsMeses <= 0) {
      return;
    }

    /**
     * Calcula o FGTS deste usuario em um determinado mes, tanto pro mes da admissao quanto o
     * mes da demissao
     */
    double mesAdmissao;
    // O mes da admissao deve ter uma logica especial
    if (this.admissionDay < 30) {
      // The admission month is paid from the admission day through day 30 inclusive. With a salary
      // of 3000 and admission day 15, this is 100 per day times 16 days = 1600, and 8% of that is
      // 128.
      double salarioPorDia = vrSalario / 30;
      mesAdmissao = salarioPorDia * (30 - this.admissionDay + 1);
      mesAdmissao = mesAdmissao * 0.08;
    } else {
      // A day of 30 or 31 takes this branch and counts the full month, so 3000 gives 240.
      mesAdmissao = 30 * (vrSalario / 30);
      mesAdmissao = mesAdmissao * 0.08;
    }

    double mesDemissao;
    // O mesmo para o mes da demissao
    double salarioPorDia;
    salarioPorDia = vrSalario / 30;
    // The dismissal month is paid for the days up to the dismissal day. Day 10 with a salary of
    // 3000 gives 100*10*0.08 = 80.
    mesDemissao = salarioPorDia * this.dismissalDay;
    mesDemissao = mesDemissao * 0.08;

    double fgtsTotal;

    // With more than two months, the first and last months are prorated and the fgtsMeses-2 months
    // between them are full. For 29 months this is 128 + 240*27 + 80 = 6688.
    if (fgtsMeses > 2) {
      final double fgtsMensal = vrSalario * 0.08;
      double fgtsMeio = fgtsMensal * (fgtsMeses - 2);
      fgtsTotal = mesAdmissao + fgtsMeio + mesDemissao;
    } else { // se menor
      double fgtsMensal;
      // With one or two months, no proration applies and each month counts as a full 8% deposit.
      fgtsMensal = vrSalario * 0.08;
      fgtsTotal = fgtsMensal * fgtsMeses;
    }

    /**
     * Verifica o decimo terceiro
     */
    if (fgtsMeses >= 12) {
      // Integer division adds one extra monthly deposit for each complete 12 months. For 29
      // months, 29/12 = 2, which adds 480 and brings the total to 7168.
      int numeroDecimos = fgtsMeses / 12;

      double percentual = 0.08;
      double baseDecimoTerceiro = (vrSalario) * percentual;

      double valorDecimoTerceiro = baseDecimoTerceiro * numeroDecimos;
      fgtsTotal += valorDecimoTerceiro;
    }

    // Creates a format with the Brazilian currency format, this will be used to format
    // the money result in a text like "R$ 4500,00"
    NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
    // Both the balance and the salary are formatted as Brazilian real amounts before they are sent
    // as text.
    final String formattedFgts = formatter.format(fgtsTotal);
    final String formattedSalary = formatter.format(vrSalario);
    this.openResultScreen(formattedFgts, fgtsMeses, formattedSalary);
    // Shows the interstitial ad after opening the result screen
    this.showInterstitialAd();
  }



  /**
   * The layout is set first because bindViews and the adView lookup depend on it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calculo_fgts);

    this.bindViews();

    final AdView adView = findViewById(R.id.adView);

    // initializeAds:
    MobileAds.initialize(this, CalculoFGTSActivity::onAdsInitialized);

    // The banner and the interstitial use separate requests. The banner load starts right after
    // the SDK initialize call, without waiting for its callback.
    final AdRequest adRequest = new AdRequest.Builder().build();

    adView.loadAd(adRequest);

    /////////// Creating interstitial ads
    loadInterstitialAd();

    /////////// Setup listeners for the buttons ///////////
    final View.OnClickListener showAdmissionDatePickerListener = this::showAdmissionDatePicker;
    // The calendar icons open date pickers that fill the day, month and year fields for admission
    // and dismissal.
    admissionCalendarIcon.setOnClickListener(showAdmissionDatePickerListener);
    final View.OnClickListener showDismissalDatePickerListener = this::showDismissalDatePicker;
    dismissalCalendarIcon.setOnClickListener(showDismissalDatePickerListener);
    final Locale currentLocale = new Locale("pt", "BR");

    // The watcher edits the salary text as the user types, in the pt-BR locale. The value is read
    // back through CurrencyFieldValidator in calculateFgts.
    final CurrencyTextWatcher currencyTextWatcher = new CurrencyTextWatcher(this.salaryField, currentLocale);
    this.salaryField.addTextChangedListener(currencyTextWatcher);

    // The icons beside each input open help dialogs for that input.
    this.admissionIcon.setOnClickListener(this::onAdmissionHelpClick);
    this.dismissalIcon.setOnClickListener(this::onDismissalHelpClick);
    this.salaryIcon.setOnClickListener(this::onSalaryHelpClick);

    this.clearButton.setOnClickListener(this::onClearClicked);
    this.calculateButton.setOnClickListener(this::onCalculateClicked);
  }

  /**
   * The initialization status is ignored, and nothing waits on this callback.
   */
  private static void onAdsInitialized(InitializationStatus initializationStatus) {
  }

  /**
   * Loading is asynchronous, so interstitialAd may still be null when the first result screen
   * opens. No branch in these callbacks starts a new load.
   */
  public void loadInterstitialAd() {
    final AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(this,
                       getString(R.string.interstitial_ad_unit_id_resultado),
                       adRequest, new InterstitialAdLoadCallback() {
                         @Override
                         public void onAdFailedToLoad(LoadAdError loadAdError) {
                           // A failed load leaves the field null, so showInterstitialAd does
                           // nothing.
                           Log.i(logTag, loadAdError.getMessage());
                           interstitialAd = null;
                         }

                         @Override
                         public void onAdLoaded(InterstitialAd ad) {
                           // The interstitialAd reference will be null until
                           // an ad is loaded.
                           interstitialAd = ad;
                           Log.i(logTag, "onAdLoaded");

                           // Both the dismissed path and the failed-to-show path clear the field,
                           // so each loaded ad is shown at most once.
                           ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                       });
  }

  /**
   * Shows help text for the admission date fields.
   */
  public void showAdmissionHelpDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // set title
    builder.setTitle(R.string.data_de_adimissao);

    // set dialog message
    builder.setMessage(this.getString(R.string.texto_demissao_data_de_admissao));

    // set button
    builder.setPositiveButton(this.getString(R.string.ok_minusculo), (dialog, which) -> {
      onAdmissionHelpOk(dialog, which);
    }).show();
  }

  /**
   * The button handler adds no behaviour, so tapping OK only closes the dialog.
   */
  private static void onAdmissionHelpOk(DialogInterface dialog, int which) {

  }

  /**
   * Lists both dates as day/month/year, built from the parsed ints with 1-based months.
   */
  public void showInvalidDatesDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // set title
    builder.setTitle(this.getString(R.string.atencao_));

    // set dialog message
    builder.setMessage("Por favor verifique as datas. A data de demiss\u00e3o n\u00e3o pode ser anterior a " + "data de admiss\u00e3o.\n\nVoc\u00ea selecionou as seguintes datas:\n\n" + "Data de Admiss\u00e3o: " + this.admissionDay + "/" + this.admissionMonth + "/" + this.admissionYear + "\n\nData de Demiss\u00e3o: " + this.dismissalDay + "/" + this.dismissalMonth + "/" + this.dismissalYear);

    // set button
    builder.setPositiveButton(this.getString(R.string.ok_minusculo), null);
    builder.show();
  }

  /**
   * Shows help text for the dismissal date fields.
   */
  public void showDismissalHelpDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // set title
    builder.setTitle(R.string.data_de_demissao);

    // set dialog message
    builder.setMessage(this.getString(R.string.texto_demissao_data_de_demissao));

    // set button
    builder.setPositiveButton(this.getString(R.string.ok_minusculo), (dialog, which) -> {
      onDismissalHelpOk(dialog, which);
    }).show();
  }

  private static void onDismissalHelpOk(DialogInterface dialog, int which) {
  }

  /**
   * Shows help text for the salary field.
   */
  public void showSalaryHelpDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // set title
    builder.setTitle(R.string.titulo_salario_base);

    // set dialog message
    builder.setMessage(this.getString(R.string.texto_salario_base));

    // set button
    builder.setPositiveButton(this.getString(R.string.ok_minusculo), null);
    builder.show();
  }

  /**
   * The picker delivers a zero-based month, so 1 is added to keep the fields consistent with typed
   * 1..12 values. Only the text changes; the ints are parsed later by calculate().
   */
  private void onAdmissionDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.admissionDayField.setText(String.valueOf(dayOfMonth));
    this.admissionMonthField.setText(String.valueOf(monthOfYear + 1));
    this.admissionYearField.setText(String.valueOf(year));
  }

  /**
   * Opens on the date captured when the activity was created, not on the date currently in the
   * fields.
   */
  private void showAdmissionDatePicker(View v) {
    // set date picker for current date
    // add pickerListener listener to date picker
    new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
      this.onAdmissionDateSet(view, year, monthOfYear, dayOfMonth);
    }, this.currentYear, this.currentMonth, this.currentDay).show();
  }

  /**
   * Applies the same 1-based month conversion as the admission picker.
   */
  private void onDismissalDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.dismissalDayField.setText(String.valueOf(dayOfMonth));
    this.dismissalMonthField.setText(String.valueOf(monthOfYear + 1));
    this.dismissalYearField.setText(String.valueOf(year));
  }

  private void onAdmissionHelpClick(View view) {
    this.showAdmissionHelpDialog();
  }

  private void onDismissalHelpClick(View view) {
    this.showDismissalHelpDialog();
  }

  private void onSalaryHelpClick(View view) {
    this.showSalaryHelpDialog();
  }

  /**
   * Also opens on the creation-time date.
   */
  private void showDismissalDatePicker(View v) {
    // set date picker for current date
    // add pickerListener listener to date picker
    new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
      this.onDismissalDateSet(view, year, monthOfYear, dayOfMonth);
    }, this.currentYear, this.currentMonth, this.currentDay).show();
  }

  /**
   * Inflates the menu_duvidas menu into the options menu.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    this.getMenuInflater().inflate(R.menu.menu_duvidas, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    // noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      // This menu id opens the FGTS doubts dialog, not a settings screen.
      this.showDoubtsDialog();
      return true;
    }

    // Any other item falls through to the default handling.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the general FGTS help text with a single OK button.
   */
  public void showDoubtsDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // set title
    builder.setTitle(this.getString(R.string.duvidas));

    // set dialog message
    builder.setMessage(this.getString(R.string.texto_duvidas_fgts));

    // set button
    builder.setPositiveButton(this.getString(R.string.ok_minusculo), null);
    builder.show();
  }

}
