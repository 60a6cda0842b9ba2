/*
 * Shows the amount received in the launching Intent's "multa" extra and lets the user share it as
 * plain text or go back to MainActivity. onCreate inflates the layout, binds the views and fills
 * them from the Intent extras through initViews and loadResultData, starts a banner ad, preloads
 * an interstitial, then wires the two buttons. The fields set by loadResultData are read again by
 * shareResult, so they must be filled before any share. The interstitial field is set by the load
 * callback and cleared when the ad is dismissed or fails to show, so each loaded ad is shown at
 * most once.
 */
package com.telbetia.indi.rescisaotrabalhista.resultados;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class ResultadoMultaFGTSActivity extends AppCompatActivity {

    TextView saldoText, saldoAcordoText;
    LinearLayout multa40Container, multa20Container;
    Button shareButton, backButton;
    /**
     * Filled from the launching Intent's extras by loadResultData and read again by shareResult
     * when the message text is built.
     */
    String multa, salario;
    boolean multaAcordo, usouSaldo;
    int meses;

    /**
     * Null until a load succeeds, and null again once the ad is dismissed or fails to show;
     * showInterstitial checks it, so a share with no ad ready just opens the chooser.
     */
    private InterstitialAd interstitialAd;
    private String logTag = "ResultadoMultaFGTSActivity";

    /**
     * Starts a new MainActivity and finishes this one, so this result screen does not stay in the
     * back stack under the main screen.
     */
    private void returnToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onShareClick(View view) {
        shareResult();
    }

    private void onBackClick(View view) {
        returnToMain();
    }

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK has initialized.
    }

    /**
     * Picks one of four message texts from usouSaldo and multaAcordo: when usouSaldo is false a
     * worked-period line with meses is added, and multaAcordo selects which label precedes the
     * amount. For example usouSaldo false, multaAcordo true and meses 18 gives the header, the
     * title, the period label followed by 18 and the months label, then the agreement label and
     * the amount, then the closing text.
     */
    private void shareResult() {
        showInterstitial();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        // Asks the system to open the receiving activity as its own document in the recents list.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        if (usouSaldo) {
            if (multaAcordo) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.simulacao_multa_fgts));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento) + getString(R.string.simulacao_multa_fgts) + "\n\n" + getString(R.string.multa_demisso_por_acordo) + "\n" + multa + "\n\n\n" + getString(R.string.texto_compartilhamento));
            } else {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.simulacao_multa_fgts));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento) + getString(R.string.simulacao_multa_fgts) + "\n\n" + getString(R.string.multa_demissao_sem_justa_causa) + "\n" + multa + "\n\n\n" + getString(R.string.texto_compartilhamento));
            }

        } else {
            if (multaAcordo) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.simulacao_multa_fgts));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento) + getString(R.string.simulacao_multa_fgts) + "\n\n" + getString(R.string.periodo_trabalhado_) + " " + meses + " " + getString(R.string.meses) + "\n\n" + getString(R.string.multa_demisso_por_acordo) + "\n" + multa + "\n\n\n" + getString(R.string.texto_compartilhamento));
            } else {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.simulacao_multa_fgts));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento) + getString(R.string.simulacao_multa_fgts) + "\n\n" + getString(R.string.periodo_trabalhado_) + " " + meses + " " + getString(R.string.meses) + "\n\n" + getString(R.string.multa_demissao_sem_justa_causa) + "\n" + multa + "\n\n\n" + getString(R.string.texto_compartilhamento));
            }
        }


        // Wrapping the send Intent in a chooser makes the system list the apps that accept plain
        // text on every share instead of reusing a remembered default.
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
        startActivity(shareIntent);
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(ResultadoMultaFGTSActivity.this);
        }
    }

    /**
     * Missing boolean extras default to false and a missing meses to 0; a missing string extra
     * stays null, and Java string concatenation then shows it as "null" on screen and in the
     * shared text.
     */
    private void loadResultData() {
        multa = getIntent().getStringExtra("multa");
        multaAcordo = getIntent().getBooleanExtra("multaAcordo", false);
        salario = getIntent().getStringExtra("salario");
        meses = getIntent().getIntExtra("meses", 0);
        usouSaldo = getIntent().getBooleanExtra("usouSaldo", false);

        // Both amount views get the same text; which one the user sees is decided by the container
        // visibility below.
        saldoText.setText(multa + getString(R.string.asterisco));
        saldoAcordoText.setText(multa + getString(R.string.asterisco));

        // multaAcordo false shows the 40 container and hides the 20 one, true does the reverse, so
        // exactly one of the two is visible.
        if (!multaAcordo) {
            multa20Container.setVisibility(View.GONE);
            multa40Container.setVisibility(View.VISIBLE);
        } else {
            multa20Container.setVisibility(View.VISIBLE);
            multa40Container.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; it ends by
     * calling loadResultData, which needs every view bound above.
     */
    public void initViews() {
        saldoText = findViewById(R.id.tvSaldo);
        saldoAcordoText = findViewById(R.id.tvSaldoAcordo);

        shareButton = findViewById(R.id.btShare);
        backButton = findViewById(R.id.btBack);

        multa40Container = findViewById(R.id.containerMulta40);
        multa20Container = findViewById(R.id.containerMulta20);

        loadResultData();
    }


    /**
     * The load is asynchronous and nothing waits for it, so a share tapped before onAdLoaded runs
     * simply skips the ad.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_compartilhamento),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.i(logTag, adError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // No new load is started here, so after one ad is dismissed later
                                // shares show no interstitial for the life of this activity.
                                interstitialAd = null;
                                Log.d(logTag, "The ad was dismissed.");
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d(logTag, "The ad failed to show.");
                            }


                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(logTag, "The ad was shown.");
                            }
                        });
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_multa_fgts);
        // Runs before the listeners are attached below, because the button fields are only
        // assigned inside initViews.
        initViews();

        // Load and show ad Banner Google
        AdView adView = findViewById(R.id.adView);
        // The initialization callback does nothing; the banner request below is sent without
        // waiting for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitial();

        shareButton.setOnClickListener(this::onShareClick);
        backButton.setOnClickListener(this::onBackClick);
    }
}
