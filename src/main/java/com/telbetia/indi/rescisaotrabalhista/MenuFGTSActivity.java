/*
 * Shows a banner ad and two buttons, each starting its own calculator activity,
 * CalculoFGTSActivity or CalculoMultaFGTSActivity, with no extras, so neither target gets any
 * input from this screen.
 */
package com.telbetia.indi.rescisaotrabalhista;

import com.google.android.gms.ads.AdRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoFGTSActivity;
import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoMultaFGTSActivity;
import com.google.android.gms.ads.AdView;

public class MenuFGTSActivity extends AppCompatActivity {

	Button btnFgts;
	Button btnMultaFgts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_fgts);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loads a fresh banner ad each time this screen is created.
		mAdView.loadAd(adRequest);

		// Both ids must exist in activity_menu_fgts, or the listener setup below is made on null.
		btnFgts = findViewById(R.id.btFGTS);
		btnMultaFgts = findViewById(R.id.btMultaFGTS);

		btnFgts.setOnClickListener(this::onFgtsClick);
		btnMultaFgts.setOnClickListener(this::onMultaFgtsClick);
	}

	private void onFgtsClick(View view) {
		openCalculoFgts();
	}

	private void onMultaFgtsClick(View view) {
		openCalculoMultaFgts();
	}

	private void openCalculoMultaFgts() {
		startActivity(new Intent(this, CalculoMultaFGTSActivity.class));
	}

	private void openCalculoFgts() {
		startActivity(new Intent(this, CalculoFGTSActivity.class));
	}

}
