/*
 * Gson fills all five fields by their own names, with no annotations, so the JSON keys must match
 * exactly; level is a long here, not an int.
 */
package taltenor.play.com.bom.response.invite;

/**
 * A friend or found user (Gson).
 */
public class InvitePlay {
    private long id;
    private String username;
    private String avatar;
    private long cash;
    private long level;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCash() {
        return cash;
    }

    public long getLevel() {
        return level;
    }
}
