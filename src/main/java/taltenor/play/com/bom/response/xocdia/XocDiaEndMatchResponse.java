package taltenor.play.com.bom.response.xocdia;

import java.util.ArrayList;
import java.util.List;

/**
 * End of a Xoc Dia round (Gson): money lost and won, the result ("#"), the dealer and each player.
 */
public class XocDiaEndMatchResponse {
    private long lostMoney;
    private long winMoney;
    /**
     * The round's result joined by "#"; split on "#" to read each part.
     */
    private String cards;
    private long dealerId;
    /**
     * Starts empty, so a reply without "playerList" gives an empty list.
     */
    private List<XocDiaEndPlayerList> playerList = new ArrayList<>();

    public long getLostMoney() {
        return lostMoney;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public String getCards() {
        return cards;
    }

    public long getDealerId() {
        return dealerId;
    }

    public List<XocDiaEndPlayerList> getPlayerList() {
        return playerList;
    }
}
