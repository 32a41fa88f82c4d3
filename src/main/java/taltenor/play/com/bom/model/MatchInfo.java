/*
 * Holds the table-level state shared by game matches: bet limits, room and match ids, status
 * counters, a player list and a message. Player lookups scan listPlayer linearly by id, name or
 * index, and the delete methods remove from that same list. resetMatch clears each player's
 * per-match state, while resetNewRound zeroes winnings only when the new-round flag is set.
 * Subclasses extend the parcel format by calling the Parcel constructor and writeToParcel first,
 * so the field order here fixes the start of every subclass's parcel.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MatchInfo implements Parcelable {

    private long minBet;
    private long minBetDefault;
    private long maxBet;
    private int available;
    private long matchId;
    private long roomOwnerId;
    private String roomName;
    private List<Player> listPlayer = new ArrayList<>();
    private int matchNum;
    private int matchStatus;
    private int matchFlow;
    /**
     * isNewRound and startedMatch are stored as ints, 1 for true and 0 for false, so they can be
     * parcelled with writeInt. The boolean accessors convert in both directions.
     */
    private int isNewRound;
    private int startedMatch;
    private String msg;

    public MatchInfo() {

    }

    /**
     * Must read fields in the same order that writeToParcel writes them.
     */
    protected MatchInfo(Parcel in) {
        minBet = in.readLong();
        minBetDefault = in.readLong();
        maxBet = in.readLong();
        available = in.readInt();
        matchId = in.readLong();
        roomOwnerId = in.readLong();
        roomName = in.readString();
        listPlayer = in.createTypedArrayList(Player.CREATOR);
        matchNum = in.readInt();
        matchStatus = in.readInt();
        matchFlow = in.readInt();
        isNewRound = in.readInt();
        startedMatch = in.readInt();
        msg = in.readString();
    }

    /**
     * Resets players in place rather than clearing listPlayer, so seated players stay at the
     * table. Each card list is replaced with a fresh empty list, and the cards type goes back to
     * -1.
     */
    public void resetMatch() {
        setStartedMatch(false);
        this.msg = "";
        for (Player p : getListPlayer()) {
            p.setNumHand(0);
            p.setIsObserve(false);
            p.setIsFold(false);
            p.setIsReady(false);
            p.setWinMoney(0);
            p.setPotMoney(0);
            p.setIsTurn(false);
            p.setResourceId(0);
            p.setIsSamCall(false);
            p.setIsUnSamCall(false);
            p.setCardsType(-1);
            p.setIsUpCard(false);
            p.setMyCards(new ArrayList<Card>());
            p.setFocusCards(new ArrayList<Card>());
            p.setNote("");
        }
    }

    public void resetNewRound(){
        if(isNewRound()){
            for(Player p : getListPlayer()){
                p.setWinMoney(0);
            }
        }
    }
    /**
     * A call with an int argument selects this position overload, while a long argument selects
     * deletePlayer(long). A negative pos passes the check and makes remove throw
     * IndexOutOfBoundsException.
     */
    public void deletePlayer(int pos){
        if(listPlayer.size()>0 && pos<listPlayer.size())
            listPlayer.remove(pos);
    }
    /**
     * Looks the player up twice. Because the argument is a Player, the remove(Object) overload is
     * used rather than removal by index.
     */
    public void deletePlayer(long id){

        if(getPlayerFromID(id)!=null)
            listPlayer.remove(getPlayerFromID(id));
    }
    public void deletePlayer(Player player){
        listPlayer.remove(player);
    }
    public int getNumPlayer(){
        return listPlayer.size();
    }

    public Player getPlayerFromID(long id) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getId() == id) {
                return listPlayer.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first player whose userName equals the name. A player with a null userName makes
     * this throw NullPointerException.
     */
    public Player getPlayerFromName(String name) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getUserName().equals(name)) {
                return listPlayer.get(i);
            }
        }
        return null;
    }

    /**
     * Has no bounds check, so an invalid pos throws IndexOutOfBoundsException.
     */
    public Player getPlayerFromPos(int pos) {
        return listPlayer.get(pos);
    }

    /**
     * Gives the same result as getIndexPlayer: the index of the first player with the id, or -1 if
     * none has it.
     */
    public int getPlayerPosFromID(long id) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public int getIndexPlayer(long id){
        for(int i = 0;i< listPlayer.size();i++) {
            if (listPlayer.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * key is parsed directly as JSON text with Gson. A null key returns null, and any parse
     * failure is rethrown as IllegalArgumentException without the original exception attached.
     */
    public <T> T getObject(String key, Class<T> classOfT) {

        try {
            String json = key;
            if (json == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key "
                    + " is instanceof other class");
        }
    }

    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public void setRoomOwnerId(long roomOwnerId) {
        this.roomOwnerId = roomOwnerId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Returns a shallow copy, so adding to or removing from the result leaves the match unchanged.
     * getListPlayer returns the live list instead.
     */
    public ArrayList<Player> getPlayer() {
        return new ArrayList<>(listPlayer);
    }
    public List<Player> getListPlayer(){
        return listPlayer;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this match.
     */
    public void setPlayer(List<Player> listUser) {
        this.listPlayer = listUser;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public int getMatchFlow() {
        return matchFlow;
    }

    public void setMatchFlow(int matchFlow) {
        this.matchFlow = matchFlow;
    }

    public boolean isNewRound() {
        return isNewRound == 1;
    }

    public void setIsNewRound(boolean isNewRound) {
        this.isNewRound = isNewRound ? 1 : 0;
    }

    public boolean isStartedMatch() {
        return startedMatch == 1;
    }

    public void setStartedMatch(boolean startedMatch) {
        Log.e("setStartedMatch", "" + startedMatch);
        this.startedMatch = startedMatch ? 1 : 0;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public long getMinBetDefault() {
        return minBetDefault;
    }

    public void setMinBetDefault(long minBetDefault) {
        this.minBetDefault = minBetDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract shared with the Parcel constructor and with every
     * subclass that calls super first.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(minBet);
        parcel.writeLong(minBetDefault);
        parcel.writeLong(maxBet);
        parcel.writeInt(available);
        parcel.writeLong(matchId);
        parcel.writeLong(roomOwnerId);
        parcel.writeString(roomName);
        parcel.writeTypedList(listPlayer);
        parcel.writeInt(matchNum);
        parcel.writeInt(matchStatus);
        parcel.writeInt(matchFlow);
        parcel.writeInt(isNewRound);
        parcel.writeInt(startedMatch);
        parcel.writeString(msg);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
