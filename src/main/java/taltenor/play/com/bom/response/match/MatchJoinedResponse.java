/*
 * Only money has a numeric key; uid, username, avatar and level map by name, so they must appear
 * under exactly those keys.
 */
package taltenor.play.com.bom.response.match;

import com.google.gson.annotations.SerializedName;

/**
 * A player who joined the table (Gson); money is key 30.
 */
public class MatchJoinedResponse {
    private long uid;
    private String username;
    private String avatar;
    @SerializedName("30")
    private long money;
    /**
     * A long here, while TableValue keeps level as an int.
     */
    private long level;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getMoney() {
        return money;
    }

    public long getLevel() {
        return level;
    }
}
