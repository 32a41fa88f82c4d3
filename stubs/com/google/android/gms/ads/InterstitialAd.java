// Stand-in for Google Play services ads: com.google.android.gms.ads.InterstitialAd (only the members called).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. loadAd loads a blank ad at once; show opens it and closes it again, reporting
 * each step to the listener. Nothing is fetched and nothing pays.
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
