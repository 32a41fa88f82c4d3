/*
 * Lets the user request an interstitial ad, with a wait between ads kept as an end time stored
 * under the preference key "ads_time_all". onViewCreated fills the hints and builds the ad object,
 * and a click loads it. AdsListener then shows the ad, stores an end time one minute ahead and
 * starts the countdown, and AdsCountDownTimer shows the button again when the wait is over.
 * onResume recomputes the wait from the stored time and sends one report if an ad was opened while
 * the screen was away.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.RandomStringUtil;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

public class AdsFragment extends ServiceFragment implements View.OnClickListener {

    public static AdsFragment newInstance() {
        AdsFragment fragment = new AdsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by AdsListener.onAdOpened and cleared in onResume straight after the report, so each
     * opened ad is reported once.
     */
    boolean adOpened;

    public AdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are bound here, before onResume calls refreshAdState, which reads both of
        // them.
        countdownView = (TextView) getView().findViewById(R.id.tvCowTime);
        watchAdButton = (TextView) getView().findViewById(R.id.btnReadAds);
        watchAdButton.setOnClickListener(this);

        TextView hintView = (TextView) getView().findViewById(R.id.tvAdsHint);
        // The currency name from the config fills the format placeholder of both hint strings.
        hintView.setText(String.format(getString(R.string.ads_hint), ConfigManager.getInstance().getConfig().getCurrency()));

        TextView tipView = (TextView) getView().findViewById(R.id.tvAdsTip);
        tipView.setText(String.format(getString(R.string.ads_tip), ConfigManager.getInstance().getConfig().getCurrency()));
        // Only the ad object is built here; nothing loads until the button is clicked.
        loadInterstitial();
    }

    TextView countdownView;
    TextView watchAdButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReadAds:
                requestAd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdState();

        if (adOpened) {
            // Each report carries a new random string from RandomStringUtil.randomString(64).
            sendVipRequest(GameRequests.sendReport(100L, "", 3, RandomStringUtil.randomString(64)).toString());
            adOpened = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown stops while the screen is away; onResume starts it again from the stored end time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A stored time of 0, earlier than now or equal to now gives 0 and shows the button; otherwise
     * the difference is the wait, e.g. a stored time of now plus 25000 shows "25s" and starts a
     * 25-second timer.
     */
    private void refreshAdState() {
        long currentTime = System.currentTimeMillis();
        long savedTime = PreferenceHelper.getLong(GameApplication.getContext(), "ads_time_all", 0L);

        if (savedTime == 0L) {
            remainingMillis = 0L;
        } else {
            if (currentTime > savedTime) {
                remainingMillis = 0L;
            } else {
                remainingMillis = savedTime - currentTime;
            }
        }

        watchAdButton.setVisibility(remainingMillis == 0 ? View.VISIBLE : View.GONE);
        countdownView.setVisibility(remainingMillis != 0 ? View.VISIBLE : View.GONE);

        if (remainingMillis != 0) {
            updateCountdown(remainingMillis);
        }
    }

    /**
     * Stays null when ads are disabled or building it threw; requestAd checks for null before
     * using it.
     */
    InterstitialAd interstitialAd;

    private void loadInterstitial() {
        if(!AppConfig.adsEnabled) {
            return;
        }
        // Any exception here leaves interstitialAd null, so clicking the button does nothing.
        try {
            InterstitialAd ad = new InterstitialAd(getActivity());
            ad.setAdUnitId(ConfigManager.getInstance().getConfig().getAds().getAdsFullId());
            ad.setAdListener(new AdsListener(this));
            interstitialAd = ad;
        } catch (Exception e) {

        }

    }

    /**
     * Milliseconds left before another ad; 0 means the button shows. refreshAdState, AdsListener
     * and AdsCountDownTimer all write it.
     */
    long remainingMillis;

    /**
     * Loading is the only step here; the ad appears when AdsListener.onAdLoaded calls show().
     */
    private void requestAd() {
        if (AppConfig.adsEnabled && interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private CountDownTimer countDownTimer;

    void updateCountdown(long remainingMillis) {
        // The cast applies before the division, so 60000 ms shows "60s".
        int remainingSecs = (int) remainingMillis / 1000;
        countdownView.setText(String.format("Đọc quảng cáo sau %ss", remainingSecs));
        watchAdButton.setVisibility(remainingMillis == 0L ? View.VISIBLE : View.GONE);
        countdownView.setVisibility(remainingMillis != 0L ? View.VISIBLE : View.GONE);

        // A timer that already exists is stopped and rebuilt, so it runs for the time left now.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new AdsCountDownTimer(this, remainingMillis, 1000L);
        countDownTimer.start();
    }
}
