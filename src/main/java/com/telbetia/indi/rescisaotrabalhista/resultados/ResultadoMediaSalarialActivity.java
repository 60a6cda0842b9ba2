/*
 * Shows the average of several salaries, passed in as a preformatted string, along with the
 * individual salaries from a parcelable list. It can share both as plain text. onCreate inflates
 * the layout, then bindViews finds the views, fills the text and sets up the RecyclerView with a
 * SalaryAdapter over the received list. After that it loads a banner and an interstitial and wires
 * the single share button. The interstitialAd field is set by the load callback and cleared after
 * dismissal or a failure to show; shareResult shows it only while it is set. The salaries list is
 * shared between the adapter and the share loop.
 */
package com.telbetia.indi.rescisaotrabalhista.resultados;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import salaries.SalaryAdapter;
import salaries.SalaryEntry;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ResultadoMediaSalarialActivity extends AppCompatActivity
{
    private InterstitialAd interstitialAd;
    private String logTag = "ResultadoMediaSalarialActivity";

    TextView mediaView;
    RecyclerView salariesList;
    Button shareButton;
    String mediaValue;
    /**
     * The same list instance is handed to the SalaryAdapter and iterated by shareResult, so both
     * see identical entries.
     */
    List<SalaryEntry> salaries;

    private static void ignoreInitStatus(InitializationStatus status) {
        // Nothing to do once the SDK has been initialized.
    }

    private void onShareClick(View v) {
        shareResult();
    }

    private void shareResult() {
        showInterstitial();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Each salary is formatted with Brazilian real currency conventions: the real symbol, dot
        // grouping and comma decimals.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        // Builds one line per salary, each ending in a newline. An empty list leaves this section
        // of the message blank.
        String salarios = "";
        for (SalaryEntry salaryEntry : salaries) {
            salarios += numberFormat.format(salaryEntry.getSalary()) + "\n";
        }

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.media_entre_salarios_titulo_compartilhamento));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.cabecalho_compartilhamento) + getString(R.string.media_entre_salarios_titulo_compartilhamento) + "\n\n" +
                        getString(R.string.media_entre_salarios_resultado, mediaValue) + "\n\n" +
                        getString(R.string.media_entre_salarios_salarios_informados) + "\n\n" +
                        salarios + "\n\n\n" +
                        getString(R.string.texto_compartilhamento));

        // The chooser lists every app able to receive text/plain, under the given title.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_)));
    }

    private void showInterstitial() {
        // The field is null before loading finishes, after a failure, or after the ad has been
        // shown. Because the load runs only in onCreate, later shares skip the ad.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
    }

    private void populateFromIntent() {
        mediaValue = getIntent().getStringExtra("valorMedia");
        // getParcelableArrayListExtra returns null when the "listaSalarios" extra is absent. The
        // result is stored so that shareResult can reuse it.
        salaries = getIntent().getParcelableArrayListExtra("listaSalarios");
        mediaView.setText(mediaValue);
        SalaryAdapter salaryAdapter = new SalaryAdapter(salaries);
        salariesList.setAdapter(salaryAdapter);

        // A RecyclerView displays nothing without a layout manager; this one is vertical, showing
        // one salary per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        salariesList.setLayoutManager(linearLayoutManager);
    }

    /**
     * Must follow setContentView. It ends with populateFromIntent, which needs all three views
     * assigned.
     */
    public void bindViews() {
        mediaView = findViewById(R.id.tvMedia);
        salariesList = findViewById(R.id.recyclerView);
        shareButton = findViewById(R.id.btShare);

        populateFromIntent();
    }

    /**
     * Asynchronous load; interstitialAd stays null until onAdLoaded stores the ad and attaches the
     * full-screen callback.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_compartilhamento), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(ResultadoMediaSalarialActivity.this.logTag, loadAdError.getMessage());
                        ResultadoMediaSalarialActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        ResultadoMediaSalarialActivity.this.interstitialAd = interstitialAd;
                        Log.i(ResultadoMediaSalarialActivity.this.logTag, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Clearing the field after dismissal stops the same ad from being
                                // shown again, since no reload is requested.
                                ResultadoMediaSalarialActivity.this.interstitialAd = null;
                                Log.d(ResultadoMediaSalarialActivity.this.logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                ResultadoMediaSalarialActivity.this.interstitialAd = null;
                                Log.d(ResultadoMediaSalarialActivity.this.logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d(ResultadoMediaSalarialActivity.this.logTag, "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resultado_media_salarial);

        bindViews();

        AdView adView = findViewById(R.id.adView);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, status -> ignoreInitStatus(status));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitial();

        // This screen has only a share button and no back button.
        shareButton.setOnClickListener( v -> onShareClick(v));
    }
}
