/*
 * Sorts UserTop entries by ascending rank when TopRankFragment first builds its list;
 * compareByRank compares the ranks through Long.compareTo rather than subtraction, so no
 * difference can overflow.
 */
package taltenor.play.com.bom.ui.ranking;

import taltenor.play.com.bom.response.ranking.UserTop;

import java.util.Comparator;

class RankComparator implements Comparator<UserTop> {

    final TopRankFragment owner;

    RankComparator(TopRankFragment topRankFragment)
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
