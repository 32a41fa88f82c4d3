package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;
import taltenor.play.com.bom.response.xitirs.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal of a Tien Len / Sam hand (Gson): the own cards "#"-joined, the first turn and the seat order.
 */
public class CardGetPokerResponse {
    private long matchId;
    private boolean isNewMatch;
    private long matchNum;
    /**
     * Key 11 holds the own cards as one "#"-joined string; it is null when absent.
     */
    @SerializedName("11")
    private String cards;
    private long beginUid;
    /**
     * An absent key leaves this empty list.
     */
    private List<Order> order = new ArrayList<>();

    public long getMatchId() {
        return matchId;
    }

    public boolean isIsNewMatch() {
        return isNewMatch;
    }

    public long getMatchNum() {
        return matchNum;
    }

    public String getCards() {
        return cards;
    }

    public long getBeginUid() {
        return beginUid;
    }

    public List<Order> getOrder() {
        return order;
    }
}
