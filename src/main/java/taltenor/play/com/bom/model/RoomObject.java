/*
 * Plain holder for one row of the room list, filled through setters and read by getters; every
 * field starts at 0, null or false until set.
 */
package taltenor.play.com.bom.model;

/**
 * A table in the room list: id, name, bet, seats taken and seats in all, and whether a match is on.
 */
public class RoomObject {

    private long roomId;
    private String roomName;
    private long money;
    /**
     * Seats taken and seats in all are set separately, so the free seats are maxPlayer minus
     * numPlayer, e.g. 6 - 4 = 2.
     */
    private int numPlayer;
    private int maxPlayer;
    /**
     * Set apart from the seat counts, so a table can be playing and still have free seats.
     */
    private boolean playing;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getNumPlayer() {
        return numPlayer;
    }

    public void setNumPlayer(int numPlayer) {
        this.numPlayer = numPlayer;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
