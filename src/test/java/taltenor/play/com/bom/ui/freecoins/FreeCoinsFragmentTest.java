/*
 * Switches the free-coin panel's child fragment with its buttons and reads which fragment sits in
 * containerFreeCoin. While UserManager's checked flag is true, the card button does not switch
 * away from the wheel. When AppConfig.cardChargeEnabled is set, the card button shows the ads
 * fragment instead. Both values are shared statics, so each test puts them back.
 */
package taltenor.play.com.bom.ui.freecoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltenor.play.com.bom.ui.Screens.*;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.addmoney.AdsFragment;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinsFragmentTest {
    private Fragment shown(FreeCoinsFragment coins) {
        return coins.getChildFragmentManager().findFragmentById(R.id.containerFreeCoin);
    }

    @Test
    public void buttonsSwitchTheFreeCoinWaysButNotDuringASpin() {
        UserManager.getInstance().setChecked(false);
        FreeCoinsFragment coins = add(start(), FreeCoinsFragment.newInstance(1));
        click(coins, R.id.btnCard);
        assertTrue(shown(coins) instanceof FreeCardFragment);
        click(coins, R.id.btnSpin);
        assertTrue(shown(coins) instanceof SpinFragment);
        // The wheel view also sets the container background, and Robolectric's drawable shadow
        // tells which resource it was created from.
        assertEquals(R.drawable.bg_vongquay, shadowOf(coins.getView().findViewById(R.id.containerFreeCoin).getBackground()).getCreatedFromResId());

        // While checked is true, the card tap leaves the wheel fragment in place.
        UserManager.getInstance().setChecked(true);
        click(coins, R.id.btnCard);
        assertTrue(shown(coins) instanceof SpinFragment);
        UserManager.getInstance().setChecked(false);
    }

    @Test
    public void cardButtonOpensTheAdsWhenCardsOrPaymentsAreOn() {
        // The flag is restored in finally so that a failed assertion cannot leave card charging on
        // for later tests.
        AppConfig.cardChargeEnabled = true;
        try {
            FreeCoinsFragment coins = add(start(), FreeCoinsFragment.newInstance(1));
            click(coins, R.id.btnCard);
            assertTrue(shown(coins) instanceof AdsFragment);
        } finally {
            AppConfig.cardChargeEnabled = false;
        }
    }
}
