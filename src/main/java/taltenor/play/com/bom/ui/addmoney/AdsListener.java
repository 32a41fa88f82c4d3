/*
 * Handles interstitial events for AdsFragment: shows the ad as soon as it loads, starts a
 * 60-second wait, and flags an open so that onResume can report it.
 */
package taltenor.play.com.bom.ui.addmoney;

import com.google.android.gms.ads.AdListener;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

class AdsListener extends AdListener {
    final AdsFragment fragment;

    AdsListener(AdsFragment adsFragment) {
        super();
        fragment = adsFragment;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        fragment.interstitialAd.show();
        long currentTime = System.currentTimeMillis();
        // The stored end time is now plus 60000 ms, so a resume 20 seconds later finds 40000 ms
        // left.
        fragment.remainingMillis = 60000L;
        PreferenceHelper.putLong(GameApplication.getContext(), "ads_time_all", currentTime + fragment.remainingMillis);
        fragment.updateCountdown(fragment.remainingMillis);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        fragment.adOpened = true;
    }
}
