/*
 * Displays a title and a body passed in the launching Intent, with a banner ad above them. The
 * body is rendered as HTML when the boolean extra says so, and as plain text otherwise.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.Constants;

public class TextosActivity extends AppCompatActivity {

    TextView titleView;
    TextView bodyView;

    boolean isHtml;
    String title;
    String body;

    /**
     * Depends on onCreate having bound both views and read the extras first. When EXTRA_IS_HTML is
     * missing it defaults to false, so the body is shown as plain text.
     */
    private void populateViews() {
        titleView.setText(title);
        if (isHtml) {
            Spanned spanned = Html.fromHtml(body);
            bodyView.setText(spanned);
        } else {
            bodyView.setText(body);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textos);

        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        titleView = findViewById(R.id.tvTitle);
        bodyView = findViewById(R.id.tvBody);

        isHtml = getIntent().getBooleanExtra(Constants.EXTRA_IS_HTML, false);
        title = getIntent().getStringExtra(Constants.EXTRA_TITLE);
        body = getIntent().getStringExtra(Constants.EXTRA_TEXT);

        populateViews();
    }
}
