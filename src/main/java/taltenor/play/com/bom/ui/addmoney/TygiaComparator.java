package taltenor.play.com.bom.ui.addmoney;

import taltenor.play.com.bom.response.money.Tygia;

import java.util.Comparator;

/**
 * Orders rates by virtual amount, smallest first. Long.compareTo is used, so large values cannot
 * overflow.
 */
class TygiaComparator implements Comparator<Tygia> {
    final CardMoneyFragment fragment;

    TygiaComparator(CardMoneyFragment cardmoneyfragment) {
        fragment = cardmoneyfragment;
    }

    @Override
    public int compare(Tygia tygia, Tygia tygia1) {
        return compareVirtualAmount(tygia, tygia1);
    }

    public int compareVirtualAmount(Tygia tygia, Tygia tygia1) {
        return Long.valueOf(tygia.getVirtualAmt()).compareTo(Long.valueOf(tygia1.getVirtualAmt()));
    }
}
