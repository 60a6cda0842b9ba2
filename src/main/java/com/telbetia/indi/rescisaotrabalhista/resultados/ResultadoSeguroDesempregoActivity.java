/*
 * Shows the admission and dismissal dates, up to three salary lines, and an installment count and
 * value, all received as Intent string extras, and lets the user share them as plain text or
 * return to MainActivity. onCreate inflates the layout, binds and fills the text views through
 * initViews and loadResultData, starts a banner ad, preloads an interstitial, then binds and wires
 * the two buttons. shareResult builds its message from what the views display rather than from the
 * stored fields, so the shared dates carry the wording of their formatted string resources. The
 * interstitial field follows the same rule as the load and show callbacks: set on load, cleared on
 * dismissal or failure to show.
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

public class ResultadoSeguroDesempregoActivity extends AppCompatActivity {

    TextView admissaoText, demissaoText, salario1Text, salario2Text, salario3Text, parcelasText, valorParcelaText;
    /**
     * Raw extras read in loadResultData; only the three salary strings are tested, the rest go
     * straight into views or format arguments.
     */
    String admissao, demissao, tvSal1, tvSal2, tvSal3, parcelas, valorParcela;

    /**
     * Null until a load succeeds and reset to null after the ad is dismissed or fails to show, so
     * showInterstitial shows each loaded ad at most once.
     */
    private InterstitialAd interstitialAd;
    private String logTag = "ResultadoSeguroDesempregoActivity";


    Button shareButton, backButton;


    /**
     * Opens a new MainActivity and finishes this screen so it is removed from the back stack.
     */
    private void returnToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Binds the seven result views and then fills them, so it must follow setContentView; the two
     * buttons are bound later in onCreate, not here.
     */
    private void initViews() {
        admissaoText = findViewById(R.id.tvAdmissao);
        demissaoText = findViewById(R.id.tvDemissao);
        salario1Text = findViewById(R.id.tv_sal1);
        salario2Text = findViewById(R.id.tv_sal2);
        salario3Text = findViewById(R.id.tv_sal3);
        parcelasText = findViewById(R.id.tv_parcelas);
        valorParcelaText = findViewById(R.id.tv_valor);

        loadResultData();
    }

    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK has initialized.
    }

    private void onShareClick(View view) {
        shareResult();
    }

    private void onBackClick(View view) {
        returnToMain();
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(ResultadoSeguroDesempregoActivity.this);
        }
    }

    /**
     * Each salary extra that is an empty string hides its view with GONE so no blank line is left;
     * a non-empty one is shown as received. For example an empty tv_sal2 with the other two filled
     * leaves two visible salary lines.
     */
    private void loadResultData() {
        admissao = getIntent().getStringExtra("admissao");
        demissao = getIntent().getStringExtra("demissao");
        tvSal1 = getIntent().getStringExtra("tv_sal1");
        tvSal2 = getIntent().getStringExtra("tv_sal2");
        tvSal3 = getIntent().getStringExtra("tv_sal3");
        parcelas = getIntent().getStringExtra("tv_parcelas");
        valorParcela = getIntent().getStringExtra("tv_valor");

        // The dates are passed as arguments to formatted string resources rather than shown bare,
        // and that wording is what shareResult later copies.
        admissaoText.setText(getString(R.string.admissao_data, admissao));
        demissaoText.setText(getString(R.string.demissao_data, demissao));

        // isEmpty is called directly on the extra, so tv_sal1, tv_sal2 and tv_sal3 must each be
        // present in the launching Intent.
        if (!tvSal1.isEmpty()) {
            salario1Text.setText(getIntent().getStringExtra("tv_sal1"));
        } else {
            salario1Text.setVisibility(View.GONE);
        }

        if (!tvSal2.isEmpty()) {
            salario2Text.setText(getIntent().getStringExtra("tv_sal2"));
        } else {
            salario2Text.setVisibility(View.GONE);
        }

        if (!tvSal3.isEmpty()) {
            salario3Text.setText(getIntent().getStringExtra("tv_sal3"));
        } else {
            salario3Text.setVisibility(View.GONE);
        }

        parcelasText.setText(parcelas);
        valorParcelaText.setText(valorParcela);
    }

    /**
     * Reads every value back from the views, so the text matches the screen; a salary view hidden
     * by loadResultData still contributes a line with whatever text it holds.
     */
    public void shareResult() {

        showInterstitial();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Seguro Desemprego");
        // The headings and labels here are fixed literals, while the closing text and the chooser
        // title come from string resources.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "App: Cálculo Trabalhista\n" + "\n" + "Desenvolvido por Acme Apps \n\n" +
                "Período trabalhado\n\n" +
                admissaoText.getText().toString() + "\n" +
                demissaoText.getText().toString() + "\n\n" +
                "Últimos Salários\n\n" +
                salario1Text.getText().toString() + "\n" +
                salario2Text.getText().toString() + "\n" +
                salario3Text.getText().toString() + "\n\n" +
                "Resultados\n\n" + "Parcelas a receber: " +
                parcelasText.getText().toString() + "\n" +
                "Valor das parcelas: " +
                valorParcelaText.getText().toString() + "\n\n\n" +
                getString(R.string.texto_compartilhamento));

        // A chooser lets the user pick the receiving app on every share rather than reusing a
        // default.
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
        startActivity(shareIntent);

    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is asynchronous; a share made before onAdLoaded runs finds the field null
        // and shows no ad.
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
                                // Nothing reloads an ad after dismissal, so only the first share
                                // after a successful load can show one.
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
        setContentView(R.layout.activity_resultado_seguro_desemprego);
        // Runs before the ad setup and before the buttons are bound; the button fields stay null
        // until the findViewById calls below, so the listeners can only be attached after them.
        initViews();

        AdView mAdView = findViewById(R.id.adView);
        // The initialization callback does nothing, and the banner request is made without waiting
        // for it to complete.
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadInterstitial();

        shareButton = findViewById(R.id.btShare);
        backButton = findViewById(R.id.btBack);

        shareButton.setOnClickListener(this::onShareClick);
        backButton.setOnClickListener(this::onBackClick);
    }

}
