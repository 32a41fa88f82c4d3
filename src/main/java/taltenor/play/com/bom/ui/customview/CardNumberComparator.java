/*
 * Orders Card objects by ascending getCard() value, for sorting untyped lists of cards.
 */
package taltenor.play.com.bom.ui.customview;

import taltenor.play.com.bom.model.Card;

import java.util.Comparator;

class CardNumberComparator implements Comparator {

    final GroupFrameCardView cardView;

    CardNumberComparator(GroupFrameCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The raw Comparator casts both arguments, so comparing anything that is not a Card throws
        // ClassCastException.
        return compareCards((Card) object1, (Card) object2);
    }

    public int compareCards(Card o1, Card o2) {
        // compareTo on boxed values cannot overflow the way subtraction could; for example 3
        // against 7 gives a negative result.
        return Integer.valueOf(o1.getCard()).compareTo(Integer.valueOf(o2.getCard()));
    }
}
