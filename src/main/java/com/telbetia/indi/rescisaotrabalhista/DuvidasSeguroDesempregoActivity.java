/*
 * Offers three unemployment insurance help topics, each opening TextosActivity with a title and
 * text from string resources. onCreate loads a banner ad, looks up the three buttons and binds
 * each one to a wrapper that calls its show method. None of these screens sets EXTRA_IS_HTML, so
 * TextosActivity uses its own default for that key.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import util.Constants;

public class DuvidasSeguroDesempregoActivity extends AppCompatActivity {

    Button sobreButton;
    Button quemRecebeButton;
    Button comoReceberButton;

    /**
     * Builds the intent at click time. The strings are resolved in the current locale and sent as
     * plain text, not as resource ids.
     */
    private void showComoReceber(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.seguro_como_receber_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.seguro_como_receber_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    private void onSobreClicked(View v){
        showSobre();
    }

    private void onQuemRecebeClicked(View v){
        showQuemRecebe();
    }

    private void onComoReceberClicked(View v){
        showComoReceber();
    }

    /**
     * Same two extras as showComoReceber, with the quem_recebe strings.
     */
    private void showQuemRecebe(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.seguro_quem_recebe_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.seguro_quem_recebe_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    private void showSobre(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.seguro_sobre_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.seguro_sobre_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_duvidas_seguro_desemprego);

        AdView adView = findViewById(R.id.adView);
        // Carries the same request agent string as the rescisão help screen.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        // Looked up only after setContentView, since before it the activity has no layout to
        // search and these would be null.
        sobreButton = findViewById(R.id.btSobre);
        quemRecebeButton = findViewById(R.id.btQuemRecebe);
        comoReceberButton = findViewById(R.id.btComoReceber);

        sobreButton.setOnClickListener((View v) -> onSobreClicked(v));
        quemRecebeButton.setOnClickListener((View v) -> onQuemRecebeClicked(v));
        comoReceberButton.setOnClickListener((View v) -> onComoReceberClicked(v));

    }

}
