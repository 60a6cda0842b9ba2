/*
 * A menu of three buttons, each starting another activity of this app: EsteActivity,
 * MaisCalculosActivity or AplicativosActivity. onCreate loads a banner ad, finds the buttons and
 * binds each click to a wrapper that calls the public open method for its target.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

public class ExtrasActivity extends AppCompatActivity {

    Button esteButton;
    Button maisCalculosButton;
    Button maisAplicativosButton;

    private void onEsteClicked(View v){
        openEsteActivity();
    }

    private void onMaisCalculosClicked(View v){
        openMaisCalculosActivity();
    }

    private void onMaisAplicativosClicked(View v){
        openAplicativosActivity();
    }

    public void openEsteActivity(){
        // An explicit intent with no extras or flags, so the target opens on top of this screen in
        // the same task.
        Intent intent = new Intent(ExtrasActivity.this, EsteActivity.class);
        startActivity(intent);
    }

    public void openAplicativosActivity(){
        Intent intent = new Intent(ExtrasActivity.this, AplicativosActivity.class);
        startActivity(intent);
    }

    public void openMaisCalculosActivity(){
        Intent intent = new Intent(ExtrasActivity.this, MaisCalculosActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Looked up after setContentView and before listeners are attached, since findViewById
        // returns null until the layout is inflated.
        esteButton = findViewById(R.id.btEste);
        maisCalculosButton = findViewById(R.id.btMaisCalculos);
        maisAplicativosButton = findViewById(R.id.btMaisAplicativos);

        esteButton.setOnClickListener((View v) -> onEsteClicked(v));
        maisCalculosButton.setOnClickListener((View v) -> onMaisCalculosClicked(v));
        maisAplicativosButton.setOnClickListener((View v) -> onMaisAplicativosClicked(v));

    }

}
