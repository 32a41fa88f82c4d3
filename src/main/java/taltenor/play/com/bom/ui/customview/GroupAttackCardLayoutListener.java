package taltenor.play.com.bom.ui.customview;

import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class GroupAttackCardLayoutListener implements android.view.animation.Animation.AnimationListener {
    final GroupAttackCardAddRunnable addRunnable;

    GroupAttackCardLayoutListener(GroupAttackCardAddRunnable addRunnable) {
        super();
        this.addRunnable = addRunnable;
    }

    /**
     * After the slide, the card gets WRAP-size params replaced by 0x0, gravity
     * CENTER_HORIZONTAL, with the target top margin. The pending cards are then built.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.width = 0;
        layoutparams.height = 0;
        layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutparams.topMargin = addRunnable.top;
        addRunnable.cardView.setLayoutParams(layoutparams);
        addRunnable.groupView.createCardViews(addRunnable.pendingCards);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
