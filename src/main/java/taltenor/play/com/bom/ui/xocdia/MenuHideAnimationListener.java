/*
 * Completes the menu hide animation started in XocDiaActionFragment: that animation has fill-after
 * off, so the menu would be drawn again once it ends, and onAnimationEnd therefore sets the
 * owner's menuLayout to INVISIBLE, which keeps its layout space.
 */
package taltenor.play.com.bom.ui.xocdia;

import android.view.View;
import android.view.animation.Animation;

class MenuHideAnimationListener
        implements android.view.animation.Animation.AnimationListener
{

    final XocDiaActionFragment owner;

    MenuHideAnimationListener(XocDiaActionFragment xocDiaActionFragment)
    {
        this.owner = xocDiaActionFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.menuLayout.setVisibility(View.INVISIBLE);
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
