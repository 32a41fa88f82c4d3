package taltenor.play.com.bom.response.cuabau;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * End of a Bau Cua round (Gson): the dice (11), money lost and won, the dealer and each player.
 */
public class BCEndMatchResponse {
    private long lostMoney;
    private long winMoney;
    /**
     * Key 11 holds the dice as one string; it is null when absent.
     */
    @SerializedName("11")
    private String cards;
    private long dealerId;
    /**
     * An absent key leaves this empty list.
     */
    private List<PlayerInfo> players = new ArrayList<>();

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

    public List<PlayerInfo> getPlayers() {
        return players;
    }
}
