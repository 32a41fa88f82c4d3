/*
 * Toggles a hand card between selected and unselected on click, using the view's String tag as the
 * state and its content description as the card number. Selecting lifts the card and adds a
 * CardSelect with its screen location to the shared listCardSelect, and unselecting drops it back
 * and removes the matching entry.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import taltenor.play.com.bom.model.CardSelect;

import ick.Rikgame.rickvi2017.R;

class CardSelectClickListener implements View.OnClickListener {
    final GroupFrameCardView cardView;

    CardSelectClickListener(GroupFrameCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        Animation animation;
        // A tag containing "false" means the card is currently down, so this click selects it; the
        // tag must be a non-null String.
        boolean isUnselect = tag.contains("false");
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The content description must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        CardSelect cardSelect = new CardSelect(Integer.parseInt(v.getContentDescription().toString()), location);

        int[] position = new int[2];
        if (!isUnselect) {

            // position stays {0, 0}, so this animation runs from 0 to 0; replacing the earlier
            // fill-after lift with it returns the card to its resting place.
            animation = new TranslateAnimation(position[0], 0, position[1], 0);
            animation.setDuration(50);
            animation.setFillAfter(true);
            v.startAnimation(animation);
            v.setTag(tag.replace("true", "false"));
            // Only the first entry with this card number is removed, and the break leaves the loop
            // right after the removal so iteration does not continue over the changed list.
            for (CardSelect cs : cardView.listCardSelect) {
                if (cs.getCard() == Integer.parseInt(v.getContentDescription().toString())) {
                    cardView.listCardSelect.remove(cs);
                    break;
                }
            }
        } else {
            // Lifts the card by one sixth of my_card_height2; for a dimension of 60 px, toY is -10
            // px.
            animation = new TranslateAnimation(position[0], 0, position[1], -cardView.getResources().getDimension(R.dimen.my_card_height2) / 6);
            animation.setDuration(50);
            animation.setFillAfter(true);
            v.startAnimation(animation);

            v.setTag(tag.replace("false", "true"));
            cardView.listCardSelect.add(cardSelect);

        }

    }
}
