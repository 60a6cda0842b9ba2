/*
 * Shows a banner ad and three buttons that start, with no extras, the calculator, the table and
 * the questions activity respectively; each click only hands off to another screen, and this
 * screen keeps no state of its own.
 */
package com.telbetia.indi.rescisaotrabalhista;

import com.google.android.gms.ads.AdRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoSeguroDesempregoActivity;
import com.google.android.gms.ads.AdView;

public class MenuSeguroDesempregoActivity extends AppCompatActivity {

	Button btnCalculoSeguro;
	Button btnTabela;
	Button btnDuvidasSeguro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_seguro_desemprego);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loads a fresh banner ad each time this screen is created.
		mAdView.loadAd(adRequest);

		// All three ids must exist in activity_menu_seguro_desemprego, or the listener setup below
		// is made on null.
		btnCalculoSeguro = findViewById(R.id.btCalculoSeguro);
		btnTabela = findViewById(R.id.btTabela);
		btnDuvidasSeguro = findViewById(R.id.btDuvidasSeguro);

		btnCalculoSeguro.setOnClickListener(this::onCalculoSeguroClick);
		btnTabela.setOnClickListener(this::onTabelaClick);
		btnDuvidasSeguro.setOnClickListener(this::onDuvidasSeguroClick);
	}

	private void onCalculoSeguroClick(View view) {
		openCalculoSeguro();
	}

	private void onTabelaClick(View view) {
		openTabela();
	}

	private void onDuvidasSeguroClick(View view) {
		openDuvidasSeguro();
	}

	/**
	 * Launchers pass no extras, so each target activity starts with no input from this menu.
	 */
	private void openTabela() {
		startActivity(new Intent(this, TabelaSeguroDesempregoActivity.class));
	}

	private void openCalculoSeguro() {
		startActivity(new Intent(this, CalculoSeguroDesempregoActivity.class));
	}

	private void openDuvidasSeguro() {
		startActivity(new Intent(this, DuvidasSeguroDesempregoActivity.class));
	}

}
