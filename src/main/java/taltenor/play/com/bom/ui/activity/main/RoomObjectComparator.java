/*
 * Orders RoomObject values for sorting; the untyped compare casts both arguments and delegates to
 * compareRooms.
 */
package taltenor.play.com.bom.ui.activity.main;

import taltenor.play.com.bom.model.RoomObject;

import java.util.Comparator;

class RoomObjectComparator implements Comparator {
    final RoomGameActivity activity;

    RoomObjectComparator(RoomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareRooms((RoomObject) first, (RoomObject) second);
    }

    // Rooms that are playing come first, then rooms with more players.
    public int compareRooms(RoomObject first, RoomObject second) {
        // Passing second before first reverses both comparisons: a playing first room against an
        // idle one gives Boolean.compare(false, true) = -1, so it sorts earlier; with 3 versus 5
        // players the result is 1, so it sorts later.
        int byPlaying = Boolean.compare(second.isPlaying(), first.isPlaying());
        return byPlaying == 0 ? Integer.compare(second.getNumPlayer(), first.getNumPlayer()) : byPlaying;
    }
}
