package taltenor.play.com.bom.response.xitirs;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal of a Xi To hand, also the start of a Xoc Dia round (Gson).
 */
public class XitoPokerResponse {
    private long matchId;
    private int matchNum;
    /**
     * Kept as the string the reply sent; nothing here splits it.
     */
    private String cards;
    /**
     * Starts empty, so a deal without an order gives an empty list.
     */
    private List<Order> order = new ArrayList<>();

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
}
