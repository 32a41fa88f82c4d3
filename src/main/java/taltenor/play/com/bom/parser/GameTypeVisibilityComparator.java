/*
 * Orders game types so that visible ones come before hidden ones when GameTypeManager sorts its
 * list.
 */
package taltenor.play.com.bom.parser;

import taltenor.play.com.bom.model.GameType;

import java.util.Comparator;

class GameTypeVisibilityComparator implements Comparator<GameType> {

    final GameTypeManager manager;

    GameTypeVisibilityComparator(GameTypeManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(GameType lhs, GameType rhs) {
        return compareVisibility(lhs, rhs);
    }

    // visible game types are sorted before hidden ones
    public int compareVisibility(GameType a, GameType b) {
        // Comparing b's flag with a's reverses Boolean order: a visible and b hidden gives
        // false.compareTo(true) = -1, so a goes first, and equal flags give 0.
        return Boolean.valueOf(b.isVisibility()).compareTo(a.isVisibility());
    }
}
