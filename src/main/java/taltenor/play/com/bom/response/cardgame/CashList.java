package taltenor.play.com.bom.response.cardgame;

/**
 * A player's new balance at the end of a Tien Len / Sam match (Gson).
 */
public class CashList {
    /**
     * Both values are 0 when absent.
     */
    private long uid;
    private long cash;

    public long getUid() {
        return uid;
    }

    public long getCash() {
        return cash;
    }
}
