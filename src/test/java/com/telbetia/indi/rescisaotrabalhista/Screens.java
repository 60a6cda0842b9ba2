package com.telbetia.indi.rescisaotrabalhista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** What the screen tests do as a user would: type, read, follow the screen that starts next. */
final class Screens {

    private Screens() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the admission and dismissal dates, each written d/m/yyyy. */
    static void typeDates(Activity activity, String admission, String dismissal) {
        String[] a = admission.split("/");
        String[] d = dismissal.split("/");
        type(activity, R.id.edDiaAdmissao, a[0]);
        type(activity, R.id.edMesAdmissao, a[1]);
        type(activity, R.id.edAnoAdmissao, a[2]);
        type(activity, R.id.edDiaDemissao, d[0]);
        type(activity, R.id.edMesDemissao, d[1]);
        type(activity, R.id.edAnoDemissao, d[2]);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Returns the Intent the activity started, after checking which screen it asks for. */
    static Intent nextIntent(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity asked for, with the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(from, expected)).setup().get();
    }

    /** Clicks a button and starts the screen it asks for. */
    static <T extends Activity> T open(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        return next(from, expected);
    }

    /** Clicks the button and returns the ACTION_SEND inside the chooser it starts. */
    static Intent shareIntent(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** Clicks the button and returns the text of the ACTION_SEND inside the chooser it starts. */
    static String sharedText(Activity activity, int button) {
        return shareIntent(activity, button).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void assertBackOpensMain(Activity result) {
        result.findViewById(R.id.btBack).performClick();
        nextIntent(result, MainActivity.class);
        assertTrue(result.isFinishing());
    }

    /** The latest android.app.AlertDialog, which must be showing. */
    static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The last event the analytics stand-in logged, or null if none. */
    static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
