/*
 * Orders UserTop entries by ascending rank for TopRankFragment.showRanking: compare delegates to
 * compareByRank, which compares the ranks as Long values, so rank 1 sorts before rank 3 and equal
 * ranks return 0.
 */
package taltenor.play.com.bom.ui.ranking;

import taltenor.play.com.bom.response.ranking.UserTop;

import java.util.Comparator;

class ListRankComparator implements Comparator<UserTop> {

    final TopRankFragment owner;

    ListRankComparator(TopRankFragment topRankFragment)
    {
        this.owner = topRankFragment;
    }

    @Override
    public int compare(UserTop first, UserTop second)
    {
        return compareByRank(first, second);
    }

    public int compareByRank(UserTop first, UserTop second)
    {
        return Long.valueOf(first.getRank()).compareTo(Long.valueOf(second.getRank()));
    }
}
