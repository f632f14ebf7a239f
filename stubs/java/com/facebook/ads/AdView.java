// Stand-in for the Facebook Audience Network SDK (not served with this API): a banner view that
// never loads an ad and calls nothing back; with no ad in it, it takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
