/*
 * Orders gifts by price, smallest first, for the sortByPrice method in GiftListFragment.
 */
package taltenor.play.com.bom.ui.gift;

import taltenor.play.com.bom.response.gift.Gift;

import java.util.Comparator;

class GiftPriceComparator implements Comparator<Gift> {
    final GiftListFragment fragment;

    GiftPriceComparator(GiftListFragment giftListFragment) {
        fragment = giftListFragment;
    }

    @Override
    public int compare(Gift first, Gift second) {
        return comparePrice(first, second);
    }

    public int comparePrice(Gift first, Gift second) {
        // Long.compareTo gives the sign without subtracting, so prices cannot overflow; equal
        // prices return 0.
        return Long.valueOf(first.getPrice()).compareTo(Long.valueOf(second.getPrice()));
    }
}
