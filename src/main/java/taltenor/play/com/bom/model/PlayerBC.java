package taltenor.play.com.bom.model;

import com.google.gson.annotations.SerializedName;

/**
 * A player at a Bau Cua table in the join reply (Gson, list 82); money is key 30.
 */
public class PlayerBC {
    private long id;
    private String username;
    private String avatar;
    private int level;
    /**
     * Only money is renamed. The other fields take Gson's default keys, which are their own names.
     */
    @SerializedName("30")
    private long money;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public long getMoney() {
        return money;
    }
}
