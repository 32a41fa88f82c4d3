package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

/**
 * Money on one pot (Gson): the pot (7), the own stake (5), all stakes (6) and, at the end of a
 * round, the own winnings on it.
 */
public class PotMoneyPlayer {
    /**
     * Same keys as PotBase, with other names: the pot id (key 7) is called piece here, and the own
     * stake (key 5) is called pot.
     */
    @SerializedName("7")
    private long piece;
    @SerializedName("5")
    private long pot;
    @SerializedName("6")
    private long potall;
    private long winMoney;

    public long getPiece() {
        return piece;
    }

    public long getPot() {
        return pot;
    }

    public long getPotall() {
        return potall;
    }

    public long getWinMoney() {
        return winMoney;
    }
}
