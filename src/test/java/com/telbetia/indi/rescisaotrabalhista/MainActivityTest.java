/*
 * Checks the main screen under Robolectric. The package's launch intent must start it with an
 * action bar, and its buttons and navigation drawer must start the expected screens. The rating
 * prompt must appear only on a day other than the stored one, and must stop once the never-ask
 * choice is made. The rating state lives in shared preferences, reached through PreferencesHelper,
 * so a test can write the stored day directly to force the prompt.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.nextIntent;
import static com.telbetia.indi.rescisaotrabalhista.Screens.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoGeralRescisaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import util.Constants;
import util.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // Launching through the package manager's launch intent fails at the assertNotNull if no
        // launcher entry points at this package.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Lets the drawer's slide run to its end: it moves as the window draws. */
    private void settle(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view gives draw a real canvas; twenty rounds of 50 ms
        // advance the clock by one second in all.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    private int readLastDay() {
        return PreferencesHelper.readInt(context, Constants.PREFERENCES_FILE, Constants.RATING_LAST_DAY, 0);
    }

    @Test
    public void launcherStartsMainScreenWhoseButtonsOpenTheirScreens() {
        MainActivity activity = launch();
        assertNotNull(activity.getSupportActionBar());

        activity.findViewById(R.id.btDemissaoAcordo).performClick();
        Intent started = nextIntent(activity, CalculoGeralRescisaoActivity.class);
        // The agreement button must pass its dismissal type in the tipoDemissao extra.
        assertEquals(Constants.ACORDO, started.getIntExtra("tipoDemissao", 0));

        activity.findViewById(R.id.btExtras).performClick();
        nextIntent(activity, ExtrasActivity.class);
    }

    @Test
    public void drawerItemOpensItsScreenAndClosesTheDrawer() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is already fully open when the item is chosen.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);

        // Runs the drawer item as if it were tapped; the activity must start the apps screen and
        // close the drawer.
        navigationView.getMenu().performIdentifierAction(R.id.nav_aplicativos, 0);

        nextIntent(activity, AplicativosActivity.class);
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The closed drawer's navigation view is expected to be invisible, which holds only after
        // settle has let the slide finish.
        assertEquals(View.INVISIBLE, navigationView.getVisibility());
    }

    @Test
    public void ratingIsAskedOnALaterDayUntilTheUserSaysNever() {
        launch();
        // The first launch must store the current day of the month and show no prompt on that day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(today, readLastDay());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // today % 28 + 1 always differs from today and stays within 1..28: 5 gives 6, 28 gives 1,
        // and 31 gives 4.
        PreferencesHelper.saveInt(context, Constants.PREFERENCES_FILE, Constants.RATING_LAST_DAY, today % 28 + 1);
        launch();
        AlertDialog dialog = shownDialog();

        // The never-ask button must close the dialog and save the completed flag.
        dialog.findViewById(R.id.btNeverAskAgain).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferencesHelper.readBoolean(context, Constants.PREFERENCES_FILE,
                Constants.RATING_ALREADY_COMPLETED, false));

        // Clearing the shadow's latest dialog makes the final null check depend on the third
        // launch alone.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
