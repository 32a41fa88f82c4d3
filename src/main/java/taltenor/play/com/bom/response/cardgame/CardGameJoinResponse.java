/*
 * Gson fills the join reply and callers read it through getters only; nothing here checks or
 * changes a value. Fields with @SerializedName read numeric JSON keys such as "28" or "11" instead
 * of their field names, and all other fields are matched by their own names.
 */
package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;
import taltenor.play.com.bom.model.PlayerBC;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to joining a table (Gson): the match state, the seats and, per game, the own cards,
 * the last cards played, the dealer and the Bau Cua pots and history.
 */
public class CardGameJoinResponse {
    private long matchNum;
    private long matchId;
    /**
     * A reply without this key leaves it false, as every absent primitive here stays at its
     * default (0 for the longs).
     */
    private boolean isPlaying;
    private long roomOwnerId;
    /**
     * Read from key "28", not "minBet", so renaming the field is harmless but changing the
     * annotation breaks parsing.
     */
    @SerializedName("28")
    private long minBet;
    private String roomname;
    private int matchStatus;
    /**
     * Starts as an empty list, so a reply lacking this key still gives an empty list instead of
     * null; bauCuaPlayers works the same way.
     */
    private List<TableValue> tableValues = new ArrayList<>();
    @SerializedName("11")
    private String cards;
    private long curTurnId;
    private String lastCards;
    private long samCallId;
    private long maxOnBet;
    private long minOnBet;
    private long dealerId;
    @SerializedName("81")
    private long bauCuaDealerId;
    @SerializedName("80")
    private String countHistory;
    @SerializedName("82")
    private List<PlayerBC> bauCuaPlayers = new ArrayList<>();
    /**
     * Both pot amounts arrive as strings, unlike the long money fields, so a caller has to parse
     * them before doing arithmetic.
     */
    @SerializedName("5")
    private String myPotMoney;
    @SerializedName("6")
    private String totalPotMoney;

    public long getMatchNum() {
        return matchNum;
    }

    public long getMatchId() {
        return matchId;
    }

    public boolean isIsPlaying() {
        return isPlaying;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public long getMinBet() {
        return minBet;
    }

    public String getRoomname() {
        return roomname;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public List<TableValue> getTableValues() {
        return tableValues;
    }

    public String getCards() {
        return cards;
    }

    public long getCurTurnId() {
        return curTurnId;
    }

    public String getLastCards() {
        return lastCards;
    }

    public long getSamCallId() {
        return samCallId;
    }

    public long getMaxOnBet() {
        return maxOnBet;
    }

    public long getMinOnBet() {
        return minOnBet;
    }

    public long getDealerId() {
        return dealerId;
    }

    public long getBauCuaDealerId() {
        return bauCuaDealerId;
    }

    public String getCountHistory() {
        return countHistory;
    }

    public List<PlayerBC> getBauCuaPlayers() {
        return bauCuaPlayers;
    }

    public String getMyPotMoney() {
        return myPotMoney;
    }

    public String getTotalPotMoney() {
        return totalPotMoney;
    }
}
