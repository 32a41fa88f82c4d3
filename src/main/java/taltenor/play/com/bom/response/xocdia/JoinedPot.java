package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

/**
 * A pot in the Xoc Dia join reply (Gson): own stake (5), all stakes (6), pot id (7).
 */
public class JoinedPot {
    @SerializedName("5")
    private long _5;
    @SerializedName("6")
    private long _6;
    @SerializedName("7")
    private long _7;

    public long get5() {
        return _5;
    }

    public long get6() {
        return _6;
    }

    public long get7() {
        return _7;
    }
}
