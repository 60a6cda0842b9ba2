/*
 * Lets the user share or rate this app. The share button first logs an analytics share event. It
 * then opens a chooser for a plain-text message made of a resource string followed by the app's
 * store address. The rate button opens that address with ACTION_VIEW. onCreate creates the
 * analytics instance before binding the buttons, which logShareEvent depends on.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import util.AnalyticsEvents;

public class EsteActivity extends AppCompatActivity {

    Button shareButton;
    Button rateButton;

    FirebaseAnalytics analytics;

    private void logShareEvent(){

        Bundle bundle = new Bundle();
        // The ITEM_ID parameter names what was shared, attached to the general EVENT_SHARE event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsEvents.ITEM_SHARE_APP);

        analytics.logEvent(AnalyticsEvents.EVENT_SHARE, bundle);

    }

    private void onShareClicked(View view){
        shareApp();
    }

    private void onRateClicked(View view){
        openPlayStoreListing();
    }

    public void openPlayStoreListing(){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telbetia.indi.rescisaotrabalhista"));
        startActivity(intent);

    }

    public void shareApp() {

        logShareEvent();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app));
        // The store address is appended directly to the baixe_app text; the code adds no separator
        // between them.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.baixe_app) + "https://play.google.com/store/apps/details?id=com.telbetia.indi.rescisaotrabalhista");
        // createChooser shows the app picker each time, even when the user has a default app for
        // sharing text.
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_este);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Must be set before the listeners below, because the share click calls logShareEvent,
        // which uses this field.
        analytics = FirebaseAnalytics.getInstance(this);

        shareButton = findViewById(R.id.btShare);
        rateButton = findViewById(R.id.btRate);

        shareButton.setOnClickListener((View v) -> onShareClicked(v));
        rateButton.setOnClickListener((View v) -> onRateClicked(v));

    }

}
