/*
 * Robolectric tests of the extras screens: ExtrasActivity's three buttons, the app tiles of
 * AplicativosActivity and its store dialog, the store button of MaisCalculosActivity, and sharing
 * and rating in EsteActivity. clickAndCapture clicks a view and returns the intent that the click
 * started, and the tests compare lastEvent() with the event names of AnalyticsEvents.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.lastEvent;
import static com.telbetia.indi.rescisaotrabalhista.Screens.shareIntent;
import static com.telbetia.indi.rescisaotrabalhista.Screens.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import util.AnalyticsEvents;
import util.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * Written out in full, so a change to the prefix in AppLinks makes these tests fail.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent clickAndCapture(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void extrasOpensItsThreeScreens() {
        ExtrasActivity extras = Robolectric.buildActivity(ExtrasActivity.class).setup().get();

        assertEquals(EsteActivity.class.getName(), clickAndCapture(extras, R.id.btEste).getComponent().getClassName());
        assertEquals(MaisCalculosActivity.class.getName(), clickAndCapture(extras, R.id.btMaisCalculos).getComponent().getClassName());
        assertEquals(AplicativosActivity.class.getName(), clickAndCapture(extras, R.id.btMaisAplicativos).getComponent().getClassName());
    }

    @Test
    public void eachTileOfAMissingAppOpensItsStorePageAndLogsItsEvent() {
        AplicativosActivity activity = Robolectric.buildActivity(AplicativosActivity.class).setup().get();
        // Each row holds a tile view, a package and the expected event; the strings are literals,
        // so a change to the AppLinks or AnalyticsEvents constants shows up here.
        Object[][] tiles = {
                {R.id.containerTrabalhista, "com.telbetia.indi.trabalhista", "store_trabalhista"},
                {R.id.containerContador, "com.telbetia.indi.contador", "store_contador"},
                {R.id.containerRangoBird, "com.telbetia.indi.rangobird", "store_rango_bird"},
                {R.id.containerFolha, "com.telbetia.indi.folha", "store_folha"},
                {R.id.containerCalculator, "com.telbetia.indi.calculator", "store_calculator"},
                {R.id.containerConcursos, "com.telbetia.indi.concursos", "store_concursos"},
                {R.id.containerLista, "com.telbetia.indi.lista", "store_lista"},
                {R.id.containerListaFlex, "com.telbetia.indi.listaflex", "store_lista_flex"},
        };
        // No app is installed in this test, so every tile is expected to open its store listing.
        for (Object[] tile : tiles) {
            Intent started = clickAndCapture(activity, (Integer) tile[0]);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(STORE + tile[1], started.getDataString());
            assertEquals(tile[2], lastEvent());
        }
    }

    @Test
    public void tileOfAnInstalledAppLaunchesItWithoutLogging() {
        // A launcher component of the contador package; its class name just has to match the
        // filter registered below.
        ComponentName launcher = new ComponentName(AppLinks.contadorPackage, AppLinks.contadorPackage + ".Main");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        // Registering the activity with a MAIN/LAUNCHER filter makes the package resolve as
        // installed, so the tile takes the launch path.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        AplicativosActivity activity = Robolectric.buildActivity(AplicativosActivity.class).setup().get();

        Intent started = clickAndCapture(activity, R.id.containerContador);

        assertEquals(launcher, started.getComponent());
        // The launch intent carries NEW_TASK, so the other app opens in a task of its own.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(lastEvent());
    }

    @Test
    public void storeDialogComesBackAfterOkButNotAfterNeverShowAgain() {
        // The dialog appears as the activity is set up, with no click needed.
        Robolectric.buildActivity(AplicativosActivity.class).setup();
        AlertDialog dialog = shownDialog();
        // After btConfirm, the next set-up still shows the dialog.
        dialog.findViewById(R.id.btConfirm).performClick();
        assertFalse(dialog.isShowing());

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(AplicativosActivity.class).setup();
        dialog = shownDialog();
        // btNeverAskAgain is remembered across activity instances: the third set-up shows no
        // dialog, because Robolectric keeps one application, and its preferences, for the whole
        // test method.
        dialog.findViewById(R.id.btNeverAskAgain).performClick();
        assertFalse(dialog.isShowing());

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(AplicativosActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void maisCalculosOpensTrabalhistaStorePageAndLogsIt() {
        MaisCalculosActivity activity = Robolectric.buildActivity(MaisCalculosActivity.class).setup().get();

        Intent started = clickAndCapture(activity, R.id.btTrabalhista);

        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // This button leads to the same listing and event as the trabalhista tile.
        assertEquals(STORE + "com.telbetia.indi.trabalhista", started.getDataString());
        assertEquals(AnalyticsEvents.trabalhistaEvent, lastEvent());
    }

    @Test
    public void esteSharesTheStoreLinkWithALoggedEventAndRatesOnTheStore() {
        EsteActivity activity = Robolectric.buildActivity(EsteActivity.class).setup().get();
        // This app's own listing, shared and rated from EsteActivity.
        String listing = STORE + "com.telbetia.indi.rescisaotrabalhista";

        Intent send = shareIntent(activity, R.id.btShare);
        assertEquals("text/plain", send.getType());
        // The shared text is the baixe_app string directly followed by the listing address.
        assertEquals(context.getString(R.string.baixe_app) + listing, send.getStringExtra(Intent.EXTRA_TEXT));
        // The event begins with EVENT_SHARE and a space, and carries ITEM_SHARE_APP.
        assertTrue(lastEvent().startsWith("share "));
        assertTrue(lastEvent().contains("share_app"));

        Intent rate = clickAndCapture(activity, R.id.btRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(listing, rate.getDataString());
    }
}
