package taltenor.play.com.bom.ui.activity.main;

import taltenor.play.com.bom.model.RoomObject;

import java.util.Comparator;

class RoomObjectComparator implements Comparator {
    final RoomGameActivity activity;

    RoomObjectComparator(RoomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Throws ClassCastException if either element is not a RoomObject.
        return compareRooms((RoomObject) obj, (RoomObject) obj2);
    }

    // Rooms that are playing come first, then rooms with more players.
    public int compareRooms(RoomObject roomObject, RoomObject roomObject2) {
        // Arguments are swapped in both comparisons, so playing rooms (true) sort before idle ones
        // and larger player counts sort first: descending order on both keys.
        int compareTo = Boolean.valueOf(roomObject2.isPlaying()).compareTo(Boolean.valueOf(roomObject.isPlaying()));
        return compareTo == 0 ? Integer.valueOf(roomObject2.getNumPlayer()).compareTo(Integer.valueOf(roomObject.getNumPlayer())) : compareTo;
    }
}
