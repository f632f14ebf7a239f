// Replacement for the Bungee transition library (not served): the framework's slide animations.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public class Bungee {
    public static void swipeRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
