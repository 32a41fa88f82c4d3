/*
 * Completes the menu show animation started in XocDiaActionFragment: when the animation ends,
 * onAnimationEnd sets the owner's menuLayout to VISIBLE, so the menu stays shown after the
 * animation, which has fill-after off, stops transforming it.
 */
package taltenor.play.com.bom.ui.xocdia;

import android.view.View;
import android.view.animation.Animation;

class MenuShowAnimationListener
        implements android.view.animation.Animation.AnimationListener
{

    final XocDiaActionFragment owner;

    MenuShowAnimationListener(XocDiaActionFragment xocDiaActionFragment)
    {
        this.owner = xocDiaActionFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.menuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
