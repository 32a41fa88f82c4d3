package taltenor.play.com.bom.response.xitirs;

import java.util.ArrayList;
import java.util.List;

/**
 * A new card dealt to every Xi To player still in (Gson; the push carries key 33).
 */
public class XitoNewCardResponse {
    /**
     * One entry per player still in; starts empty, so a missing key gives an empty list.
     */
    private List<PlayerList> playerList = new ArrayList<>();
    private long potMoney;
    private long minBet;
    private long maxBet;
    /**
     * Same key and getter naming as in XitoCallResponse.
     */
    private boolean isNewRound;
    private long nextID;

    public List<PlayerList> getPlayerList() {
        return playerList;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public boolean isIsNewRound() {
        return isNewRound;
    }

    public long getNextID() {
        return nextID;
    }
}
