/*
 * Shows the result of a trial-period termination calculation and lets the user share it as plain
 * text or go back to the main screen. onCreate inflates the layout and binds the views, which also
 * fills them from the launching Intent's extras. It then loads a banner, starts an interstitial
 * load and wires the three buttons. The interstitialAd field is shared state: the load callbacks
 * set it and clear it, and shareResult shows it only while it is non-null. The share text is built
 * from the views' displayed text, so it always matches the screen, and both share and export take
 * that same path.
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

import util.Constants;

public class ResultadoDemissaoExperienciaActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private String logTag = "ResultadoDemissaoExperienciaActivity";
    /**
     * Read from the "tipoDemissao" extra, defaulting to 0 when the extra is absent. It is compared
     * with Constants values both when filling the screen and when choosing the share text, so
     * those two decisions always agree.
     */
    int dismissalType;

    /**
     * Each view is filled once in populateFromIntent. shareResult later reads their current text
     * rather than the raw strings, so any formatting applied by the string resources carries into
     * the shared message.
     */
    TextView titleView, admissionView, dismissalView, dismissalTypeView, baseSalaryView, contractFineView,
            salarySaldoView, salarySaldoInssView, salarySaldoIrView, thirteenthView, thirteenthInssView,
            thirteenthIrView, vacationView, vacationThirdView, totalGrossView, totalDeductionsView,
            netView, noteView;

    Button shareButton, exportButton, backButton;
    /**
     * Raw extras kept as strings and passed unchanged into format resources; nothing is parsed or
     * computed here. A missing extra yields null, which the formatter renders as the text "null".
     */
    String baseSalary, salarySaldo, thirteenth, vacation, vacationThird,
            inssDiscount, irDiscount, thirteenthInss, thirteenthIr,
            vacationInss, vacationIr, monthFractions, admission, dismissal, contractFine, gross,
            deductions, net;

    /**
     * Finishing after starting MainActivity removes this result screen from the back stack, so
     * pressing Back from the main screen does not return here.
     */
    private void returnToMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Every view
     * must be assigned before the populateFromIntent call at the end, which writes into all of
     * them.
     */
    private void bindViews(){
        titleView = findViewById(R.id.tvTitle);
        admissionView= findViewById(R.id.tvAdmissao);
        dismissalView = findViewById(R.id.tvDemissao);
        dismissalTypeView= findViewById(R.id.tvTipoDemissao);
        baseSalaryView= findViewById(R.id.tvSalarioBase);
        contractFineView= findViewById(R.id.tvMultaQuebra);
        salarySaldoView = findViewById(R.id.tvSaldoSalario);
        salarySaldoInssView = findViewById(R.id.tvSaldoSalarioINSS);
        salarySaldoIrView = findViewById(R.id.tvSaldoSalarioIR);
        thirteenthView = findViewById(R.id.tvDecimoTerceiro);
        thirteenthInssView= findViewById(R.id.tvDecimoTerceiroINSS);
        thirteenthIrView = findViewById(R.id.tvDecimoTerceiroIR);
        vacationView = findViewById(R.id.tvFerias);
        vacationThirdView = findViewById(R.id.tvFeriasTerco);
        totalGrossView = findViewById(R.id.tvTotalBruto);
        totalDeductionsView = findViewById(R.id.tvTotalDescontos);
        netView = findViewById(R.id.tvLiquido);
        noteView= findViewById(R.id.tvNota);

        shareButton = findViewById(R.id.btShare);
        exportButton =  findViewById(R.id.btExport);
        backButton = findViewById(R.id.btBack);

        populateFromIntent();
    }

    private static void ignoreInitStatus(InitializationStatus status) {
        // Nothing to do once the SDK has been initialized.
    }

    private void onShareClick(View v) {
        shareResult();
    }

    /**
     * Export behaves exactly like share; no separate export format exists.
     */
    private void onExportClick(View v) {
        shareResult();
    }

    private void onBackClick(View v) {
        returnToMain();
    }

    private void shareResult() {
        // The interstitial is requested before the chooser opens. If no ad is loaded, this does
        // nothing and sharing goes ahead without one.
        showInterstitial();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Only EXPERIENCIA_DEMITIDO includes the contract fine line. Every other value,
        // including EXPERIENCIA_PEDIDO_DEMISSAO, gets the text without it, which matches the fine
        // view being hidden for resignation.
        if (dismissalType == Constants.EXPERIENCIA_DEMITIDO) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento)+titleView.getText().toString() + "\n\n"
                    + admissionView.getText().toString() + "\n"
                    + dismissalView.getText().toString() + "\n\n"
                    + dismissalTypeView.getText().toString() + "\n"
                    + baseSalaryView.getText().toString() + "\n\n"
                    + getString(R.string.rescisao_label_valores) + "\n\n"
                    + contractFineView.getText().toString() + "\n"
                    + salarySaldoView.getText().toString() + "\n"
                    + getString(R.string.descontos) + "\n"
                    + salarySaldoInssView.getText().toString() + "\n"
                    + salarySaldoIrView.getText().toString() + "\n\n"
                    + thirteenthView.getText().toString() + "\n"
                    + getString(R.string.descontos) + "\n"
                    + thirteenthInssView.getText().toString() + "\n"
                    + thirteenthIrView.getText().toString() + "\n\n"
                    + vacationView.getText().toString() + "\n"
                    + vacationThirdView.getText().toString() + "\n\n"
                    + getString(R.string.totais) + "\n"
                    + totalGrossView.getText().toString() + "\n"
                    + totalDeductionsView.getText().toString() + "\n\n"
                    + netView.getText().toString() + "\n\n"
                    + getString(R.string.texto_compartilhamento));
        } else {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cabecalho_compartilhamento)+titleView.getText().toString() + "\n\n"
                    + admissionView.getText().toString() + "\n"
                    + dismissalView.getText().toString() + "\n\n"
                    + dismissalTypeView.getText().toString()+ "\n"
                    + baseSalaryView.getText().toString()+ "\n\n"
                    + getString(R.string.rescisao_label_valores) + "\n\n"
                    + salarySaldoView.getText().toString() + "\n"
                    + getString(R.string.descontos) + "\n"
                    + salarySaldoInssView.getText().toString() + "\n"
                    + salarySaldoIrView.getText().toString() + "\n\n"
                    + thirteenthView.getText().toString() + "\n"
                    + getString(R.string.descontos) + "\n"
                    + thirteenthInssView.getText().toString() + "\n"
                    + thirteenthIrView.getText().toString() + "\n\n"
                    + vacationView.getText().toString() + "\n"
                    + vacationThirdView.getText().toString() + "\n\n"
                    + getString(R.string.totais)+ "\n"
                    + totalGrossView.getText().toString()+ "\n"
                    + totalDeductionsView.getText().toString()+ "\n\n"
                    + netView.getText().toString() + "\n\n"
                    + getString(R.string.texto_compartilhamento));
        }
        // Wrapping the intent in a chooser makes the system list every app that can receive
        // text/plain, under the given title.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_)));
    }

    private void showInterstitial() {
        // The field is null until the load succeeds, and again after the ad is dismissed or fails
        // to show. loadInterstitial runs only from onCreate, so the first share shows the ad and
        // later shares in the same activity instance go without one.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
    }


    private void populateFromIntent() {
        // A default of 0 matches a Constants value only if one of them equals 0. Any value that
        // matches neither constant keeps the layout's default type label and uses the share text
        // without the fine.
        dismissalType = getIntent().getIntExtra("tipoDemissao", 0);
        baseSalary = getIntent().getStringExtra("salarioBase");
        salarySaldo = getIntent().getStringExtra("saldoSalario");
        thirteenth = getIntent().getStringExtra("decimoTerceiro");
        vacation = getIntent().getStringExtra("ferias");
        vacationThird = getIntent().getStringExtra("tercoFerias");
        inssDiscount = getIntent().getStringExtra("descontoINSS");
        irDiscount = getIntent().getStringExtra("descontoIR");
        thirteenthInss = getIntent().getStringExtra("decimoTerceiroINSS");
        thirteenthIr = getIntent().getStringExtra("decimoTerceiroIR");
        vacationInss = getIntent().getStringExtra("feriasINSS");
        vacationIr = getIntent().getStringExtra("feriasIR");
        // The same month fraction feeds both the thirteenth-salary line and the
        // proportional-vacation line below.
        monthFractions = getIntent().getStringExtra("avos");
        admission = getIntent().getStringExtra("admissao");
        dismissal = getIntent().getStringExtra("demissao");
        contractFine = getIntent().getStringExtra("multaQuebraDeContrato");
        gross = getIntent().getStringExtra("bruto");
        deductions = getIntent().getStringExtra("descontos");
        net = getIntent().getStringExtra("liquido");

        admissionView.setText(getString(R.string.admissao_data, admission));
        dismissalView.setText(getString(R.string.demissao_data, dismissal));
        baseSalaryView.setText(getString(R.string.salario_base_formatted, baseSalary));
        // The fine text is set for every dismissal type. For resignation it is hidden further down
        // rather than left unset.
        contractFineView.setText(getString(R.string.multa_quebra_de_contrato, contractFine));
        salarySaldoView.setText(getString(R.string.rescisao_resultado_saldo_salario, salarySaldo));
        salarySaldoInssView.setText(getString(R.string.desconto_inss_formatted, inssDiscount));
        salarySaldoIrView.setText(getString(R.string.desconto_ir_formatted, irDiscount));
        thirteenthView.setText(getString(R.string.rescisao_resultado_decimo_terceiro, monthFractions, thirteenth));
        thirteenthInssView.setText(getString(R.string.desconto_inss_formatted, thirteenthInss));
        thirteenthIrView.setText(getString(R.string.desconto_ir_formatted, thirteenthIr));
        vacationView.setText(getString(R.string.rescisao_resultado_ferias_proporcionais_avos, monthFractions, vacation));
        vacationThirdView.setText(getString(R.string.ferias_terco_formatted, vacationThird));
        totalGrossView.setText(getString(R.string.total_bruto_formatted, gross));
        totalDeductionsView.setText(getString(R.string.total_descontos_formatted, deductions));
        netView.setText(getString(R.string.total_liquido_formatted, net));

        // Trace for EXPERIENCIA_PEDIDO_DEMISSAO: the note and fine views become GONE and the type
        // label is replaced. shareResult then takes its else branch, so the fine line is absent
        // from the shared text as well. Every other type keeps both views and the label defined in
        // the layout.
        if (dismissalType == Constants.EXPERIENCIA_PEDIDO_DEMISSAO) {
            noteView.setVisibility(View.GONE);
            contractFineView.setVisibility(View.GONE);
            dismissalTypeView.setText(getString(R.string.rescisao_label_pedido_demissao_experiencia));
        }
    }

    /**
     * Loads asynchronously. The result arrives only through the callbacks below, so interstitialAd
     * stays null until onAdLoaded runs, and a share made before then has no ad.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_compartilhamento), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(ResultadoDemissaoExperienciaActivity.this.logTag, loadAdError.getMessage());
                        ResultadoDemissaoExperienciaActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        ResultadoDemissaoExperienciaActivity.this.interstitialAd = interstitialAd;
                        Log.i(ResultadoDemissaoExperienciaActivity.this.logTag, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Clearing the field after dismissal keeps showInterstitial from
                                // showing the same ad object a second time. No new load is
                                // started.
                                ResultadoDemissaoExperienciaActivity.this.interstitialAd = null;
                                Log.d(ResultadoDemissaoExperienciaActivity.this.logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                ResultadoDemissaoExperienciaActivity.this.interstitialAd = null;
                                Log.d(ResultadoDemissaoExperienciaActivity.this.logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d(ResultadoDemissaoExperienciaActivity.this.logTag, "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resultado_demissao_experiencia);

        // Binding comes before the listener setup at the end of onCreate, because the buttons are
        // only assigned inside bindViews.
        bindViews();

        AdView adView = findViewById(R.id.adView);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, status -> ignoreInitStatus(status));

        // The banner and interstitial requests are issued right away, without waiting for the
        // initialization callback above.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitial();

        shareButton.setOnClickListener(v -> onShareClick(v));
        exportButton.setOnClickListener(v -> onExportClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
    }
}
