/*
 * Holds one user's profile as Gson fills it from a reply; fields missing from the JSON keep their
 * defaults (0 or null), and there are no setters, so the object is read-only once parsed.
 */
package taltenor.play.com.bom.response.profile;

import com.google.gson.annotations.SerializedName;

/**
 * A user's profile (Gson); money is key 8, friend 0 means not a friend.
 */
public class ProfileResponse {
    private long uid;
    private String username;
    /**
     * Every other field here is matched by its Java name, so renaming one of them changes which
     * JSON key it reads; only money is pinned to a key.
     */
    @SerializedName("8")
    private long money;
    private long level;
    private String avatar;
    private int sex;
    private String mobile;
    private long birth;
    private long winMatches;
    private long loseMatches;
    private String email;
    private int friend;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public long getMoney() {
        return money;
    }

    public long getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public long getBirth() {
        return birth;
    }

    public long getWinMatches() {
        return winMatches;
    }

    public long getLoseMatches() {
        return loseMatches;
    }

    public String getEmail() {
        return email;
    }

    public int getFriend() {
        return friend;
    }
}
