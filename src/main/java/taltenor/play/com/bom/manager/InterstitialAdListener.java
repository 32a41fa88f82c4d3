/*
 * Reacts to interstitial ad events for InterstitialAdManager: it records when an ad opens, and
 * shows a loaded ad only once ConfigManager's show count is reached.
 */
package taltenor.play.com.bom.manager;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialAdListener(final InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        manager.setOpened(true);
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Below the threshold the loaded ad is left unshown; after showing it, the count restarts at
     * 0.
     */
    @Override
    public void onAdLoaded() {
        if (ConfigManager.getInstance().isCountReached()) {
            manager.interstitialAd.show();
            ConfigManager.getInstance().setShowCount(0);
            return;
        }
    }
}
