package taltenor.play.com.bom.response.lieng;

import taltenor.play.com.bom.response.xitirs.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal of a Lieng hand (Gson): the own cards "#"-joined, the bets, the first turn and the seat order.
 */
public class LiengPokerResponse {
    private long matchId;
    private int matchNum;
    private String cards;
    /**
     * An absent key leaves this empty list.
     */
    private List<Order> order = new ArrayList<>();
    /**
     * The bet limits are 0 when absent.
     */
    private long minBet;
    private long maxBet;
    private long beginUid;

    public long getMatchId() {
        return matchId;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public String getCards() {
        return cards;
    }

    public List<Order> getOrder() {
        return order;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public long getBeginUid() {
        return beginUid;
    }
}
