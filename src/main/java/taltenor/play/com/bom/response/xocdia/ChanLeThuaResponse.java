package taltenor.play.com.bom.response.xocdia;

import com.google.gson.annotations.SerializedName;

/**
 * A Xoc Dia side sold or bought (Gson): action (1), player, side type, amount, balance and the
 * dealer's offer.
 */
public class ChanLeThuaResponse {
    /**
     * Only the action (key "1") and the amount (key "8") use numeric keys; the rest are read by
     * their field names.
     */
    @SerializedName("1")
    private long action;
    private long uid;
    private long type;
    @SerializedName("8")
    private long money;
    private long cash;
    /**
     * Kept as sent; it may be null when the reply has no "msg".
     */
    private String msg;
    private long dealerMoney;

    public long getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }

    public long getType() {
        return type;
    }

    public long getMoney() {
        return money;
    }

    public long getCash() {
        return cash;
    }

    public String getMsg() {
        return msg;
    }

    public long getDealerMoney() {
        return dealerMoney;
    }
}
