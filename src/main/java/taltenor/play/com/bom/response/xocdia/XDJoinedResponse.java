package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Xoc Dia part of the join reply (Gson): the dealer and the pots (10).
 */
public class XDJoinedResponse {
    private long dealerId;
    /**
     * The pots come under key "10"; starts empty, so a reply without pots gives an empty list.
     */
    @SerializedName("10")
    private List<JoinedPot> pots = new ArrayList<>();

    public long getDealerId() {
        return dealerId;
    }

    public List<JoinedPot> getPots() {
        return pots;
    }
}
