/*
 * Gson fills a turn reply and callers read it through getters only. Seven of the eleven fields use
 * numeric keys, while samCall, nonCall, allNonCall and samAlert are matched by their own names.
 */
package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One Tien Len / Sam turn (Gson): who played (3), the cards (11), the next turn (12), new round (14),
 * pass (15), money moved (16), the Sam calls and the ranks finished (19).
 */
public class CardTurnResponse {
    @SerializedName("3")
    private long uid;
    @SerializedName("11")
    private String cards;
    @SerializedName("14")
    private boolean newRound;
    @SerializedName("12")
    private long curTurnId;
    @SerializedName("15")
    private boolean fold;
    /**
     * A reply that omits any of these four keys leaves that flag false.
     */
    private boolean samCall;
    private boolean nonCall;
    private boolean allNonCall;
    private boolean samAlert;
    @SerializedName("16")
    private boolean moneyMoved;
    /**
     * Unlike the lists in the other replies, this one has no initializer, so a turn without key 19
     * leaves it null and a caller must check before iterating.
     */
    @SerializedName("19")
    private List<ToiList> toiList;

    public long getUid() {
        return uid;
    }

    public String getCards() {
        return cards;
    }

    public boolean isNewRound() {
        return newRound;
    }

    public long getCurTurnId() {
        return curTurnId;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isSamCall() {
        return samCall;
    }

    public boolean isNonCall() {
        return nonCall;
    }

    public boolean isAllNonCall() {
        return allNonCall;
    }

    public boolean isSamAlert() {
        return samAlert;
    }

    public boolean isMoneyMoved() {
        return moneyMoved;
    }

    public List<ToiList> getToiList() {
        return toiList;
    }
}
