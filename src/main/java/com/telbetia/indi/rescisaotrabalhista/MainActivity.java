/*
 * Serves as the home screen: a navigation drawer, a set of buttons and a banner ad, where each
 * button or drawer item starts another screen, several of them the same
 * CalculoGeralRescisaoActivity told apart only by the "tipoDemissao" extra. onCreate binds the
 * views before wiring listeners, starts loading a full-screen welcome ad, and shows it two seconds
 * later only if loading has finished by then. It also runs a rating prompt whose state lives in
 * the preferences file: a stored day of month decides when the dialog appears, and a completed
 * flag, set by rating or by declining for good, stops it. Sharing and each rating choice log
 * analytics events.
 */
package com.telbetia.indi.rescisaotrabalhista;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoGeralRescisaoActivity;
import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoMediaSalarialActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Calendar;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import util.AnalyticsEvents;
import util.Constants;
import util.DateUtil;
import util.PreferencesHelper;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Tag for every log call here, including those made from the ad callbacks.
	 */
	private String logTag = "MainActivity";
	/**
	 * Set by the load callback and cleared on load failure, dismissal or failure to show;
	 * showWelcomeAd checks it for null before showing.
	 */
	private InterstitialAd interstitialAd;
	FirebaseAnalytics analytics;
	/**
	 * Read once when the activity instance is built, so the three date fields below keep that date
	 * for the life of this instance.
	 */
	Calendar calendar = Calendar.getInstance();
	int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * Calendar.MONTH is zero-based (January is 0), which is why stopAskingRating adds one before
	 * building the date.
	 */
	int currentMonth = calendar.get(Calendar.MONTH);
	int currentYear = calendar.get(Calendar.YEAR);
	/**
	 * Kept as a field so the dialog's button handlers can dismiss it; it is only set once
	 * showRatingDialog has run.
	 */
	AlertDialog ratingDialog;
    AlertDialog.Builder ratingDialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Must run before the setOnClickListener calls below, which would otherwise be made on
		// null button fields.
		bindViews();

		// Assigned before checkRatingPrompt, which may log an event through it.
		analytics = FirebaseAnalytics.getInstance(this);

		MobileAds.initialize(this);
		AdView adView = findViewById(R.id.adView);
		MobileAds.initialize(this, MainActivity::onAdsInitialized);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Loading is asynchronous; the result arrives in the callbacks set up in loadWelcomeAd.
		loadWelcomeAd();

		//Menu hamburguer
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Ties the toolbar's menu icon to the drawer; syncState makes the icon match the drawer's
		// current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		btnDemissao.setOnClickListener(this::onDemissaoClick);
		btnPedidoDemissao.setOnClickListener(this::onPedidoDemissaoClick);
		btnDemissaoAcordo.setOnClickListener(this::onAcordoClick);
		btnJustaCausa.setOnClickListener(this::onJustaCausaClick);
		btnDemissaoExperiencia.setOnClickListener(this::onExperienciaClick);
		btnFgts.setOnClickListener(this::onFgtsClick);
		btnSeguro.setOnClickListener(this::onSeguroClick);
		btnMediaSalarial.setOnClickListener(this::onMediaSalarialClick);
		btnMaisCalculos.setOnClickListener(this::onMaisCalculosClick);
		btnDuvidas.setOnClickListener(this::onDuvidasClick);
		btnExtras.setOnClickListener(this::onExtrasClick);

		// Posts to the main thread's looper; after two seconds the welcome ad is shown only if it
		// has loaded by then, and an ad that loads later is stored but not shown by this call.
		new Handler().postDelayed(this::showWelcomeAd, 2000);

		// Runs last in onCreate, after analytics is set, because it may log an event and open a
		// dialog.
		checkRatingPrompt();
	}

	/**
	 * Completion callback for the second ads initialization; it ignores the status.
	 */
	private static void onAdsInitialized(InitializationStatus status) {}

	private void onDemissaoClick(View view) {
		openDemissaoCalculo();
	}

	private void onPedidoDemissaoClick(View view) {
		openPedidoDemissaoCalculo();
	}

	private void onAcordoClick(View view) {
		openAcordoCalculo();
	}

	private void onJustaCausaClick(View view) {
		openJustaCausaCalculo();
	}

	private void onExperienciaClick(View view) {
		openMenuExperiencia();
	}

	private void onFgtsClick(View view) {
		openMenuFgts();
	}

	private void onSeguroClick(View view) {
		openMenuSeguro();
	}

	private void onMediaSalarialClick(View view) {
		openMediaSalarial();
	}

	private void onMaisCalculosClick(View view) {
		openMaisCalculos();
	}

	private void onDuvidasClick(View view) {
		openDuvidas();
	}

	private void onExtrasClick(View view) {
		openExtras();
	}

	Button btnDemissao;
	Button btnPedidoDemissao;
	Button btnDemissaoAcordo;
	Button btnJustaCausa;
	Button btnDemissaoExperiencia;
	Button btnFgts;
	Button btnSeguro;
	Button btnMediaSalarial;
	Button btnMaisCalculos;
	Button btnDuvidas;
	Button btnExtras;
	/**
	 * Every id must exist in activity_main: findViewById returns null for a missing id and the
	 * listener setup in onCreate would then throw.
	 */
	private void bindViews() {
		btnDemissao = findViewById(R.id.btDemissao);
		btnPedidoDemissao = findViewById(R.id.btPedidoDemissao);
		btnDemissaoAcordo = findViewById(R.id.btDemissaoAcordo);
		btnJustaCausa = findViewById(R.id.btJustaCausa);
		btnDemissaoExperiencia = findViewById(R.id.btDemissaoExperiencia);
		btnFgts = findViewById(R.id.btFGTS);
		btnSeguro = findViewById(R.id.btSeguro);
		btnMediaSalarial = findViewById(R.id.btMediaSalarial);
		btnMaisCalculos = findViewById(R.id.btMaisCalculos);
		btnDuvidas = findViewById(R.id.btDuvidas);
		btnExtras = findViewById(R.id.btExtras);
	}

	private void openMenuExperiencia() {
		startActivity(new Intent(this, MenuDemissaoExperienciaActivity.class));
	}

	/**
	 * True only when an active network exists and is connected or connecting; with no active
	 * network the first check is false and the second call is skipped.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
	}

	/**
	 * The calculator launchers in this class all open CalculoGeralRescisaoActivity; the Constants
	 * value under "tipoDemissao" is the only thing that differs between them.
	 */
	public void openJustaCausaCalculo() {
		Intent intent = new Intent(this, CalculoGeralRescisaoActivity.class);
		intent.putExtra("tipoDemissao", Constants.JUSTA_CAUSA);
		startActivity(intent);
	}

	/**
	 * Requests a full-screen ad for the welcome unit id; on success the ad is stored and given
	 * callbacks that clear the field once it is dismissed or fails to show, so showWelcomeAd
	 * cannot show the same object again.
	 */
	public void loadWelcomeAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_boas_vindas), adRequest,
				new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// The field stays null, so the delayed showWelcomeAd call does nothing.
						Log.i(logTag, loadAdError.getMessage());
						interstitialAd = null;
					}

					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAd = ad;
						Log.i(logTag, "onAdLoaded");

						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() { // Called when fullscreen content is dismissed.
								interstitialAd = null;
								Log.d(logTag, "The ad was dismissed.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) { // Called when fullscreen content failed to show.
								interstitialAd = null;
								Log.d(logTag, "The ad failed to show.");
							}

							@Override
							public void onAdShowedFullScreenContent() { // Called when fullscreen content is shown.
								// Only logs; the field stays set until the dismissal callback
								// clears it.
								Log.d(logTag, "The ad was shown.");
							}
						});
					}
				});
	}

	public void openMaisCalculos() {
		startActivity(new Intent(this, MaisCalculosActivity.class));
	}

	public void openMediaSalarial() {
		startActivity(new Intent(this, CalculoMediaSalarialActivity.class));
	}

	public void openPedidoDemissaoCalculo() {
		Intent intent = new Intent(this, CalculoGeralRescisaoActivity.class);
		intent.putExtra("tipoDemissao", Constants.PEDIDO_DEMISSAO);
		startActivity(intent);
	}

	/**
	 * Opens the policy page in a Custom Tab when a network is available, otherwise shows the
	 * no-internet dialog instead of launching a page that could not load.
	 */
	public void showPrivacyPolicy() {
		if (isNetworkAvailable()) {
			CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			CustomTabsIntent customTabsIntent = builder.build();
			customTabsIntent.launchUrl(this,
					Uri.parse("https://apps.example/2018/11/politica-de-privacidade-rescisao.html"));
		} else {
			showNoInternetDialog();
		}
	}

	public void openMenuSeguro() {
		startActivity(new Intent(this, MenuSeguroDesempregoActivity.class));
	}

	/**
	 * Dispatches by item id: most items start an activity, share also logs a share event after the
	 * chooser is launched, and the policy item may show a dialog. An unmatched id does nothing,
	 * yet the drawer still closes and true is returned in every case, marking the item as
	 * selected.
	 */
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();

		Intent intent;

	 	if (id == R.id.nav_mais) {
			intent = new Intent(this, MaisCalculosActivity.class);
	 		startActivity(intent);
		} else if (id == R.id.nav_extras) {
			intent = new Intent(this, ExtrasActivity.class);
			startActivity(intent);
		} else if (id == R.id.nav_aplicativos) {
			intent = new Intent(this, AplicativosActivity.class);
			startActivity(intent);
		} else if (id == R.id.nav_share) {
	 		shareApp();
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsEvents.ITEM_SHARE_APP);
	 		analytics.logEvent(AnalyticsEvents.EVENT_SHARE, bundle);
		} else if (id == R.id.nav_este) {
			intent = new Intent(this, EsteActivity.class);
			startActivity(intent);
		} else if (id == R.id.nav_politica) {
	 		showPrivacyPolicy();
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * The OK button has a null listener, so tapping it only dismisses the dialog.
	 */
	public void showNoInternetDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.ola_exclamacao));
		alertDialog.setMessage(getString(R.string.texto_ligar_internet));
		alertDialog.setPositiveButton(getString(R.string.ok_minusculo), null);
		alertDialog.show();
	}

	/**
	 * The completed flag is saved before the store page opens, so checkRatingPrompt stops showing
	 * the dialog even if the user leaves the store without rating.
	 */
	public void rateInPlayStore() {
		analytics.logEvent(AnalyticsEvents.EVENT_RATING_STORE, null);
		PreferencesHelper.saveBoolean(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_ALREADY_COMPLETED,
				Boolean.TRUE);
		openPlayStore();
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Back first closes an open drawer and only leaves the screen when the drawer is already
		// closed.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
			// Also finishes the activities below this one in the task that share its affinity.
			finishAffinity();
		}
	}

	/**
	 * Each rating button handler performs its action and then dismisses the dialog stored in
	 * ratingDialog.
	 */
	private void onNotNowClick(View view) {
		postponeRating();
		ratingDialog.dismiss();
	}

	private void onNeverAskAgainClick(View view) {
		stopAskingRating();
		ratingDialog.dismiss();
	}

	private void onRatingClick(View view) {
		rateInPlayStore();
		ratingDialog.dismiss();
	}

	/**
	 * Sets the completed flag, which stops the prompt, and saves today's date as a string, with
	 * the month shifted from zero-based to one-based.
	 */
	public void stopAskingRating() {
		analytics.logEvent(AnalyticsEvents.EVENT_RATING_NEVER, null);
		PreferencesHelper.saveBoolean(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_ALREADY_COMPLETED,
				Boolean.TRUE);
		PreferencesHelper.saveString(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_LATER_DATE,
				DateUtil.createDate(currentYear, currentMonth + 1, currentDay).toString());
	}

	/**
	 * Overwrites the stored day with today's day of month, so the next prompt waits for a launch
	 * on a different day; the completed flag stays false.
	 */
	public void postponeRating() {
		analytics.logEvent(AnalyticsEvents.EVENT_RATING_LATER, null);
		PreferencesHelper.saveInt(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_LAST_DAY,
				currentDay);
	}

	private void showWelcomeAd() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}

	/**
	 * Sends a view intent for the app's store page and lets the system pick the app that handles
	 * it.
	 */
	private void openPlayStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telbetia.indi.rescisaotrabalhista"));
		startActivity(intent);
	}

	/**
	 * Builds a plain-text share with the share_app subject and the baixe_app text followed by the
	 * store address, always offered through a chooser titled share_app.
	 */
	public void shareApp() {
		Intent sendIntent = new Intent( );
		sendIntent.setAction( Intent.ACTION_SEND );
		sendIntent.setType( "text/plain" );
		sendIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		sendIntent.putExtra( Intent.EXTRA_SUBJECT, getString(R.string.share_app ) );
		sendIntent.putExtra( Intent.EXTRA_TEXT, getString(R.string.baixe_app ) +
				"https://play.google.com/store/apps/details?id=com.telbetia.indi.rescisaotrabalhista"
		);
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
	}

	public void openAcordoCalculo() {
		Intent intent = new Intent(this, CalculoGeralRescisaoActivity.class);
		intent.putExtra("tipoDemissao", Constants.ACORDO);
		startActivity(intent);
	}

	public void openDemissaoCalculo() {
		Intent intent = new Intent(this, CalculoGeralRescisaoActivity.class);
		intent.putExtra("tipoDemissao", Constants.SEM_JUSTA_CAUSA);
		startActivity(intent);
	}

	/**
	 * Each call creates a new builder and dialog and replaces both fields; the button handlers
	 * dismiss whichever dialog the field holds at that moment.
	 */
	public void showRatingDialog() {
		ratingDialogBuilder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating, null);
		Button btRating = dialogView.findViewById(R.id.btRating);
		Button btNotNow = dialogView.findViewById(R.id.btNotNow);
		Button btNeverAskAgain = dialogView.findViewById(R.id.btNeverAskAgain);
		btRating.setOnClickListener(this::onRatingClick);
		btNotNow.setOnClickListener(this::onNotNowClick);
		btNeverAskAgain.setOnClickListener(this::onNeverAskAgainClick);
		ratingDialogBuilder.setView(dialogView);
		ratingDialog = ratingDialogBuilder.create();
		ratingDialog.show();
	}

	public void openDuvidas() {
		startActivity(new Intent(this, DuvidasRescisaoActivity.class));
	}

	public void openExtras() {
		startActivity(new Intent(this, ExtrasActivity.class));
	}

	public void openMenuFgts() {
		startActivity(new Intent(this, MenuFGTSActivity.class));
	}

	/**
	 * Reads the stored day (0 when absent) and the completed flag. A value of 0 marks a first run:
	 * no dialog is shown and today's day is stored. After that, a launch on any other day of month
	 * logs the dialog event and shows the dialog unless the flag is set. Example: a first launch
	 * on day 5 stores 5, another launch on day 5 shows nothing, and a launch on day 6 shows the
	 * dialog. Only days are compared, so day 5 of a later month shows nothing either.
	 */
	public void checkRatingPrompt() {
		int lastDayRated = PreferencesHelper.readInt(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_LAST_DAY,
				0);

		boolean hasRated = PreferencesHelper.readBoolean(this,
				Constants.PREFERENCES_FILE,
				Constants.RATING_ALREADY_COMPLETED,
				false);

		// Ask on a later day than the stored one, unless the user already finished the rating flow
		if (lastDayRated > 0 && lastDayRated != currentDay && !hasRated) {
			analytics.logEvent(AnalyticsEvents.EVENT_RATING_DIALOG, null);
			showRatingDialog();
		}

		// Within this class only this first-run branch and postponeRating write the stored day.
		if (lastDayRated == 0) {
			PreferencesHelper.saveInt(this,
					Constants.PREFERENCES_FILE,
					Constants.RATING_LAST_DAY,
					currentDay);
		}

	}

}
