/*
 * Gson matches each field by its own name; absent ids read as 0 and an absent msg as null.
 */
package taltenor.play.com.bom.response.invite;

/**
 * An invitation to a table (Gson).
 */
public class InviteNewResponse {
    private String msg;
    private long matchId;
    private long zoneId;

    public String getMsg() {
        return msg;
    }

    public long getMatchId() {
        return matchId;
    }

    public long getZoneId() {
        return zoneId;
    }
}
