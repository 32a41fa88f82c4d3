/*
 * Creates and loads one interstitial ad at a time, using the ad unit id from the config's
 * getAdsFullId and attaching an InterstitialAdListener that decides whether to show it. Nothing is
 * created or loaded while AppConfig.adsEnabled is false. The opened flag is set by that listener
 * and read through getOpened.
 */
package taltenor.play.com.bom.manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.res.AppConfig;

public class InterstitialAdManager {
    private static final String TAG = UserManager.class.getSimpleName();
    private static InterstitialAdManager instance = null;
    private Context context = null;

    boolean opened;
    InterstitialAd interstitialAd;


    private InterstitialAdManager() {

        this.context = GameApplication.getContext();

    }

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Any exception leaves interstitialAd unchanged, because the field is assigned only after
     * setup completes, so a failed rebuild keeps the previous ad object.
     */
    private void createAd() {
        if (AppConfig.adsEnabled) {
            try {
                InterstitialAd ad = new InterstitialAd(context);
                ad.setAdUnitId(ConfigManager.getInstance().getConfig().getAds().getAdsFullId());
                ad.setAdListener(new InterstitialAdListener(this));
                interstitialAd = ad;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every call builds a fresh ad object before requesting, replacing the field's reference to
     * any earlier one.
     */
    public void loadAd() {

        createAd();
        if (AppConfig.adsEnabled) {
            if (interstitialAd != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    public boolean getOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
