package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Pot totals pushed during a Xoc Dia or Bau Cua round (Gson, key 10).
 */
public class XocDiaCallResponse {
    /**
     * Starts empty, so a push without key "10" gives an empty list.
     */
    @SerializedName("10")
    private List<PotMoneyPlayer> potMoneyPlayer = new ArrayList<>();

    public List<PotMoneyPlayer> getPotMoneyPlayer() {
        return potMoneyPlayer;
    }
}
