/*
 * Collects up to twelve monthly salary amounts in currency-formatted fields, averages the amounts
 * that are above zero, and opens a result screen with the formatted average and the list of
 * amounts used. onCreate binds the views and gives each field its own CurrencyTextWatcher for the
 * pt-BR locale. It also requests a banner ad and preloads one interstitial. The calculate button
 * runs calculateAverage, which starts the result screen and then shows the interstitial through
 * the shared interstitialAd field. The load callback fills that field, and the field is cleared
 * after a load failure, a dismissal or a failed show. The clear button resets every field, and the
 * options menu opens a help dialog.
 */
package com.telbetia.indi.rescisaotrabalhista.calculo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.R;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoMediaSalarialActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import salaries.SalaryEntry;

import util.CurrencyFieldValidator;
import util.CurrencyTextWatcher;

public class CalculoMediaSalarialActivity extends AppCompatActivity {

    /**
     * Stays null until a load succeeds and returns to null after a load failure, a dismissal or a
     * failed show. showInterstitialAd relies on this null check to decide whether an ad can be
     * shown, and within this class loadInterstitialAd is called only from onCreate.
     */
    private InterstitialAd interstitialAd;
    /**
     * Tag used by every Log call in the ad callbacks.
     */
    private String logTag = "CalculoMediaSalarialActivity";
    Button bt_calcular, bt_limpar;
    /**
     * The twelve amount fields, in the order calculateAverage reads them and the order of the
     * entries it builds; clearFields resets them all.
     */
    EditText sal1, sal2, sal3, sal4, sal5, sal6, sal7, sal8, sal9, sal10, sal11, sal12;

    /**
     * MobileAds.initialize hands its status to this method, which ignores it, so the ad requests
     * in onCreate are issued without waiting for initialization to finish.
     */
    private static void handleAdsInitialization(InitializationStatus initializationStatus) {
        // Nothing to do once the SDK reports its initialization status.
    }

    private void onCalculateClick(View v) {
        calculateAverage();
    }

    private void onClearClick(View v) {
        clearFields();
    }

    /**
     * The average arrives already formatted as a string under "valorMedia" and the entries under
     * "listaSalarios", so the result screen must read these exact keys.
     * putParcelableArrayListExtra requires SalaryEntry to be Parcelable.
     */
    private void openResultScreen(String averageFormatted, ArrayList<SalaryEntry> salaryEntries) {
        Intent intent = new Intent(this, ResultadoMediaSalarialActivity.class);
        intent.putExtra("valorMedia", averageFormatted);
        intent.putParcelableArrayListExtra("listaSalarios", salaryEntries);
        startActivity(intent);
    }

    /**
     * When no ad has loaded yet, or the last one failed or was already used, this does nothing and
     * the user sees no interstitial.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Each field's value comes from CurrencyFieldValidator.getValue. Only amounts greater than
     * zero are added to the total, counted, and stored as a SalaryEntry with an empty description,
     * in field order. Blank or zero fields are left out rather than averaged in as zero. For
     * example, 1000 in the first field, 2000 in the third field and zero elsewhere gives a total
     * of 3000, a count of 2 and an average of 1500.
     */
    public void calculateAverage() {

        double valorSal1 = CurrencyFieldValidator.getValue(sal1);
        double valorSal2 = CurrencyFieldValidator.getValue(sal2);
        double valorSal3 = CurrencyFieldValidator.getValue(sal3);
        double valorSal4 = CurrencyFieldValidator.getValue(sal4);
        double valorSal5 = CurrencyFieldValidator.getValue(sal5);
        double valorSal6 = CurrencyFieldValidator.getValue(sal6);
        double valorSal7 = CurrencyFieldValidator.getValue(sal7);
        double valorSal8 = CurrencyFieldValidator.getValue(sal8);
        double valorSal9 = CurrencyFieldValidator.getValue(sal9);
        double valorSal10 = CurrencyFieldValidator.getValue(sal10);
        double valorSal11 = CurrencyFieldValidator.getValue(sal11);
        double valorSal12 = CurrencyFieldValidator.getValue(sal12);

        double totalSalarios, mediaSalarios;
        double contadorMediaSalario;
        // The count is a double, so the division below is floating-point and never integer
        // division.
        totalSalarios = contadorMediaSalario = 0;
        ArrayList<SalaryEntry> salaryEntries = new ArrayList<>();

        if (valorSal1 > 0) {
            totalSalarios = valorSal1 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal1);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal2 > 0) {
            totalSalarios = valorSal2 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal2);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal3 > 0) {
            totalSalarios = valorSal3 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal3);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal4 > 0) {
            totalSalarios = valorSal4 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal4);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal5 > 0) {
            totalSalarios = valorSal5 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal5);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal6 > 0) {
            totalSalarios = valorSal6 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal6);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal7 > 0) {
            totalSalarios = valorSal7 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal7);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal8 > 0) {
            totalSalarios = valorSal8 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal8);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal9 > 0) {
            totalSalarios = valorSal9 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal9);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal10 > 0) {
            totalSalarios = valorSal10 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal10);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal11 > 0) {
            totalSalarios = valorSal11 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal11);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }
        if (valorSal12 > 0) {
            totalSalarios = valorSal12 + totalSalarios;
            contadorMediaSalario = contadorMediaSalario + 1;
            SalaryEntry salaryEntry = new SalaryEntry();
            salaryEntry.setValue(valorSal12);
            salaryEntry.setDescription("");
            salaryEntries.add(salaryEntry);
        }

        // With no positive amount the count is 0, and 0.0 / 0.0 gives NaN. That result is never
        // shown because the empty-list branch below takes over.
        mediaSalarios = totalSalarios / contadorMediaSalario;

        // Formats in Brazilian real style, with dots for grouping and a comma before the two
        // decimal places, so 1500.0 becomes the real symbol followed by 1.500,00.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        // The list size always equals the counter, so this test means at least one positive amount
        // was found. The result activity is started first and the interstitial is requested
        // afterwards.
        if (salaryEntries.size() > 0) {
            openResultScreen(nf.format(mediaSalarios), salaryEntries);
            showInterstitialAd();
        } else {
            // If nothing was entered, the error is attached to the first field and focus moves
            // there, with no navigation.
            sal1.setError(getString(R.string.error_preencha_um_dos_campos));
            sal1.requestFocus();
        }
    }

    /**
     * Passing a null listener to the positive button means OK only dismisses the dialog.
     */
    public void showHelpDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.duvidas));
        alertDialog.setMessage(R.string.texto_duvidas_media);
        alertDialog.setPositiveButton(getString(R.string.ok_minusculo), null);
        alertDialog.show();
    }

    /**
     * setText triggers each field's CurrencyTextWatcher just as typing would. The first field gets
     * focus so that input starts at the top.
     */
    public void clearFields() {
        sal1.setText("000");
        sal1.requestFocus();
        sal2.setText("000");
        sal3.setText("000");
        sal4.setText("000");
        sal5.setText("000");
        sal6.setText("000");
        sal7.setText("000");
        sal8.setText("000");
        sal9.setText("000");
        sal10.setText("000");
        sal11.setText("000");
        sal12.setText("000");
    }

    /**
     * The load is asynchronous, so interstitialAd stays null until onAdLoaded runs. A calculation
     * made before then shows no interstitial.
     */
    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        String adId = getString(R.string.interstitial_ad_unit_id_resultado);

        InterstitialAd.load(this,
                adId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Log.i(logTag, adError.getMessage());
                        // Clearing the field keeps showInterstitialAd from using a failed ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The parameter has the same name as the field, so the qualified this is
                        // needed to store the ad in the activity rather than in the parameter.
                        CalculoMediaSalarialActivity.this.interstitialAd = interstitialAd;
                        Log.i(logTag, "onAdLoaded");
                        // Both the dismiss and the failed-show handlers set the field to null, so
                        // an ad that was already used is never shown a second time.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                CalculoMediaSalarialActivity.this.interstitialAd = null;
                                Log.d(logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                CalculoMediaSalarialActivity.this.interstitialAd = null;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must provide every id looked up below. If one is missing, findViewById
        // returns null and the next call on that view throws NullPointerException.
        setContentView(R.layout.activity_media_salario);

        AdView adView = findViewById(R.id.adView);
        // The banner and interstitial requests below are issued right after this call, not from
        // inside its completion callback.
        MobileAds.initialize(this, initializationStatus -> handleAdsInitialization(initializationStatus));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadInterstitialAd();

        bt_calcular = findViewById(R.id.btCalcular);
        bt_limpar = findViewById(R.id.btLimpar);
        // This is the same locale calculateAverage uses to format the average, so input and output
        // share a currency style.
        Locale ptBr = new Locale("pt", "BR");

        sal1 = findViewById(R.id.sal1);
        // Each watcher is bound to its own field, so a single instance is never shared between
        // fields.
        sal1.addTextChangedListener(new CurrencyTextWatcher(sal1, ptBr));
        sal2 = findViewById(R.id.sal2);
        sal2.addTextChangedListener(new CurrencyTextWatcher(sal2, ptBr));
        sal3 = findViewById(R.id.sal3);
        sal3.addTextChangedListener(new CurrencyTextWatcher(sal3, ptBr));
        sal4 = findViewById(R.id.sal4);
        sal4.addTextChangedListener(new CurrencyTextWatcher(sal4, ptBr));
        sal5 = findViewById(R.id.sal5);
        sal5.addTextChangedListener(new CurrencyTextWatcher(sal5, ptBr));
        sal6 = findViewById(R.id.sal6);
        sal6.addTextChangedListener(new CurrencyTextWatcher(sal6, ptBr));
        sal7 = findViewById(R.id.sal7);
        sal7.addTextChangedListener(new CurrencyTextWatcher(sal7, ptBr));
        sal8 = findViewById(R.id.sal8);
        sal8.addTextChangedListener(new CurrencyTextWatcher(sal8, ptBr));
        sal9 = findViewById(R.id.sal9);
        sal9.addTextChangedListener(new CurrencyTextWatcher(sal9, ptBr));
        sal10 = findViewById(R.id.sal10);
        sal10.addTextChangedListener(new CurrencyTextWatcher(sal10, ptBr));
        sal11 = findViewById(R.id.sal11);
        sal11.addTextChangedListener(new CurrencyTextWatcher(sal11, ptBr));
        sal12 = findViewById(R.id.sal12);
        sal12.addTextChangedListener(new CurrencyTextWatcher(sal12, ptBr));

        // The lambdas forward to the private handlers, which ignore the clicked view.
        bt_calcular.setOnClickListener(v -> onCalculateClick(v));
        bt_limpar.setOnClickListener(v -> onClearClick(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_duvidas, menu);
        // Returning true is what makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The item with id action_settings from menu_duvidas opens the help dialog and consumes
        // the event. Any other item falls through to the superclass.
        if (id == R.id.action_settings) {
            showHelpDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
