package taltenor.play.com.bom.parser;

import taltenor.play.com.bom.model.GameType;

import java.util.Comparator;

/**
 * Orders game types by visibility only; ties keep their existing order.
 */
class GameTypeVisibilityComparator implements Comparator {

    final GameTypeManager manager;

    GameTypeVisibilityComparator(GameTypeManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareVisibility((GameType) obj, (GameType) obj2);
    }

    // visible game types are sorted before hidden ones
    public int compareVisibility(GameType gameType, GameType gameType2) {
        // Arguments are swapped so true sorts before false.
        return Boolean.valueOf(gameType2.isVisibility()).compareTo(gameType.isVisibility());
    }
}
