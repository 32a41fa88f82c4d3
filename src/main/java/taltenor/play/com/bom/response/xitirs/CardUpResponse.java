package taltenor.play.com.bom.response.xitirs;

import com.google.gson.annotations.SerializedName;

/**
 * A Xi To player turned a card face up (Gson): the player (3) and the card (21).
 */
public class CardUpResponse {
    /**
     * Gson goes by these numeric keys, so the fields can be renamed but the keys cannot.
     */
    @SerializedName("3")
    private long currID;
    @SerializedName("21")
    private int card;

    public long getCurrID() {
        return currID;
    }

    public int getCard() {
        return card;
    }
}
