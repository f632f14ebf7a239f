/*
 * Starts the app from its launcher intent with AppStart. For the tests that need the network, it
 * first starts a ConfigServer on a fixed local port serving the given records. The tests then
 * check the alert text, the activity started and the preferences saved. launchWith runs the main
 * looper until the splash finishes or a dialog appears, and stops the server whatever the outcome.
 * Ui reads the latest dialog and presses its OK button; because dialogs are tracked by
 * ShadowDialog across launches, a test that launches twice resets it between runs.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalvovex.biblequiz.activities.HomeActivity;
import com.dalvovex.biblequiz.activities.SplashScreenActivity;
import com.dalvovex.biblequiz.host.AppStart;
import com.dalvovex.biblequiz.host.ConfigServer;
import com.dalvovex.biblequiz.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's splash fetches the config from the config-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A record for the tag bible_qz with is_blocked set; its message and app_url are what the
     * blocked test expects on screen and in the view intent.
     */
    private static final String BLOCKED = "{\"bible_qz\":{\"is_blocked\":1,\"block_msg\":\"Please update the app\","
            + "\"app_url\":\"market://details?id=com.dalvovex.biblequiz\"}}";

    private final Context app = RuntimeEnvironment.getApplication();

    /** Launches the app against a config server holding records, until it starts a screen or alerts. */
    private Activity launchWith(String records) throws Exception {
        // Null selects the records in stubs/config-server/records.json. The server is created
        // before launching, so it is already listening when the splash sends its request.
        ConfigServer server = records == null ? ConfigServer.fromDataFile() : new ConfigServer(records);
        try {
            final Activity splash = AppStart.launch();
            // The result of idleUntil is ignored, so a timeout shows up as a failed assertion in
            // the calling test.
            AppStart.idleUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null, 10000);
            return splash;
        } finally {
            // Stopping in finally frees port 18089 so that the next launch in the same run can
            // bind it again.
            server.stop();
        }
    }

    @Test
    public void withoutConnectionAlertsAndOkFinishes() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash is expected to alert without a request, so no
        // ConfigServer is started here.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashScreenActivity);

        assertEquals("No internet connection!. Please try again later", Ui.alertMessage());
        Ui.pressOk();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void goodRecordIsStoredAndOpensHome() throws Exception {
        Activity splash = launchWith(null);

        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes intents off in order, so this is the first activity the
        // splash started.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The empty and -1 defaults make a missing key fail the comparison instead of matching by
        // chance.
        assertEquals("ca-app-pub-3940256099942544/6300978111", PreferenceConnector.readString(app, "banner_id", ""));
        assertEquals("IMG_16_9_APP_INSTALL#local_interstitial", PreferenceConnector.readString(app, "reward_id", ""));
        assertEquals("Dalvovex", PreferenceConnector.readString(app, "dev_name", ""));
        assertEquals(3, PreferenceConnector.readInteger(app, "ads_interval", -1));
        assertEquals(1, PreferenceConnector.readInteger(app, "isAdmob", -1));
    }

    @Test
    public void blockedRecordShowsMessageWhoseOkOpensAppUrl() throws Exception {
        Activity splash = launchWith(BLOCKED);

        assertEquals("Please update the app", Ui.alertMessage());
        // Nothing is started before OK; the view intent follows the press and is the only one, so
        // the queue is empty afterwards.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Ui.pressOk();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.dalvovex.biblequiz", view.getDataString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emptyDataAndServerErrorAlertAndOkFinishes() throws Exception {
        // "{}" has no bible_qz, so the server answers with empty data, while "not json" makes it
        // answer 500; both should give the same alert.
        for (String records : new String[]{"{}", "not json"}) {
            Activity splash = launchWith(records);

            assertEquals("Something went wrong!. Please try again", Ui.alertMessage());
            Ui.pressOk();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Without this reset the next iteration would find the earlier dialog as latest, and
            // launchWith's wait would end at once.
            ShadowDialog.reset();
        }
    }
}
