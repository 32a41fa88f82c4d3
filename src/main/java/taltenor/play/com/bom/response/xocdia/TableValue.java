package taltenor.play.com.bom.response.xocdia;

/**
 * A player's balance after a Xoc Dia side was cancelled (Gson).
 */
public class TableValue {
    private long uid;
    /**
     * The balance after the refund, not the amount refunded.
     */
    private long cash;

    public long getUid() {
        return uid;
    }

    public long getCash() {
        return cash;
    }
}
