// Stand-in for the Mobile Ads banner view: a plain frame that keeps its size, unit id and listener
// in its controller, where unnamed.AdMobAdapter loads the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdListenerBase;
import unnamed.AdSize;
import unnamed.AdViewController;

public final class AdView extends FrameLayout {
    public final AdViewController a;

    public AdView(Context context) {
        super(context);
        a = new AdViewController(this);
    }

    public void setAdSize(AdSize adSize) {
        if (a.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        a.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (a.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        a.adUnitId = adUnitId;
    }

    public void setAdListener(AdListenerBase adListener) {
        a.adListener = adListener;
    }
}
