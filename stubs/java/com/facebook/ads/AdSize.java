// Stand-in for the Facebook Audience Network SDK (not served with this API): no ad ever loads.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
