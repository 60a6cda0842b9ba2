/*
 * Shows the unemployment insurance installment tables as a fixed HTML page in a WebView, with a
 * banner ad and an interstitial ad, and shares a plain-text copy of the same tables. onCreate
 * starts the banner and interstitial requests, builds and loads the HTML, hides the content behind
 * a progress bar for one second, and wires the share button. The interstitialAd field is shared by
 * the load callback, the full-screen callback and showInterstitial, and null means no ad is ready
 * to show. Tapping share shows the ad if one is ready and then opens the system share chooser. The
 * options menu opens the calculation screen.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoSeguroDesempregoActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class TabelaSeguroDesempregoActivity extends AppCompatActivity {

    WebView webView;
    Button btShare;
    ProgressBar progressBar;
    RelativeLayout svLayout;

    String html = "";
    private InterstitialAd interstitialAd;
    private String TAG = "TabelaSeguroDesempregoActivity";




    /**
     * Passed to MobileAds.initialize as the completion callback and does nothing, so the ad
     * requests in onCreate do not wait for initialization to finish.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Runs once, one second after onCreate, from the delayed Handler post, and swaps the spinner
     * for the content layout. It does not check whether the WebView has finished rendering the
     * page.
     */
    private void showContent() {
        progressBar.setVisibility(View.GONE);
        svLayout.setVisibility(View.VISIBLE);

    }

    private void onShareClick(View view) {
        share();
    }

    /**
     * The field is null before a load succeeds, after a load fails, and after the ad has been
     * dismissed or has failed to show. In each of those cases nothing is shown and sharing goes on
     * without an ad.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            interstitialAd.show(TabelaSeguroDesempregoActivity.this);
        }
    }

    /**
     * The request is asynchronous, and the result arrives only through the callback below. Within
     * this class it is requested once, from onCreate.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id_compartilhamento),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field makes showInterstitial skip the ad on the next share.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(
                            @NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        // Both the dismissed and the failed-to-show callbacks clear the field, so
                        // the same ad object is never shown twice. No new ad is requested
                        // afterward, so later shares from the same activity instance go without an
                        // ad.
                        interstitialAd.setFullScreenContentCallback(new
                                FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        interstitialAd = null;
                                        Log.d(TAG, "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        interstitialAd = null;
                                        Log.d(TAG, "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d(TAG, "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    public void share() {
        // The chooser is started right after show() returns, without waiting for the ad to be
        // dismissed, so the ad and the share chooser are launched from the same click.
        showInterstitial();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Asks the system to open the chosen share target as its own entry in the recent-apps
        // list.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Rescisão Trabalhista");
        // The installment counts here repeat the rows of the HTML tables in onCreate, so a change
        // to any tier must be made in both places.
        String texto = "App: Rescisão Trabalhista" + "\n\n"
                + "Desenvolvido por Estudio Exemplo " + "\n\n"
                + "Tabela Seguro Desemprego 2023"+"\n\n\n"
                + "Primeira solicitação"+"\n"
                + "12 a 23 meses trabalhados - 4 parcelas"+"\n"
                + "24 meses ou mais - 5 parcelas"+"\n\n"
                + "Segunda solicitação"+"\n"
                + "9 a 11 meses trabalhados - 3 parcelas"+"\n"
                + "12 a 23 meses trabalhados - 4 parcelas"+"\n"
                + "24 meses ou mais - 5 parcelas"+"\n\n"
                + "Terceira solicitação em diante"+"\n"
                + "6 a 11 meses trabalhados - 3 parcelas"+"\n"
                + "12 a 23 meses trabalhados - 4 parcelas"+"\n"
                + "24 meses ou mais - 5 parcelas"

                + "\n\n\n\n"
                + getString(R.string.texto_compartilhamento);
        sendIntent.putExtra(Intent.EXTRA_TEXT, texto);

        // createChooser makes the picker appear on every share, even when the user has a default
        // app for text/plain, with the given string as its title.
        startActivity(Intent.createChooser(sendIntent, "Compartilhar Tabela!"));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabel_seguro_desemprego);
        AdView adView = findViewById(R.id.adView);
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The interstitial is requested during onCreate, so it has time to load before the user
        // taps share.
        loadInterstitial();
        webView = findViewById(R.id.web_view);
        btShare = findViewById(R.id.btShare);

        // All three tables use the id t01, so the striping rules apply to each of them. Rows are
        // counted within each table, so in the first table the header (row 1, odd) is white, "de
        // 12 a 23 meses" (row 2, even) is #eee and "24 meses ou mais" (row 3) is white again.
        html = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset=\"UTF-8\">" +
                "<style>\n" +
                "p {\n" +
                "font-size: 15px;" +
                "color: #616161;" +
                "margin-right: 10px;\n" +
                "margin-left: 10px;\n" +
                "}" +
                "table {\n" +
                "  width:100%;\n" +
                "}\n" +
                "table, th, td {\n" +
                "  font-size:13px; border: 1px solid black;\n" +
                "  border-collapse: collapse;\n" +
                "}\n" +
                "th, td {\n" +
                "  padding: 15px;\n" +
                "  text-align: left;\n" +
                "}\n" +
                "table#t01 tr:nth-child(even) {\n" +
                "  background-color: #eee;\n" +
                "}\n" +
                "table#t01 tr:nth-child(odd) {\n" +
                " background-color: #fff;\n" +
                "}\n" +
                "/*table#t01 th {\n" +
                "  background-color: black;\n" +
                "  color: white;\n" +
                "}*/\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n\n" +
                "<center><h3 font-color:#212121>Tabelas Seguro Desemprego</h3></center>\n\n" +
                "<p align=\"justify\">O período que você precisa ter trabalhado para solicitar o seguro desemprego varia entre a primeira solicitação, a segunda solicitação e a terceira solicitação em diante. Abaixo as tabelas com o período trabalhado necessário e quantidade de parcelas em cada um dos casos:</p>\n" +
                "<center><h3 font-color:#212121>Primeira solicitação</h3></center>\n" +
                "<table id=\"t01\">\n" +
                "  <tr>\n" +
                "    <th>Período trabalhado</th>\n" +
                "    <th>Parcelas</th> \n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>de 12 a 23 meses</td>\n" +
                "    <td><center>4</center></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>24 meses ou mais</td>\n" +
                "    <td><center>5</center></td>\n" +
                "  </tr>\n" +
                "</table>\n" +
                "<center><h3 font-color:#212121>Segunda solicitação</h3></center>\n" +
                "<table id=\"t01\">\n" +
                "  <tr>\n" +
                "    <th>Período trabalhado</th>\n" +
                "    <th>Parcelas</th> \n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>de 9 a 11 meses</td>\n" +
                "    <td><center>3</center></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>de 12 a 23 meses</td>\n" +
                "    <td><center>4</center></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>24 meses ou mais</td>\n" +
                "    <td><center>5</center></td>\n" +
                "  </tr>\n" +
                "</table>\n" +
                "<center><h3 font-color:#212121>Terceira solicitação em diante</h3></center>\n" +
                "<table id=\"t01\">\n" +
                "  <tr>\n" +
                "    <th>Período trabalhado</th>\n" +
                "    <th>Parcelas</th> \n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>de 6 a 11 meses</td>\n" +
                "    <td><center>3</center></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>de 12 a 23 meses</td>\n" +
                "    <td><center>4</center></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>24 meses ou mais</td>\n" +
                "    <td><center>5</center></td>\n" +
                "  </tr>\n" +
                "</table>\n\n" +
                "</body>\n" +
                "</html>";

        progressBar = findViewById(R.id.carregando);
        svLayout = findViewById(R.id.sv_layout);

        // After one second, hide the progress bar and show the content
        new Handler().postDelayed(() -> showContent(), 1000);


        // The page has only inline CSS and text, so it is loaded from the string rather than from
        // a URL.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

        btShare.setOnClickListener(this::onShareClick);


    }


    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_claculo, menu);
        return true;
    }

    /**
     * Only action_settings is handled here, and it opens CalculoSeguroDesempregoActivity. Any
     * other item, including the home/up button, falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, CalculoSeguroDesempregoActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
