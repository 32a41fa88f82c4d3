/*
 * Orders rate items by virtual amount, smallest first, for the list in CardMoneyFragment.
 */
package taltenor.play.com.bom.ui.addmoney;

import taltenor.play.com.bom.response.money.Tygia;

import java.util.Comparator;

class TygiaComparator implements Comparator<Tygia> {
    final CardMoneyFragment fragment;

    TygiaComparator(CardMoneyFragment cardMoneyFragment) {
        fragment = cardMoneyFragment;
    }

    @Override
    public int compare(Tygia first, Tygia second) {
        return compareVirtualAmount(first, second);
    }

    public int compareVirtualAmount(Tygia first, Tygia second) {
        // Comparing as Long gives the sign without subtraction, so large amounts cannot overflow,
        // and equal amounts keep their order because Collections.sort is stable.
        return Long.valueOf(first.getVirtualAmt()).compareTo(Long.valueOf(second.getVirtualAmt()));
    }
}
