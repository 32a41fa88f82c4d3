package taltenor.play.com.bom.response.xitirs;

/**
 * A player at the end of a Xi To / Lieng match (Gson): winnings, balance, hand type and cards.
 */
public class XitoEndPlayer {
    private long uid;
    private long money;
    private long cash;
    private long cardsType;
    private boolean outGame;
    /**
     * Kept as the reply's string; nothing here splits it.
     */
    private String cards;
    /**
     * Read from key "isFold" by field name; the getter is isIsFold.
     */
    private boolean isFold;

    public long getUid() {
        return uid;
    }

    public long getMoney() {
        return money;
    }

    public long getCash() {
        return cash;
    }

    public long getCardsType() {
        return cardsType;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public String getCards() {
        return cards;
    }

    public boolean isIsFold() {
        return isFold;
    }
}
