/*
 * Hosts the free-coins screen: a container whose child fragment is swapped between a spinning
 * wheel, a Facebook invite page and a card page by three buttons. The wheel is placed first in
 * onViewCreated; each click then replaces whatever child sits in containerFreeCoin through the
 * child fragment manager and changes the container's background. Clicks are ignored while
 * UserManager's checked flag is set, the same flag SpinFragment tests before spinning and
 * SpinFinishRunnable clears when a spin ends.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.addmoney.AdsFragment;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class FreeCoinsFragment extends ServiceFragment implements View.OnClickListener {

    /**
     * Read from the arguments with 1 as the fallback when the key is missing.
     */
    private int childScreenType;

    public static FreeCoinsFragment newInstance(int childScreenType) {
        FreeCoinsFragment fragment = new FreeCoinsFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", childScreenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onViewCreated; onClick uses it only for the background, the child swap itself goes by
     * the container id.
     */
    private FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            childScreenType = getArguments().getInt("child_screen_type", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_coins_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (FrameLayout) getView().findViewById(R.id.containerFreeCoin);
        FragmentManager manager = getChildFragmentManager();
        SpinFragment fragment = SpinFragment.newInstance();
        // Uses tag "coins", matching the spin button, so a later tap on that button replaces it
        // with a new wheel in the same slot.
        manager.beginTransaction().replace(R.id.containerFreeCoin, fragment, "coins").commit();

        getView().findViewById(R.id.btnFBInvite).setOnClickListener(this);
        getView().findViewById(R.id.btnSpin).setOnClickListener(this);
        getView().findViewById(R.id.btnCard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns before any swap, so no background or child changes while the flag is set.
        if (UserManager.getInstance().getChecked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnFBInvite:
                container.setBackgroundResource(R.drawable.bg_moiban);
                FragmentManager manager = getChildFragmentManager();
                Fragment fragment = InviteFbFragment.newInstance();
                manager.beginTransaction().replace(R.id.containerFreeCoin, fragment, "invite_fb").commit();
                break;
            case R.id.btnSpin:
                container.setBackgroundResource(R.drawable.bg_vongquay);
                manager = getChildFragmentManager();
                fragment = SpinFragment.newInstance();
                manager.beginTransaction().replace(R.id.containerFreeCoin, fragment, "coins").commit();
                break;
            case R.id.btnCard:
                // With card charging or payment turned on, the card button opens AdsFragment with
                // its own background; otherwise it opens FreeCardFragment and leaves the current
                // background in place. Both use the tag "free_card".
                if (AppConfig.cardChargeEnabled || AppConfig.paymentEnabled) {
                    container.setBackgroundResource(R.drawable.bg_caothe);
                    manager = getChildFragmentManager();
                    fragment = AdsFragment.newInstance();
                    manager.beginTransaction().replace(R.id.containerFreeCoin, fragment, "free_card").commit();
                } else {
                    manager = getChildFragmentManager();
                    fragment = FreeCardFragment.newInstance();
                    manager.beginTransaction().replace(R.id.containerFreeCoin, fragment, "free_card").commit();
                }
                break;
            default:
                break;
        }
    }
}
