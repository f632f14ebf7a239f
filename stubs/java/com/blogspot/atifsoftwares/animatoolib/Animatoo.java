// Replacement for the Animatoo transition library (not served): the framework's slide animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {
    public static void animateSwipeLeft(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }
}
