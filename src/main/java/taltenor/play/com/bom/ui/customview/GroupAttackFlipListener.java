/*
 * Listener for a card flip animation: when the flip ends, it hides the flip image and asks the
 * GroupAttackCardView to build card views from the given list. The flag is a one-element boolean
 * array that the listener can change in place. If the same array is passed to several listeners,
 * only the first one to finish builds the cards, and the later ones skip it.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

class GroupAttackFlipListener implements android.view.animation.Animation.AnimationListener {
    final GroupAttackCardView groupView;
    final ArrayList cards;
    final boolean createCard[];
    final ImageView flipView;

    GroupAttackFlipListener(GroupAttackCardView groupView, ImageView flipView, boolean[] createCard, ArrayList cards) {
        super();
        this.groupView = groupView;
        this.flipView = flipView;
        this.createCard = createCard;
        this.cards = cards;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        flipView.setVisibility(View.GONE);
        // build the card views only once
        if(createCard[0]){
            groupView.createCardViews(cards);
            createCard[0] = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
