package taltenor.play.com.bom.response.xocdia;

import java.util.ArrayList;
import java.util.List;

/**
 * A player at the end of a Xoc Dia round (Gson), with the winnings on each pot.
 */
public class XocDiaEndPlayerList {
    private long uid;
    private boolean outGame;
    private long cash;
    /**
     * This player's stake and winnings on each pot; starts empty when the key is missing.
     */
    private List<PotMoneyPlayer> potMoney = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public long getCash() {
        return cash;
    }

    public List<PotMoneyPlayer> getPotMoney() {
        return potMoney;
    }
}
