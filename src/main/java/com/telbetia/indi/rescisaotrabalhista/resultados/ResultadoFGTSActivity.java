/*
 * Shows an approximate FGTS balance and the number of months worked, both supplied by the caller,
 * and lets the user share them as text or return to the main screen. onCreate inflates the layout,
 * then bindViews finds the views and fills them from the Intent. After that it loads a banner,
 * starts an interstitial load and wires the two buttons. The interstitial load callbacks set
 * interstitialAd and clear it after dismissal or a failure to show. shareResult shows the ad only
 * while it is set, then opens a text chooser.
 */
package com.telbetia.indi.rescisaotrabalhista.resultados;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.MainActivity;
import com.telbetia.indi.rescisaotrabalhista.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ResultadoFGTSActivity extends AppCompatActivity
{
    private InterstitialAd interstitialAd;
    private String logTag = "ResultadoFGTSActivity";

    TextView monthsView, saldoView;
    Button shareButton, backButton;
    /**
     * salary is never shown on screen; it appears only in the shared text. saldoValue is shown and
     * shared as received, with no parsing.
     */
    String salary, saldoValue;
    /**
     * Read from the "meses" extra, defaulting to 0 when the extra is absent.
     */
    int months;

    private void returnToMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    private static void ignoreInitStatus(InitializationStatus status) {
        // Nothing to do once the SDK has been initialized.
    }

    private void onShareClick(View v) {
        shareResult();
    }

    private void onBackClick(View v) {
        returnToMain();
    }

    private void showInterstitial() {
        // The field is null before loading finishes, after a failure, or once the ad has been
        // shown, so at most one interstitial appears per activity instance.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
    }

    private void populateFromIntent() {
        salary = getIntent().getStringExtra("salario");
        saldoValue = getIntent().getStringExtra("saldo");
        months = getIntent().getIntExtra("meses",  0);
        // The month count is converted to a string before it goes into the format resource. With
        // the extra absent, the line shows 0 months.
        monthsView.setText(getString(R.string.saldo_aproximado_fgts, String.valueOf(months)));
        // The asterisk is appended only on screen; the shared text uses saldoValue without it.
        saldoView.setText(saldoValue+getString(R.string.asterisco));
    }

    /**
     * Must follow setContentView. It calls populateFromIntent last, after every view it writes to
     * has been found.
     */
    public void bindViews() {
        monthsView = findViewById(R.id.tvSaldoMeses);
        saldoView = findViewById(R.id.tvSaldo);
        shareButton = findViewById(R.id.btShare);
        backButton = findViewById(R.id.btBack);

        populateFromIntent();
    }

    /**
     * Asynchronous load; interstitialAd stays null until onAdLoaded stores the ad.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_compartilhamento), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(ResultadoFGTSActivity.this.logTag, loadAdError.getMessage());
                        ResultadoFGTSActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        ResultadoFGTSActivity.this.interstitialAd = interstitialAd;
                        Log.i(ResultadoFGTSActivity.this.logTag, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Clearing the field after dismissal keeps the same ad from being
                                // shown again; no reload is requested.
                                ResultadoFGTSActivity.this.interstitialAd = null;
                                Log.d(ResultadoFGTSActivity.this.logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                ResultadoFGTSActivity.this.interstitialAd = null;
                                Log.d(ResultadoFGTSActivity.this.logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d(ResultadoFGTSActivity.this.logTag, "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * The share text combines resource labels with the raw salary, months and saldo values. The
     * word "meses" is a literal here rather than a string resource.
     */
    public void shareResult() {
        showInterstitial();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.simulacao_saldo_fgts));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento) + getString(R.string.simulacao_saldo_fgts) + "\n\n" +
                getString(R.string.valor_do_salario_) + " "+salary+ "\n" +
                getString(R.string.periodo_trabalhado_) + " " +months+ " meses" + "\n\n" +
                getString(R.string.o_seu_saldo_aproximado_) + " "+saldoValue+ "\n\n\n" + getString(R.string.texto_compartilhamento));

        startActivity(Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resultado_fgts);

        bindViews();

        AdView adView = findViewById(R.id.adView);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, status -> ignoreInitStatus(status));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitial();

        shareButton.setOnClickListener( v -> onShareClick(v));
        backButton.setOnClickListener( v -> onBackClick(v));
    }
}
