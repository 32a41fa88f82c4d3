package taltenor.play.com.bom.response.cardgame;

/**
 * Finishing rank (0-5) of a player in a Tien Len / Sam match (Gson).
 */
public class ToiList {
    /**
     * The rank is 0 when absent as well, so a missing rank reads the same as rank 0.
     */
    private long sttToi;
    private long uid;

    public long getSttToi() {
        return sttToi;
    }

    public long getUid() {
        return uid;
    }
}
