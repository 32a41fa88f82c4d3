/*
 * Shows a countdown to the next free gift and, when it ends, plays a money animation and reports
 * the gift. GiftReceiver is registered for the gift broadcast in onResume and removed in onPause,
 * so the countdown updates only while the fragment is resumed. The receiver writes into
 * giftBoxText and calls showGiftAnimation, and GiftBoxAnimationListener shows and hides
 * giftMoneyText around the animation.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.RandomStringUtil;

import ick.Rikgame.rickvi2017.R;

public class GiftBoxFragment extends ServiceFragment {

    /**
     * Package-visible so GiftReceiver and GiftBoxAnimationListener can write to these views; both
     * are null until onViewCreated.
     */
    TextView giftBoxText;
    TextView giftMoneyText;
    private GiftReceiver receiver = new GiftReceiver(this);

    public static GiftBoxFragment newInstance() {
        return new GiftBoxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_box, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftBoxText = (TextView) getView().findViewById(R.id.tvGiftBox);
        giftMoneyText = (TextView) getView().findViewById(R.id.tvGiftMoney);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ivip.service.response.gift");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            // Mirrors the register in onResume; Android throws when unregistering a receiver that
            // is not registered, so the two calls must stay paired.
            getActivity().unregisterReceiver(receiver);
        }
    }

    final void showGiftAnimation() {
        // The amount shown and reported is fixed here, not taken from the broadcast.
        final long money = 500;
        giftMoneyText.setText(String.valueOf(money));
        Animation animation = AnimationUtils.loadAnimation(GameApplication.getContext(), R.anim.show_money);
        animation.setDuration(1000);
        giftMoneyText.startAnimation(animation);
        animation.setAnimationListener(new GiftBoxAnimationListener(this));
        // Each report carries a new 64-character random string from RandomStringUtil.
        sendVipRequest(GameRequests.sendReport(money, "", 4, RandomStringUtil.randomString(64)).toString());

    }
}
