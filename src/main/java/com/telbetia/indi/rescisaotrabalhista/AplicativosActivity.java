/*
 * Shows eight tiles, a one-time info dialog and a banner ad. Each tile opens another app. A click
 * runs a launch method that asks PackageManager for that package's launch intent. When an intent
 * exists, the app is started; otherwise openUrlWithAnalytics logs an analytics event and opens a
 * web address instead. onCreate must inflate the layout, look up the containers and create the
 * analytics instance before it wires the listeners. showInfoDialog sets the shared dialog field,
 * and both dialog button handlers dismiss whatever dialog that field holds.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import util.AnalyticsEvents;
import util.AppLinks;
import util.PreferencesHelper;
import util.IntentKeys;

public class AplicativosActivity extends AppCompatActivity {

    /**
     * initContainers fills these. They stay null until onCreate has called setContentView and then
     * initContainers, so listeners can only be attached after that.
     */
    ViewGroup containerTrabalhista;
    ViewGroup containerContador;
    ViewGroup containerRangoBird;
    ViewGroup containerFolha;
    ViewGroup containerCalculator;
    ViewGroup containerConcursos;
    ViewGroup containerLista;
    ViewGroup containerListaFlex;

    /**
     * showInfoDialog sets these on each call. dismissDialog and rememberChoiceAndDismiss close the
     * dialog last stored here.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;

    /**
     * onCreate creates this before any listener is set, and openUrlWithAnalytics is only reached
     * from those listeners, so it never runs with this null.
     */
    FirebaseAnalytics analytics;

    private void initContainers(){
        containerTrabalhista = findViewById(R.id.containerTrabalhista);
        containerContador = findViewById(R.id.containerContador);
        containerRangoBird = findViewById(R.id.containerRangoBird);
        containerFolha = findViewById(R.id.containerFolha);
        containerCalculator = findViewById(R.id.containerCalculator);
        containerConcursos = findViewById(R.id.containerConcursos);
        containerLista = findViewById(R.id.containerLista);
        containerListaFlex = findViewById(R.id.containerListaFlex);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry. Only in that case does the fallback log calculatorEvent and open calculatorUrl.
     */
    private void launchCalculatorApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.calculatorPackage);

        if(intent != null){
            // Asks the system to run the other app in its own task rather than on top of this
            // screen's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.calculatorUrl, AnalyticsEvents.calculatorEvent);
        }

    }

    /**
     * Same launch-or-fallback pattern as launchCalculatorApp, using the contador package, address
     * and event.
     */
    private void launchContadorApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.contadorPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.contadorUrl, AnalyticsEvents.contadorEvent);
        }

    }

    /**
     * Builds and shows the info dialog. onCreate checks the same key and value before calling
     * this. btNeverAskAgain hands them to PreferencesHelper.saveBoolean.
     */
    private void showInfoDialog(String title, String content, String key, String value){

        // No title or message is set on the builder itself. Both go into the inflated dialog_info
        // layout through the two TextViews.
        dialogBuilder = new AlertDialog.Builder(this);
        // The parent is null because the AlertDialog attaches the view itself through setView.
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_info, null);

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        Button btNeverAskAgain = dialogView.findViewById(R.id.btNeverAskAgain);
        Button btConfirm = dialogView.findViewById(R.id.btConfirm);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Confirm only closes the dialog, so the onCreate check finds no saved flag next time. The
        // never-ask button also stores the choice.
        btConfirm.setOnClickListener(this::dismissDialog);
        btNeverAskAgain.setOnClickListener((View v) -> rememberChoiceAndDismiss(key, value, v));

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();

    }

    /**
     * Launch-or-fallback for the folha package, logging folhaEvent when no launch intent exists.
     */
    private void launchFolhaApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.folhaPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.folhaUrl, AnalyticsEvents.folhaEvent);
        }

    }

    private void dismissDialog(View view){
        dialog.dismiss();
    }

    private void rememberChoiceAndDismiss(String key, String value, View view){
        // Saves true under the key and value pair passed in from onCreate, the same pair that
        // onCreate's readBoolean check reads before showing the dialog.
        PreferencesHelper.saveBoolean(this, key, value, true);
        dialog.dismiss();
    }

    // ON CLICK LISTENERS METHODS
    private void onTrabalhistaClicked(View v){
        launchTrabalhistaApp();
    }

    private void onContadorClicked(View v){
        launchContadorApp();
    }

    private void onRangoBirdClicked(View v){
        launchRangoBirdApp();
    }

    private void onFolhaClicked(View v){
        launchFolhaApp();
    }

    private void onCalculatorClicked(View v){
        launchCalculatorApp();
    }

    private void onConcursosClicked(View v){
        launchConcursosApp();
    }

    private void onListaClicked(View v){
        launchListaApp();
    }

    private void onListaFlexClicked(View v){
        launchListaFlexApp();
    }

    /**
     * Launch-or-fallback for the lista package and its address.
     */
    private void launchListaApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.listaPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.listaUrl, AnalyticsEvents.listaEvent);
        }

    }

    /**
     * Launch-or-fallback for the listaFlex package and its address.
     */
    private void launchListaFlexApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.listaFlexPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.listaFlexUrl, AnalyticsEvents.listaFlexEvent);
        }

    }

    // Used when the app is not installed: logs the event and opens its page
    private void openUrlWithAnalytics(String url, String event){

        // The event is logged with no parameter bundle before the view intent starts, so the event
        // name alone tells which app had no launch intent.
        analytics.logEvent(event, null);

        // ACTION_VIEW with the parsed address lets the system pick the handler for the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);

    }

    /**
     * Launch-or-fallback for the concursos package and its address.
     */
    private void launchConcursosApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.concursosPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.concursosUrl, AnalyticsEvents.concursosEvent);
        }

    }

    /**
     * Launch-or-fallback for the rangoBird package and its address.
     */
    private void launchRangoBirdApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.rangoBirdPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.rangoBirdUrl, AnalyticsEvents.rangoBirdEvent);
        }

    }

    /**
     * Launch-or-fallback for the trabalhista package and its address.
     */
    private void launchTrabalhistaApp(){

        PackageManager packageManager = getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(AppLinks.trabalhistaPackage);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openUrlWithAnalytics(AppLinks.trabalhistaUrl, AnalyticsEvents.trabalhistaEvent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplicativos);

        // Must follow setContentView, because findViewById searches the layout that call inflated.
        initContainers();

        analytics = FirebaseAnalytics.getInstance(this);

        AdView adView = findViewById(R.id.adView);
        // A default request with no request agent, unlike the two help screens.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The dialog appears only when readBoolean returns false for dialogKey and dialogValue.
        // The never-ask button saves true under that same pair.
        if(!PreferencesHelper.readBoolean(this, IntentKeys.dialogKey, IntentKeys.dialogValue, false))
            showInfoDialog(getString(R.string.ola_exclamacao), getString(R.string.dialog_desvio_para_play_store_content), IntentKeys.dialogKey, IntentKeys.dialogValue);

        // Each tile reaches one launch method through an onXClicked wrapper. The View argument is
        // passed along but never read.
        containerTrabalhista.setOnClickListener((View v) -> onTrabalhistaClicked(v));
        containerContador.setOnClickListener((View v) -> onContadorClicked(v));
        containerRangoBird.setOnClickListener((View v) -> onRangoBirdClicked(v));
        containerFolha.setOnClickListener((View v) -> onFolhaClicked(v));
        containerCalculator.setOnClickListener((View v) -> onCalculatorClicked(v));
        containerConcursos.setOnClickListener((View v) -> onConcursosClicked(v));
        containerLista.setOnClickListener((View v) -> onListaClicked(v));
        containerListaFlex.setOnClickListener((View v) -> onListaFlexClicked(v));

    }

}
