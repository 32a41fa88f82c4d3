/*
 * One row of a ranking as Gson fills it, with every field matched by its Java name.
 */
package taltenor.play.com.bom.response.ranking;

/**
 * A ranked user (Gson).
 */
public class UserTop {
    private long id;
    private String username;
    private String avatar;
    private long level;
    private long point;
    /**
     * Comes from the server as it is; nothing here sorts rows or checks rank against list
     * position.
     */
    private long rank;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getLevel() {
        return level;
    }

    public long getPoint() {
        return point;
    }

    public long getRank() {
        return rank;
    }
}
