// The start (no part of the app): runs the app under Robolectric, its host here, doing the host's
// part only. It starts the config-server stand-in, launches the manifest's launcher activity and
// follows each activity that the app itself starts, printing each screen's title and saving a
// screenshot of it under target/screens/. Run: mvn -B test -Dtest=AppStart
package com.dalvovex.biblequiz.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Builds the manifest's launcher activity, the way the launcher starts the app. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Builds and shows the activity an intent names, as Android does for startActivity. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, and lets other threads work, until the condition holds or time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.fromDataFile();
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            Activity activity = launch();
            for (int n = 1; activity != null; n++) {
                final Activity shown = activity;
                final Intent[] next = new Intent[1];
                idleUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null, 1000);
                String name = n + "-" + activity.getClass().getSimpleName();
                System.out.println("Screen " + name + ": " + title(activity));
                screenshot(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
                if (next[0] == null) {
                    idleUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null, 10000);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (next[0] == null && dialog != null && dialog.isShowing()) {
                    TextView message = dialog.findViewById(android.R.id.message);
                    System.out.println("Alert on " + name + ": " + message.getText());
                    screenshot(dialog.getWindow().getDecorView(), new File(dir, name + "-alert.png"));
                }
                activity = next[0] == null ? null : start(next[0]);
            }
        } finally {
            server.stop();
        }
    }

    private static CharSequence title(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                return bar.getTitle();
            }
        }
        return activity.getTitle();
    }

    private static void screenshot(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
