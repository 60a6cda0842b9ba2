/*
 * Displays a labour-termination result that was computed and formatted elsewhere. Every value
 * arrives as an Intent extra and is shown in a fixed layout whose sections are hidden or
 * relabelled according to dismissalType and three boolean flags. onCreate inflates the layout and
 * calls bindViews, which looks up the views and then calls populateResults. That way the fields
 * are filled and the screen is laid out before analytics, ads and click listeners are set up.
 * shareResult reuses the same fields, plus the final text of a few views, to build a plain-text
 * summary sent through a chooser. An interstitial ad is loaded asynchronously at start and shown,
 * at most once, when the user shares or exports.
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
import androidx.core.content.ContextCompat;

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
import com.google.firebase.analytics.FirebaseAnalytics;

import util.AnalyticsEvents;
import util.Constants;

/**
 * Every figure arrives as a ready-made String from the launching Intent, so nothing here parses or
 * recalculates money values. The only inspections of their content are equality tests against
 * resource strings and one length test, all in populateResults.
 */
public class ResultadoRescisaoGeralActivity extends AppCompatActivity {

    /**
     * Copied from Intent extras in populateResults. getStringExtra returns null for an absent key.
     * vacationsDueNote, salaryBalanceIr, thirteenthIr, totalThirteenth and thirteenthValue are
     * later used with equals or length, so the launching screen must supply them; under
     * JUSTA_CAUSA only salaryBalanceIr is tested. In shareResult's concatenations a null field
     * appears as the text null.
     */
    String title,
            admissionDate,
            dismissalDate,
            dismissalDetail,
            baseSalary,
            workedNoticeCompensation,
            workedNoticeDays,
            noticeType,
            vacationInfo,
            noticeValue,
            salaryBalance,
            salaryBalanceInss,
            salaryBalanceIr,
            totalThirteenth,
            thirteenthLabel,
            thirteenthValue,
            thirteenthIndemnified,
            thirteenthInss,
            thirteenthIr,
            totalVacation,
            proportionalVacation,
            proportionalVacationThird,
            proportionalVacationLabel,
            vacationsDue,
            vacationsDueThird,
            vacationsIndemnified,
            vacationsIndemnifiedThird,
            vacationsDueNote,
            totalGross,
            totalDeductions,
            totalNet,
            monthsWorked,
            fgtsFine;
    /**
     * Boolean extras that default to false when absent. hasWorkedNotice decides both the notice
     * line shown and which share text variant is built. hasIndemnifiedNotice hides the indemnified
     * rows, and hasDueVacation hides the due-vacation container.
     */
    boolean hasWorkedNotice,
            hasIndemnifiedNotice,
            hasDueVacation;
    /**
     * Integer extras that default to 0. dismissalType is compared against the four Constants
     * values, and thirteenthReceived selects the thirteenth info note. thirteenthIndemnifiedMonths
     * and indemnifiedVacationMonths are passed as the first format argument of their string
     * resources, ahead of the amount.
     */
    int thirteenthReceived,
            thirteenthMonths,
            thirteenthIndemnifiedMonths,
            proportionalVacationMonths,
            indemnifiedVacationMonths,
            dismissalType;
    /**
     * Assigned in onCreate after bindViews and read only in shareResult, which runs from a button
     * click after onCreate has returned and the listeners exist.
     */
    FirebaseAnalytics analytics;
    /**
     * Looked up once in bindViews and given text and visibility by populateResults. shareResult
     * reads back noticeValueView, thirteenthView, thirteenthIndemnifiedView and
     * proportionalVacationView, so the shared lines carry exactly the text those views were given,
     * whether or not they are visible.
     */
    TextView titleView,
            admissionView,
            dismissalView,
            dismissalTypeView,
            baseSalaryView,
            noticeTypeView,
            vacationsDueLabelView,
            noticeValueView,
            salaryBalanceView,
            salaryBalanceInssView,
            salaryBalanceIrView,
            totalThirteenthView,
            thirteenthIndemnifiedView,
            thirteenthView,
            thirteenthInssView,
            thirteenthIrView,
            thirteenthInfoView,
            totalVacationView,
            proportionalVacationView,
            proportionalVacationThirdView,
            vacationsDueView,
            vacationsDueThirdView,
            vacationsIndemnifiedView,
            vacationsIndemnifiedThirdView,
            vacationsDueInfoView,
            totalGrossView,
            totalDeductionsView,
            netView,
            monthsFgtsView,
            fineView,
            fgtsInfoView;
    /**
     * Group containers, so one visibility change hides several rows at once; for example, the
     * whole thirteenth, vacation and FGTS blocks are hidden under JUSTA_CAUSA.
     */
    LinearLayout thirteenthContainer,
            vacationContainer,
            vacationsDueContainer,
            fgtsContainer;
    /**
     * Listeners are attached at the end of onCreate; share and export both lead to shareResult.
     */
    Button shareButton,
            exportButton,
            backButton;
    /**
     * Tag for the Log calls made from the interstitial load and full-screen callbacks.
     */
    private String logTag = "ResultadoRescisaoGeralActivity";
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad is dismissed
     * or fails to show. showInterstitialAd relies on this null check, so each loaded ad is shown
     * at most once.
     */
    private InterstitialAd interstitialAd;

    // Voltar a tela inicial
    private void navigateToMain() {
        // Opens MainActivity as a new screen. The finish call that follows removes this result
        // screen, so pressing Back from the main screen does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Matches the completion listener type that MobileAds.initialize expects, so onCreate can pass
     * it as a method reference. The ad requests in onCreate are made without waiting for it to be
     * called.
     */
    private static void ignoreInitStatus(InitializationStatus status) {
        // No action is needed once AdMob finishes initializing.
    }

    // Inicializa as views
    private void bindViews() {
        // Each id must exist in activity_resultado_rescisao_geral, which onCreate inflates just
        // before calling this method. findViewById returns null for an id missing from that
        // layout, and the setText calls in populateResults would then throw.
        titleView = findViewById(R.id.tvTitle);
        admissionView = findViewById(R.id.tvAdmissao);
        dismissalView = findViewById(R.id.tvDemissao);
        dismissalTypeView = findViewById(R.id.tvTipoDemissao);
        baseSalaryView = findViewById(R.id.tvSalarioBase);
        noticeTypeView = findViewById(R.id.tvTipoAviso);
        vacationsDueLabelView = findViewById(R.id.tvFeriasVencidasLabel);
        noticeValueView = findViewById(R.id.tvAvisoValor);
        salaryBalanceView = findViewById(R.id.tvSaldoSalario);
        salaryBalanceInssView = findViewById(R.id.tvSaldoSalarioINSS);
        salaryBalanceIrView = findViewById(R.id.tvSaldoSalarioIR);
        thirteenthContainer = findViewById(R.id.containerDecimoTerceiro);
        totalThirteenthView = findViewById(R.id.tvTotalDecimoTerceiro);
        thirteenthIndemnifiedView = findViewById(R.id.tvDecimoIndenizado);
        thirteenthView = findViewById(R.id.tvDecimoTerceiro);
        thirteenthInssView = findViewById(R.id.tvDecimoTerceiroINSS);
        thirteenthIrView = findViewById(R.id.tvDecimoTerceiroIR);
        thirteenthInfoView = findViewById(R.id.tvInfoDecimoTerceiro);
        vacationContainer = findViewById(R.id.containerFerias);
        totalVacationView = findViewById(R.id.tvTotalFerias);
        proportionalVacationView = findViewById(R.id.tvFeriasProporcionais);
        proportionalVacationThirdView = findViewById(R.id.tvFeriasProporcionaisTerco);
        vacationsDueView = findViewById(R.id.tvFeriasVencidas);
        vacationsDueContainer = findViewById(R.id.containerFeriasVencidas);
        vacationsDueThirdView = findViewById(R.id.tvFeiasVencidasTerco);
        vacationsIndemnifiedView = findViewById(R.id.tvFeriasIndenizadas);
        vacationsIndemnifiedThirdView = findViewById(R.id.tvFeriasIndenizadasTerco);
        vacationsDueInfoView = findViewById(R.id.tvFeriasVencidasInfo);
        totalGrossView = findViewById(R.id.tvTotalBruto);
        totalDeductionsView = findViewById(R.id.tvTotalDescontos);
        netView = findViewById(R.id.tvLiquido);
        fgtsContainer = findViewById(R.id.containerFGTS);
        monthsFgtsView = findViewById(R.id.tvMesesFGTS);
        fineView = findViewById(R.id.tvValorMulta);
        fgtsInfoView = findViewById(R.id.tvInfoFGTS);
        shareButton = findViewById(R.id.btShare);
        exportButton = findViewById(R.id.btExport);
        backButton = findViewById(R.id.btBack);

        // Called only after every lookup above, because it writes into all of these views. Running
        // it earlier would dereference fields that are still null.
        populateResults();
    }

    // Botão Compartilhar foi clicado
    private void onShareClick(View v) {
        // Identical in effect to the export handler: both go through shareResult, so the ad, the
        // analytics event and the chooser are the same whichever button is pressed.
        shareResult();
    }

    // Botão Exportar foi clicado
    private void onExportClick(View v) {
        shareResult();
    }

    // Botão Novo calculo foi clicado
    private void onBackClick(View v) {
        // Starts a fresh main screen instead of returning through the back stack, discarding these
        // results.
        navigateToMain();
    }

    // Compartilhar dados via Intent
    private void shareResult() {
        // Runs before the dismissal type is checked. A loaded ad is therefore shown even when
        // dismissalType matches none of the four constants and no chooser opens. The chooser below
        // is started right after show, without waiting for the ad to be dismissed.
        showInterstitialAd();

        if (dismissalType == Constants.SEM_JUSTA_CAUSA) {
            Intent sendIntent;

            // Logged without parameters; each dismissal type has its own event, so shares can be
            // counted per type.
            analytics.logEvent(AnalyticsEvents.SHARE_WITHOUT_JUST_CAUSE, null);

            // When true, populateResults has already replaced noticeValueView's text with
            // workedNoticeDays for this type. The shared notice line is therefore read back from
            // the view rather than formatted from noticeValue.
            if (hasWorkedNotice) {
                // A plain-text ACTION_SEND; the subject extra is set alongside EXTRA_TEXT for
                // targets that use a subject, such as e-mail.
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

                // Sections are joined with one or two newlines and fixed headings. String fields
                // are concatenated as they stand, so the amounts appear exactly as the launching
                // screen formatted them. The thirteenth lines come from views, so they include
                // rows that populateResults hid on screen, such as a thirteenth value of one
                // character or less.
                String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                        getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                        admissionDate + "\n" +
                        dismissalDate + "\n" +
                        title + "\n" +
                        baseSalary + "\n" +
                        noticeType + "\n" +
                        vacationInfo + "\n\n" +
                        "Valores" + "\n\n" +
                        noticeValueView.getText().toString() + "\n" +
                        getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                        "Décimo Terceiro Salário" + "\n" +
                        totalThirteenth + "\n" +
                        thirteenthView.getText().toString() + "\n" +
                        thirteenthIndemnifiedView.getText().toString() + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, thirteenthInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, thirteenthIr) + "\n\n" +
                        "Férias" + "\n" +
                        totalVacation + "\n" +
                        proportionalVacationView.getText().toString() + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_proporcionais, proportionalVacationThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_vencidas, vacationsDue) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_indenizadas, indemnifiedVacationMonths, vacationsIndemnified) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_indenizadas, vacationsIndemnifiedThird) + "\n" +
                        "\nTotais" + "\n" +
                        totalGross + "\n" +
                        totalDeductions + "\n\n" +
                        totalNet + "\n\n" +
                        "Multa FGTS" + "\n\n" +
                        fgtsFine + "\n\n" +
                        getString(R.string.texto_compartilhamento);

                sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);
            } else {
                // Indemnified variant: the notice line is formatted from noticeValue with the same
                // aviso_indenizado resource that populateResults first writes to noticeValueView.
                // The rest of the text matches the worked-notice variant line for line.
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

                String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                        getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                        admissionDate + "\n" +
                        dismissalDate + "\n" +
                        title + "\n" +
                        baseSalary + "\n" +
                        noticeType + "\n" +
                        vacationInfo + "\n\n" +
                        "Valores" + "\n\n" +
                        getString(R.string.rescisao_resultado_aviso_indenizado, noticeValue) + "\n" +
                        getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                        "Décimo Terceiro Salário" + "\n" +
                        totalThirteenth + "\n" +
                        thirteenthView.getText().toString() + "\n" +
                        thirteenthIndemnifiedView.getText().toString() + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, thirteenthInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, thirteenthIr) + "\n\n" +
                        "Férias" + "\n" +
                        totalVacation + "\n" +
                        proportionalVacationView.getText().toString() + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_proporcionais, proportionalVacationThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_vencidas, vacationsDue) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_indenizadas, indemnifiedVacationMonths, vacationsIndemnified) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_indenizadas, vacationsIndemnifiedThird) + "\n" +

                        "\nTotais" + "\n" +
                        totalGross + "\n" +
                        totalDeductions + "\n\n" +
                        totalNet + "\n\n" +
                        "Multa FGTS" + "\n\n" +
                        fgtsFine + "\n\n" +
                        getString(R.string.texto_compartilhamento);

                sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);
            }
            // createChooser wraps the send intent, so the user picks a target app each time.
            // startActivity launches the chooser, not the inner intent.
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
            startActivity(shareIntent);

        } else if (dismissalType == Constants.PEDIDO_DEMISSAO) {
            // PEDIDO_DEMISSAO has a single text variant. hasWorkedNotice is not consulted, and the
            // notice line always uses the aviso_a_pagar resource, the same text populateResults
            // shows in red for this type.
            Intent sendIntent;

            analytics.logEvent(AnalyticsEvents.SHARE_RESIGNATION, null);

            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

            // Unlike the SEM_JUSTA_CAUSA and ACORDO texts, this one leaves out the indemnified
            // thirteenth, the indemnified vacation lines and the FGTS fine. Omitting the fine
            // matches the FGTS container that populateResults hides for this type.
            String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                    getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                    admissionDate + "\n" +
                    dismissalDate + "\n" +
                    title + "\n" +
                    baseSalary + "\n" +
                    noticeType + "\n" +
                    vacationInfo + "\n\n" +
                    "Valores" + "\n\n" +
                    getString(R.string.rescisao_resultado_aviso_a_pagar, noticeValue) + "\n" +
                    getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                    "Descontos" + "\n" +
                    getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                    getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                    "Décimo Terceiro Salário" + "\n" +
                    totalThirteenth + "\n" +
                    thirteenthView.getText().toString() + "\n" +
                    "Descontos" + "\n" +
                    getString(R.string.desconto_inss_formatted, thirteenthInss) + "\n" +
                    getString(R.string.desconto_ir_formatted, thirteenthIr) + "\n\n" +
                    "Férias" + "\n" +
                    totalVacation + "\n" +
                    proportionalVacationView.getText().toString() + "\n" +
                    getString(R.string.rescisao_resultado_terco_ferias_proporcionais, proportionalVacationThird) + "\n" +
                    getString(R.string.rescisao_resultado_ferias_vencidas, vacationsDue) + "\n" +
                    getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird) + "\n" +
                    "\nTotais" + "\n" +
                    totalGross + "\n" +
                    totalDeductions + "\n\n" +
                    totalNet + "\n" + "\n" +
                    getString(R.string.texto_compartilhamento);

            sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);

            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
            startActivity(shareIntent);

        } else if (dismissalType == Constants.ACORDO) {
            // ACORDO builds the same two variants as SEM_JUSTA_CAUSA; only the analytics event
            // differs. The shared fine is fgtsFine as received, without the on-screen asterisk and
            // without the agreement-specific FGTS note.
            Intent sendIntent;

            analytics.logEvent(AnalyticsEvents.SHARE_AGREEMENT, null);

            if (hasWorkedNotice) {
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

                String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                        getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                        admissionDate + "\n" +
                        dismissalDate + "\n" +
                        title + "\n" +
                        baseSalary + "\n" +
                        noticeType + "\n" +
                        vacationInfo + "\n\n" +
                        "Valores" + "\n\n" +
                        noticeValueView.getText().toString() + "\n" +
                        getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                        "Décimo Terceiro Salário" + "\n" +
                        totalThirteenth + "\n" +
                        thirteenthView.getText().toString() + "\n" +
                        thirteenthIndemnifiedView.getText().toString() + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, thirteenthInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, thirteenthIr) + "\n\n" +
                        "Férias" + "\n" +
                        totalVacation + "\n" +
                        proportionalVacationView.getText().toString() + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_proporcionais, proportionalVacationThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_vencidas, vacationsDue) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_indenizadas, indemnifiedVacationMonths, vacationsIndemnified) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_indenizadas, vacationsIndemnifiedThird) + "\n" +
                        "\nTotais" + "\n" +
                        totalGross + "\n" +
                        totalDeductions + "\n\n" +
                        totalNet + "\n\n" +
                        "Multa FGTS" + "\n\n" +
                        fgtsFine + "\n\n" +
                        getString(R.string.texto_compartilhamento);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);

            } else {
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

                String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                        getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                        admissionDate + "\n" +
                        dismissalDate + "\n" +
                        title + "\n" +
                        baseSalary + "\n" +
                        noticeType + "\n" +
                        vacationInfo + "\n\n" +
                        "Valores" + "\n\n" +
                        getString(R.string.rescisao_resultado_aviso_indenizado, noticeValue) + "\n" +
                        getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                        "Décimo Terceiro Salário" + "\n" +
                        totalThirteenth + "\n" +
                        thirteenthView.getText().toString() + "\n" +
                        thirteenthIndemnifiedView.getText().toString() + "\n" +
                        "Descontos" + "\n" +
                        getString(R.string.desconto_inss_formatted, thirteenthInss) + "\n" +
                        getString(R.string.desconto_ir_formatted, thirteenthIr) + "\n\n" +
                        "Férias" + "\n" +
                        totalVacation + "\n" +
                        proportionalVacationView.getText().toString() + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_proporcionais, proportionalVacationThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_vencidas, vacationsDue) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird) + "\n" +
                        getString(R.string.rescisao_resultado_ferias_indenizadas, indemnifiedVacationMonths, vacationsIndemnified) + "\n" +
                        getString(R.string.rescisao_resultado_terco_ferias_indenizadas, vacationsIndemnifiedThird) + "\n" +
                        "\nTotais" + "\n" +
                        totalGross + "\n" +
                        totalDeductions + "\n\n" +
                        totalNet + "\n\n" +
                        "Multa FGTS" + "\n\n" +
                        fgtsFine + "\n\n" +
                        getString(R.string.texto_compartilhamento);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);
            }
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
            startActivity(shareIntent);

        } else if (dismissalType == Constants.JUSTA_CAUSA) {
            // JUSTA_CAUSA shares only the salary balance, its deductions and the totals, mirroring
            // populateResults, which hides the notice, thirteenth, vacation and FGTS sections for
            // this type. noticeType and vacationInfo are also left out here, and an ad is still
            // shown first.
            Intent sendIntent;

            analytics.logEvent(AnalyticsEvents.SHARE_WITH_JUST_CAUSE, null);

            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhamento_titulo_rescisao));

            String textoCompartilhamento = getString(R.string.cabecalho_compartilhamento) +
                    getString(R.string.compartilhamento_titulo_rescisao) + "\n\n" +
                    admissionDate + "\n" +
                    dismissalDate + "\n" +
                    title + "\n" +
                    baseSalary + "\n\n" +
                    "Valores" + "\n\n" +
                    getString(R.string.saldo_salario_) + " " + salaryBalance + "\n" +
                    "Descontos" + "\n" +
                    getString(R.string.desconto_inss_formatted, salaryBalanceInss) + "\n" +
                    getString(R.string.desconto_ir_formatted, salaryBalanceIr) + "\n\n" +
                    "Totais" + "\n" +
                    totalGross + "\n" +
                    totalDeductions + "\n\n" +
                    totalNet + "\n\n" +
                    getString(R.string.texto_compartilhamento);
            sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartilhamento);

            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.compartilhar_simulacao_));
            startActivity(shareIntent);
        }
    }

    /**
     * Shows the ad only if a load has completed and that ad has not yet been dismissed or failed.
     * Otherwise nothing happens and shareResult continues without an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void populateResults() {
        // A missing key yields 0. Any value other than JUSTA_CAUSA takes the general branch below,
        // while shareResult builds text only for the four named constants.
        dismissalType = getIntent().getIntExtra("tipoDemissao", 0);
        title = getIntent().getStringExtra("title");
        admissionDate = getIntent().getStringExtra("admissao");
        dismissalDate = getIntent().getStringExtra("demissao");
        dismissalDetail = getIntent().getStringExtra("detalheDemissao");
        baseSalary = getIntent().getStringExtra("salarioBase");
        noticeType = getIntent().getStringExtra("tipoAviso");
        workedNoticeCompensation = getIntent().getStringExtra("avisoTrabalhadoIndenizacao");
        // Read as a boolean with default false, so a launching screen that omits it gets the
        // indemnified notice layout and share variant.
        hasWorkedNotice = getIntent().getBooleanExtra("temAvisoTrabalhadoIndenizado", false);
        workedNoticeDays = getIntent().getStringExtra("diasAvisoTrabalhadoIndenizado");
        vacationInfo = getIntent().getStringExtra("feriasVencidasInfo");
        noticeValue = getIntent().getStringExtra("avisoIndenizadoValor");
        hasIndemnifiedNotice = getIntent().getBooleanExtra("temAvisoIndenizado", false);
        salaryBalance = getIntent().getStringExtra("saldoSalario");
        salaryBalanceInss = getIntent().getStringExtra("saldoSalarioINSS");
        salaryBalanceIr = getIntent().getStringExtra("saldoSalarioIR");
        totalThirteenth = getIntent().getStringExtra("totalDecimoTerceiro");
        thirteenthLabel = getIntent().getStringExtra("decimoTerceiroLabel");
        thirteenthValue = getIntent().getStringExtra("decimoTerceiro");
        thirteenthIndemnified = getIntent().getStringExtra("decimoTerceiroIndenizado");
        thirteenthInss = getIntent().getStringExtra("decimoTerceiroINSS");
        thirteenthIr = getIntent().getStringExtra("decimoTerceiroIR");
        thirteenthReceived = getIntent().getIntExtra("decimoTerceiroRecebido", 0);
        totalVacation = getIntent().getStringExtra("totalFerias");
        proportionalVacation = getIntent().getStringExtra("feriasProporcionais");
        proportionalVacationThird = getIntent().getStringExtra("feriasProporcionaisTerco");
        proportionalVacationLabel = getIntent().getStringExtra("feriasProporcionaisLabel");
        vacationsDue = getIntent().getStringExtra("feriasVencidas");
        vacationsDueThird = getIntent().getStringExtra("feriasVencidasTerco");
        vacationsIndemnified = getIntent().getStringExtra("feriasIndenizadas");
        vacationsIndemnifiedThird = getIntent().getStringExtra("feriasIndenizadasTerco");
        vacationsDueNote = getIntent().getStringExtra("observacaoFeriasVencidas");
        // With false, the whole due-vacation container is hidden in the general branch, but its
        // views still receive text and appear in the shared summary.
        hasDueVacation = getIntent().getBooleanExtra("temFeriasVencidas", false);
        totalGross = getIntent().getStringExtra("totalBruto");
        totalDeductions = getIntent().getStringExtra("totalDesconto");
        totalNet = getIntent().getStringExtra("totalLiquido");
        monthsWorked = getIntent().getStringExtra("mesesTrabalhados");
        fgtsFine = getIntent().getStringExtra("multaFGTS");
        thirteenthMonths = getIntent().getIntExtra("avosDecimoTerceiro", 0);
        thirteenthIndemnifiedMonths = getIntent().getIntExtra("avosDecimoTerceiroIndenizado", 0);
        proportionalVacationMonths = getIntent().getIntExtra("avosFeriasProporcionais", 0);
        indemnifiedVacationMonths = getIntent().getIntExtra("avosFeriasIndenizadas", 0);

        // Plain fields go straight into views. Money fields are wrapped in string resources
        // through getString with format arguments, which substitutes them into the resource's
        // placeholders.
        titleView.setText(title);
        admissionView.setText(admissionDate);
        dismissalView.setText(dismissalDate);
        dismissalTypeView.setText(dismissalDetail);
        baseSalaryView.setText(baseSalary);
        noticeTypeView.setText(noticeType);
        // The default notice text for every type. Later steps may replace it (PEDIDO_DEMISSAO,
        // worked notice) or hide it, and the last of those writes decides both what is shown and
        // what shareResult reads back.
        noticeValueView.setText(getString(R.string.rescisao_resultado_aviso_indenizado, noticeValue));
        vacationsDueLabelView.setText(vacationInfo);
        salaryBalanceView.setText(getString(R.string.rescisao_resultado_saldo_salario, salaryBalance));
        salaryBalanceInssView.setText(getString(R.string.desconto_inss_formatted, salaryBalanceInss));
        salaryBalanceIrView.setText(getString(R.string.desconto_ir_formatted, salaryBalanceIr));
        totalThirteenthView.setText(totalThirteenth);
        // Label and value are joined with a single space. If thirteenthValue is one character or
        // less the row is hidden later, but this text is still read back by shareResult.
        thirteenthView.setText(thirteenthLabel + " " + thirteenthValue);

        // The month count goes in as the first format argument and the amount as the second; the
        // resource's placeholders must follow that order.
        thirteenthIndemnifiedView.setText(
                getString(
                        R.string.rescisao_resultado_decimo_terceiro_indenizado,
                        thirteenthIndemnifiedMonths,
                        thirteenthIndemnified
                )
        );

        thirteenthInssView.setText(getString(R.string.desconto_inss_formatted, thirteenthInss));
        thirteenthIrView.setText(getString(R.string.desconto_ir_formatted, thirteenthIr));
        totalVacationView.setText(totalVacation);
        // Built the same way as the thirteenth row, and read back by shareResult for every type
        // except JUSTA_CAUSA.
        proportionalVacationView.setText(proportionalVacationLabel + " " + proportionalVacation);

        proportionalVacationThirdView.setText(
                getString(
                        R.string.rescisao_resultado_terco_ferias_proporcionais,
                        proportionalVacationThird
                )
        );

        vacationsDueView.setText(
                getString(
                        R.string.rescisao_resultado_ferias_vencidas,
                        vacationsDue
                )
        );

        vacationsDueThirdView.setText(getString(R.string.rescisao_resultado_terco_ferias_vencidas, vacationsDueThird));

        // indemnifiedVacationMonths is passed as a count before the amount, the same argument
        // order shareResult uses with this resource.
        vacationsIndemnifiedView.setText(
                getString(
                        R.string.rescisao_resultado_ferias_indenizadas,
                        indemnifiedVacationMonths,
                        vacationsIndemnified
                )
        );

        vacationsIndemnifiedThirdView.setText(
                getString(
                        R.string.rescisao_resultado_terco_ferias_indenizadas,
                        vacationsIndemnifiedThird
                )
        );
        // Set for all types. Whether it shows depends on the layout default, the JUSTA_CAUSA hide
        // and the exact-match check in the general branch.
        vacationsDueInfoView.setText(vacationsDueNote);
        totalGrossView.setText(totalGross);
        totalDeductionsView.setText(totalDeductions);
        netView.setText(totalNet);
        monthsFgtsView.setText(monthsWorked);
        // The asterisk is added only to the on-screen value; every shared text uses fgtsFine
        // without it.
        fineView.setText(fgtsFine + "*");

        // Hides every section except the salary balance and totals, and skips all the checks in
        // the else branch. As a result, the thirteenth, vacation and notice flags have no effect
        // for this type.
        if (dismissalType == Constants.JUSTA_CAUSA) {
            noticeTypeView.setVisibility(View.GONE);
            vacationsDueInfoView.setVisibility(View.GONE);
            noticeValueView.setVisibility(View.GONE);
            thirteenthContainer.setVisibility(View.GONE);
            vacationContainer.setVisibility(View.GONE);
            fgtsContainer.setVisibility(View.GONE);
            fgtsInfoView.setVisibility(View.GONE);

            // Esconder IR se for zero
            if (salaryBalanceIr.equals(getString(R.string.rescisao_resultado_teste_valor_zerado))) {
                // Compares formatted text with a resource string, so the row is hidden only when
                // the launching screen formats the amount exactly as that resource. Any other
                // spelling of zero leaves the row visible.
                salaryBalanceIrView.setVisibility(View.GONE);
            }

        } else {

            // For PEDIDO_DEMISSAO the notice is reworded as an amount to pay and coloured red_s.
            // The hasIndemnifiedNotice check below can still hide it.
            if (dismissalType == Constants.PEDIDO_DEMISSAO) {
                noticeValueView.setText(getString(R.string.rescisao_resultado_aviso_a_pagar, noticeValue));
                noticeValueView.setTextColor(ContextCompat.getColor(ResultadoRescisaoGeralActivity.this, R.color.red_s));
            }

            // Only an exact match with this resource makes the note visible. Any other note text
            // leaves the view at its layout visibility.
            if (vacationsDueNote.equals(getString(R.string.rescisao_resultado_observaçao_sobre_multiplas_ferias_vencidas))) {
                vacationsDueInfoView.setVisibility(View.VISIBLE);
            }

            // Esconder IR se for zero
            if (salaryBalanceIr.equals(getString(R.string.rescisao_resultado_teste_valor_zerado))) {
                // The same exact-text zero test as the JUSTA_CAUSA branch.
                salaryBalanceIrView.setVisibility(View.GONE);
            }
            // Esconder IR se for zero
            if (thirteenthIr.equals(getString(R.string.rescisao_resultado_teste_valor_zerado))) {
                thirteenthIrView.setVisibility(View.GONE);
            }
            // Esconder décimo terceiro se for zero
            if (totalThirteenth.equals(getString(R.string.rescisao_resultado_teste_valor_zerado))) {
                // Hides only the total line; the thirteenth container and its other rows keep
                // their own visibility rules.
                totalThirteenthView.setVisibility(View.GONE);
            }
            // Décimo terceiro proporcional
            if (thirteenthValue.length() <= 1) {
                // A length test, not a value test. An empty string (length 0) or a single
                // character hides the row, while any text of two or more characters stays visible.
                thirteenthView.setVisibility(View.GONE);
            }
            // Inserir info de décimo terceiro
            if (thirteenthReceived == 1 || thirteenthReceived == 2) {
                // Values 1 and 2 show the note; 0 or any other value leaves it as laid out. With 1
                // the note keeps its layout text. With 2 the inner test, which inside this branch
                // can only mean exactly 2, swaps in the two-instalments text.
                thirteenthInfoView.setVisibility(View.VISIBLE);
                if (thirteenthReceived > 1) {
                    thirteenthInfoView.setText(getString(R.string.rescisao_resultado_observacao_decimo_terceiro_duas_parcelas_recebidas));
                }
            }
            // Esconder FGTS
            if (dismissalType == Constants.PEDIDO_DEMISSAO) {
                // PEDIDO_DEMISSAO has no FGTS section, matching its shared text, which contains no
                // FGTS fine.
                fgtsContainer.setVisibility(View.GONE);
                fgtsInfoView.setVisibility(View.GONE);
            }
            // Se não houver férias vencidas
            if (!hasDueVacation) {
                // Hides the group in one step. Its views were still filled above, and shareResult
                // still includes the due-vacation lines.
                vacationsDueContainer.setVisibility(View.GONE);
            }
            if (dismissalType == Constants.ACORDO) {
                // For ACORDO only the FGTS note text changes. SEM_JUSTA_CAUSA keeps the note from
                // the layout, and the months and fine rows are the same for both.
                fgtsInfoView.setText(R.string.rescisao_resultado_label_texto_multa_fgts_acordo);
            }
            // Valor indenizado
            if (!hasIndemnifiedNotice) {
                // The order matters: this runs before the worked-notice step, which can show
                // noticeValueView again. Example: SEM_JUSTA_CAUSA with hasIndemnifiedNotice false
                // and hasWorkedNotice true sets the view to GONE here, then back to VISIBLE with
                // workedNoticeDays below. The three indemnified rows stay hidden.
                noticeValueView.setVisibility(View.GONE);
                thirteenthIndemnifiedView.setVisibility(View.GONE);
                vacationsIndemnifiedView.setVisibility(View.GONE);
                vacationsIndemnifiedThirdView.setVisibility(View.GONE);
            }
            // Aviso trabalhado indenizado
            if (dismissalType == Constants.SEM_JUSTA_CAUSA && hasWorkedNotice ||
                    dismissalType == Constants.ACORDO && hasWorkedNotice) {
                // && binds tighter than ||, so the condition reads (SEM_JUSTA_CAUSA and worked) or
                // (ACORDO and worked); PEDIDO_DEMISSAO never enters, even with hasWorkedNotice
                // true. The text set here is what shareResult reads back for those two types when
                // hasWorkedNotice is true.
                noticeValueView.setVisibility(View.VISIBLE);
                noticeValueView.setText(workedNoticeDays);
            }
        }
    }

    public void loadInterstitialAd() {
        // Requests one interstitial with the ad unit id from resources. The result arrives later
        // through the callback, so interstitialAd stays null in the meantime and a share made
        // before then shows no ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ResultadoRescisaoGeralActivity.this,
                getString(R.string.interstitial_ad_unit_id_compartilhamento),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the reference stays null. This class calls loadInterstitialAd
                        // only from onCreate, so no interstitial is shown for the rest of this
                        // activity instance.
                        Log.i(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The full-screen callback is attached to the same ad object, so it is in
                        // place when showInterstitialAd later shows it. Its dismissal and failure
                        // handlers clear the field.
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ResultadoRescisaoGeralActivity.this.interstitialAd = null;
                                Log.d(logTag, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ResultadoRescisaoGeralActivity.this.interstitialAd = null;
                                Log.d(logTag, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Only logs; the reference is cleared in the dismissal and failure
                                // callbacks, not here.
                                Log.d(logTag, "The ad was shown.");
                            }
                        });
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, whose lookups and the populateResults call at
        // its end depend on these views existing.
        setContentView(R.layout.activity_resultado_rescisao_geral);
        bindViews();

        // Obtained after the screen is filled. It is needed only once a share button is clicked.
        analytics = FirebaseAnalytics.getInstance(this);

        // Initialize AdMob SDK
        AdView mAdView = findViewById(R.id.adView);
        // Initialization runs asynchronously with the no-op listener. The banner and interstitial
        // requests below are issued immediately, without waiting for it to complete.
        MobileAds.initialize(this, ResultadoRescisaoGeralActivity::ignoreInitStatus);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is used only through this local reference; it is not kept in a field.
        mAdView.loadAd(adRequest);

        // Inicializar ads
        loadInterstitialAd();

        // Attached last, after the fields, analytics and ad load are set up, so a click finds the
        // data and analytics already in place. Share and export are wired to the same behaviour.
        shareButton.setOnClickListener(this::onShareClick);
        exportButton.setOnClickListener(this::onExportClick);
        backButton.setOnClickListener(this::onBackClick);
    }
}
