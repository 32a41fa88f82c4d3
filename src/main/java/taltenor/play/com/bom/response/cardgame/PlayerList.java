package taltenor.play.com.bom.response.cardgame;

/**
 * A player's balance at the end of a Tien Len / Sam match (Gson), and whether the player left.
 */
public class PlayerList {
    private long uid;
    /**
     * False when absent, so a player is taken as still seated unless the server says otherwise.
     */
    private boolean outGame;
    private long cash;

    public long getUid() {
        return uid;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public long getCash() {
        return cash;
    }
}
