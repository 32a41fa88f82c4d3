package taltenor.play.com.bom.response.cardgame;

/**
 * A player who ran out of money at the end of a Tien Len / Sam match (Gson).
 */
public class HetTienList {
    /**
     * Only the id is sent; it is 0 when absent.
     */
    private long uid;

    public long getUid() {
        return uid;
    }
}
