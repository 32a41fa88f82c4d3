/*
 * Holds one betting push; the player, balance and stake use numeric keys, and the rest are matched
 * by field name.
 */
package taltenor.play.com.bom.response.xitirs;

import com.google.gson.annotations.SerializedName;

/**
 * A Xi To / Lieng bet (Gson): the player (3), balance (2) and stake (23), fold, bet type,
 * bets, pot, new round and the next player.
 */
public class XitoCallResponse {
    /**
     * Key "3" for the player id is also used by CardUpResponse, so the same key means the same
     * thing in these pushes.
     */
    @SerializedName("3")
    private long currID;
    @SerializedName("2")
    private long currCash;
    @SerializedName("23")
    private long currBet;
    private boolean fold;
    private long betType;
    private long minBet;
    private long maxBet;
    private long potMoney;
    /**
     * Gson reads the key "isNewRound" from this field's name, so the getter's odd name
     * isIsNewRound can change freely but the field cannot.
     */
    private boolean isNewRound;
    /**
     * Id of the player who acts next; a missing key leaves 0.
     */
    private long nextID;

    public long getCurrID() {
        return currID;
    }

    public long getCurrCash() {
        return currCash;
    }

    public long getCurrBet() {
        return currBet;
    }

    public boolean isFold() {
        return fold;
    }

    public long getBetType() {
        return betType;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public boolean isIsNewRound() {
        return isNewRound;
    }

    public long getNextID() {
        return nextID;
    }
}
