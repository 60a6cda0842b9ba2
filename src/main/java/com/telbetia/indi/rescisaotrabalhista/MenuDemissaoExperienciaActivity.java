/*
 * Shows a banner ad and two buttons that open the same CalculoDemissaoExperienciaActivity,
 * differing only in the Constants value put under "tipoDemissao": EXPERIENCIA_DEMITIDO from
 * btFuiDemitido and EXPERIENCIA_PEDIDO_DEMISSAO from btPediDemissao.
 */
package com.telbetia.indi.rescisaotrabalhista;

import com.google.android.gms.ads.AdRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoDemissaoExperienciaActivity;
import com.google.android.gms.ads.AdView;

import util.Constants;

public class MenuDemissaoExperienciaActivity extends AppCompatActivity {

	Button btnFuiDemitido;
	Button btnPediDemissao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_demissao_experiencia);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loads a fresh banner ad each time this screen is created.
		mAdView.loadAd(adRequest);

		// Both ids must exist in the layout, or the listener setup below is made on null.
		btnFuiDemitido = findViewById(R.id.btFuiDemitido);
		btnPediDemissao = findViewById(R.id.btPediDemissao);

		btnFuiDemitido.setOnClickListener(this::onFuiDemitidoClick);
		btnPediDemissao.setOnClickListener(this::onPediDemissaoClick);
	}

	private void onFuiDemitidoClick(View view) {
		openCalculoFuiDemitido();
	}

	private void onPediDemissaoClick(View view) {
		openCalculoPediDemissao();
	}

	/**
	 * The target activity receives the same "tipoDemissao" key used by the home screen's
	 * launchers.
	 */
	private void openCalculoPediDemissao() {
		Intent intent = new Intent(this, CalculoDemissaoExperienciaActivity.class);
		intent.putExtra("tipoDemissao", Constants.EXPERIENCIA_PEDIDO_DEMISSAO);
		startActivity(intent);
	}

	private void openCalculoFuiDemitido() {
		Intent intent = new Intent(this, CalculoDemissaoExperienciaActivity.class);
		intent.putExtra("tipoDemissao", Constants.EXPERIENCIA_DEMITIDO);
		startActivity(intent);
	}
}
