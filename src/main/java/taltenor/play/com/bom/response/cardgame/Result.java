package taltenor.play.com.bom.response.cardgame;

/**
 * A player's result at the end of a Tien Len / Sam match (Gson): money won or lost, cards left, note.
 */
public class Result {
    private long uid;
    /**
     * This is the money won or lost; it is 0 when absent.
     */
    private long money;
    /**
     * Cards and note are null when absent.
     */
    private String cards;
    private String note;

    public long getUid() {
        return uid;
    }

    public long getMoney() {
        return money;
    }

    public String getCards() {
        return cards;
    }

    public String getNote() {
        return note;
    }
}
