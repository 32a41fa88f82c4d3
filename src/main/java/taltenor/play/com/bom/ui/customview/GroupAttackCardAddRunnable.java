/*
 * Runnable that adds a CardView to a GroupAttackCardView. When a start location is given, it
 * slides the card from there toward the target left and top over 300 ms, and
 * GroupAttackCardLayoutListener then sets the final layout and builds the pending cards. Without a
 * start location the card is simply made visible, and the pending cards are not built.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

class GroupAttackCardAddRunnable implements Runnable {
    final GroupAttackCardView groupView;
    final int[] fromLocation;
    final CardView cardView;
    final int left;
    final ArrayList pendingCards;
    final int top;

    GroupAttackCardAddRunnable(GroupAttackCardView groupView, CardView cardView, int[] fromLocation, int left, int top, ArrayList pendingCards) {
        super();
        this.groupView = groupView;
        this.cardView = cardView;
        this.fromLocation = fromLocation;
        this.left = left;
        this.top = top;
        this.pendingCards = pendingCards;
    }

    @Override
    public void run() {
        groupView.addView(cardView);
        if(fromLocation != null){
            // Each delta is target minus source: fromLocation (200, 500) with left 40 and top 100
            // moves the card by (-160, -400).
            TranslateAnimation translateanimation = new TranslateAnimation(0F, -fromLocation[0] + left, 0F, -fromLocation[1] + top);
            translateanimation.setDuration(300L);
            // With fillAfter false, the card does not stay drawn at the translated spot after the
            // slide.
            translateanimation.setFillAfter(false);
            cardView.startAnimation(translateanimation);
            translateanimation.setAnimationListener(new GroupAttackCardLayoutListener(this));
            return;
        }
        cardView.setVisibility(View.VISIBLE);
    }
}
