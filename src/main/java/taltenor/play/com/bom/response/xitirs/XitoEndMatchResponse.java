package taltenor.play.com.bom.response.xitirs;

import java.util.ArrayList;
import java.util.List;

/**
 * End of a Xi To / Lieng match (Gson): each player and the new owner (0 if none).
 */
public class XitoEndMatchResponse {
    /**
     * Starts empty, so a reply without "playerList" gives an empty list, not null.
     */
    private List<XitoEndPlayer> playerList = new ArrayList<>();
    private long newOwner;

    public List<XitoEndPlayer> getPlayerList() {
        return playerList;
    }

    public long getNewOwner() {
        return newOwner;
    }
}
