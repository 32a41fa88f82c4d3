package taltenor.play.com.bom.ui.gift;

import taltenor.play.com.bom.response.gift.Gift;

import java.util.Comparator;

/**
 * Orders gifts by price, lowest first, using Long.compareTo to avoid the overflow that subtracting
 * two prices could cause.
 */
class GiftPriceComparator implements Comparator<Gift> {
    final GiftListFragment fragment;

    GiftPriceComparator(GiftListFragment giftlistfragment) {
        fragment = giftlistfragment;
    }

    @Override
    public int compare(Gift gift, Gift gift1) {
        return comparePrice(gift, gift1);
    }

    public int comparePrice(Gift gift, Gift gift1) {
        // Equal prices compare as 0. Collections.sort is stable, so gifts with the same price keep
        // their server order.
        return Long.valueOf(gift.getPrice()).compareTo(Long.valueOf(gift1.getPrice()));
    }
}
