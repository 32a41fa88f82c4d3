/*
 * Defers a card choice until a click animation ends, then reports the first or second card of the
 * owning ChooseCardDialog to its listener and dismisses that dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

import ick.Rikgame.rickvi2017.R;

class CardClickListener implements Animation.AnimationListener {
    final ChooseCardDialog owner;
    final View view;

    CardClickListener(ChooseCardDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the two card image ids are handled: ivCard1 maps to index 0 and ivCard2 to index 1
        // of the owner's cards, and any other view ends with no selection.
        switch(this.view.getId()) {
            case R.id.ivCard1:
                this.owner.listener.onCardSelected(this.owner.cards.get(0).getCard());
                this.owner.dismiss();
                break;
            case R.id.ivCard2:
                this.owner.listener.onCardSelected(this.owner.cards.get(1).getCard());
                this.owner.dismiss();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
