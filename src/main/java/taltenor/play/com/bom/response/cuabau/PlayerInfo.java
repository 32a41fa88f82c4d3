package taltenor.play.com.bom.response.cuabau;

import com.google.gson.annotations.SerializedName;

/**
 * A player at the end of a Bau Cua round (Gson): balance (30), winnings (8), whether the player left.
 */
public class PlayerInfo {
    private long uid;
    private boolean outGame;
    /**
     * Key 30 is the balance and key 8 the winnings; outGame is false when absent.
     */
    @SerializedName("30")
    private long money;
    @SerializedName("8")
    private long winMoney;

    public long getUid() {
        return uid;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public long getMoney() {
        return money;
    }

    public long getWinMoney() {
        return winMoney;
    }
}
