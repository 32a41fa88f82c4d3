/*
 * Gson fills each seat record by field name, except money, which comes from key "30". The class
 * has only getters, so a seat's values stay as parsed.
 */
package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;

/**
 * One seat of a card table in the join reply (Gson), read into a Player by Player.updateData.
 */
public class TableValue {
    private long id;
    private String username;
    private String avatar;
    private int level;
    @SerializedName("30")
    private long money;
    /**
     * An absent flag reads as false, so a seat without isReady counts as not ready.
     */
    private boolean isReady;
    private boolean isObserve;
    private boolean isFold;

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

    public boolean isIsReady() {
        return isReady;
    }

    public boolean isIsObserve() {
        return isObserve;
    }

    public boolean isIsFold() {
        return isFold;
    }
}
