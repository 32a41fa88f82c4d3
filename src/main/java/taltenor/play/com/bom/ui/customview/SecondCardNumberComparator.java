/*
 * Orders Card objects by ascending getCard() value, with the same rule as CardNumberComparator.
 */
package taltenor.play.com.bom.ui.customview;

import taltenor.play.com.bom.model.Card;

import java.util.Comparator;

class SecondCardNumberComparator implements Comparator {
    final GroupFrameCardView cardView;

    SecondCardNumberComparator(GroupFrameCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The raw Comparator casts both arguments, so comparing anything that is not a Card throws
        // ClassCastException.
        return compareCards((Card) object1,(Card)object2);
    }

    public int compareCards(Card o1, Card o2) {
        // compareTo on boxed values cannot overflow the way subtraction could; for example 9
        // against 2 gives a positive result.
        return Integer.valueOf(o1.getCard()).compareTo(Integer.valueOf(o2.getCard()));
    }
}
