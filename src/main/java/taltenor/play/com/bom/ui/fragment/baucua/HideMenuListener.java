/*
 * When the hide animation ends, makes BaucuaFragment's menuContainer invisible. Because fillAfter
 * is off, the view goes back to its laid-out position but stays hidden while still taking up its
 * space.
 */
package taltenor.play.com.bom.ui.fragment.baucua;

import android.view.View;
import android.view.animation.Animation;

class HideMenuListener implements Animation.AnimationListener {
    private final BaucuaFragment fragment;

    HideMenuListener(BaucuaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.menuContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
