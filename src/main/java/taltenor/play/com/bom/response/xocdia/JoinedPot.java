package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

/**
 * A pot in the Xoc Dia join reply (Gson): own stake (5), all stakes (6), pot id (7).
 */
public class JoinedPot {
    /**
     * Same numeric keys and meanings as PotBase, but this class has no parcel support.
     */
    @SerializedName("5")
    private long myMoney;
    @SerializedName("6")
    private long totalMoney;
    @SerializedName("7")
    private long potId;

    public long getMyMoney() {
        return myMoney;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public long getPotId() {
        return potId;
    }
}
