package taltenor.play.com.bom.response.cuabau;

/**
 * Start of a Bau Cua round (Gson).
 */
public class BCGetPokerResponse {
    private long matchId;
    /**
     * This is an int here, while other replies carry the match number as a long.
     */
    private int matchNum;

    public long getMatchId() {
        return matchId;
    }

    public int getMatchNum() {
        return matchNum;
    }
}
