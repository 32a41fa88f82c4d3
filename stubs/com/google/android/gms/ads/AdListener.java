// Stand-in for Google Play services ads: com.google.android.gms.ads.AdListener (only the callbacks called).
package com.google.android.gms.ads;

/**
 * Receives the life-cycle events of an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
