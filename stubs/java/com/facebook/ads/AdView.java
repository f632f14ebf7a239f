// Stand-in for the Facebook Audience Network SDK (not served with this API): a banner view that
// never loads an ad and calls nothing back.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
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
