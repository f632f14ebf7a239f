package com.dalvovex.biblequiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dalvovex.biblequiz.host.AppStart;

import org.robolectric.shadows.ShadowDialog;

/** Test helpers for what the user sees: the app's alerts. */
public class Ui {

    /** Waits for an alert to show and returns its message. */
    public static String alertMessage() throws InterruptedException {
        assertTrue("no alert showed", AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses OK on the alert showing. */
    public static void pressOk() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
