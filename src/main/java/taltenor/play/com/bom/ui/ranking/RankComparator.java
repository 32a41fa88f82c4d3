package taltenor.play.com.bom.ui.ranking;

import taltenor.play.com.bom.response.ranking.UserTop;

import java.util.Comparator;

/**
 * Orders users by ascending rank as a long; users with equal rank keep their incoming order,
 * because Collections.sort is stable.
 */
class RankComparator implements Comparator<UserTop> {

    final TopRankFragment owner;

    RankComparator(TopRankFragment topRankFragment)
    {
        this.owner = topRankFragment;
    }

    @Override
    public int compare(UserTop obj, UserTop obj2)
    {
        return compareByRank(obj, obj2);
    }

    public int compareByRank(UserTop top, UserTop top1)
    {
        // Boxing into Long avoids the overflow that subtracting two large rank values could cause.
        return Long.valueOf(top.getRank()).compareTo(Long.valueOf(top1.getRank()));
    }
}
