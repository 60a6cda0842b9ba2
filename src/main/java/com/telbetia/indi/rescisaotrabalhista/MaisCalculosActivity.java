/*
 * Offers one button that opens a separate labor-calculations app: it starts that app when the
 * package can be launched and otherwise opens its web address, logging an analytics event only on
 * that fallback path.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.AnalyticsEvents;
import util.AppLinks;

public class MaisCalculosActivity extends AppCompatActivity {

	FirebaseAnalytics analytics;

	Button btnTrabalhista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mais_calculos);

		analytics = FirebaseAnalytics.getInstance(this);
		btnTrabalhista = findViewById(R.id.btTrabalhista);
		btnTrabalhista.setOnClickListener(this::onTrabalhistaClick);

	}

	private void onTrabalhistaClick(View view) {
		openTrabalhistaApp();
	}

	private void openTrabalhistaApp() {
		// Returns null when the package is not installed or has no launch activity, which selects
		// the web fallback below.
		Intent intent = getPackageManager().getLaunchIntentForPackage(AppLinks.trabalhistaPackage);
		if (intent != null) {
			// Starts the other app in its own task rather than on top of this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			openUrlAndLog(AppLinks.trabalhistaUrl, AnalyticsEvents.trabalhistaEvent);
		}
	}

	private void openUrlAndLog(String url, String logEvent) {
		// Logs before launching, so the event is recorded even if starting the view intent then
		// fails.
		analytics.logEvent(logEvent, null);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

}
