package taltenor.play.com.bom.ui.addmoney;

import taltenor.play.com.bom.response.money.Tygia;

import java.util.Comparator;

/**
 * Orders rates by virtual amount, smallest first; ties compare as equal, so the sort keeps their
 * list order. A null rate throws NullPointerException.
 * TopUpFragment sorts its SMS rates with it; the card rates get the same order from
 * TygiaComparator.
 */
class SmsTygiaComparator implements Comparator<Tygia> {

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     * <p/>
     * <p>The implementor must ensure that {@code sgn(compare(x, y)) ==
     * -sgn(compare(y, x))} for all {@code x} and {@code y}.  (This
     * implies that {@code compare(x, y)} must throw an exception if and only
     * if {@code compare(y, x)} throws an exception.)
     * <p/>
     * <p>The implementor must also ensure that the relation is transitive:
     * {@code ((compare(x, y)>0) && (compare(y, z)>0))} implies
     * {@code compare(x, z)>0}.
     * <p/>
     * <p>Finally, the implementor must ensure that {@code compare(x, y)==0}
     * implies that {@code sgn(compare(x, z))==sgn(compare(y, z))} for all
     * {@code z}.
     * <p/>
     * <p>It is generally the case, but <i>not</i> strictly required that
     * {@code (compare(x, y)==0) == (x.equals(y))}.  Generally speaking,
     * any comparator that violates this condition should clearly indicate
     * this fact.  The recommended language is "Note: this comparator
     * imposes orderings that are inconsistent with equals."
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the
     * second.
     * @throws NullPointerException if an argument is null and this
     *                              comparator does not permit null arguments
     * @throws ClassCastException   if the arguments' types prevent them from
     *                              being compared by this comparator.
     */
    @Override
    public int compare(Tygia o1, Tygia o2) {
        // Long.compareTo is used rather than subtracting the amounts, since a difference of two
        // longs narrowed to int could overflow and flip the sign; for example 3,000,000,000
        // against 0 still comes out positive. Negative amounts sort before zero. Both amounts are
        // boxed on every call, so values outside the small Long cache allocate.
        return compareByAmount(o1, o2);
    }

    // compare  amount
    public int compareByAmount(Tygia first, Tygia second) {

        // sort ascending
        return Long.valueOf(first.getVirtualAmt()).compareTo(Long.valueOf(second.getVirtualAmt()));

    }
}
