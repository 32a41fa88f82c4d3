/*
 * When the show animation ends, makes BaucuaFragment's menuContainer visible, so the menu stays
 * shown at its laid-out position. Start and repeat events are ignored.
 */
package taltenor.play.com.bom.ui.fragment.baucua;

import android.view.View;
import android.view.animation.Animation;

class ShowMenuListener implements Animation.AnimationListener {
    private final BaucuaFragment fragment;

    ShowMenuListener(BaucuaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.menuContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
