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
    private long _30;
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

    public long get30() {
        return _30;
    }

    public long getLevel() {
        return level;
    }
}
