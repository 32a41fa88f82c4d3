package taltenor.play.com.bom.response.cuabau;

import com.google.gson.annotations.SerializedName;

/**
 * A pot sold or bought in Bau Cua (Gson): action (1), pot type, amount (8), balance (30), message.
 */
public class BauCuaBanCuaResponse {
    @SerializedName("1")
    private long action;
    private long uid;
    private long type;
    @SerializedName("8")
    private long amount;
    private String msg;
    @SerializedName("30")
    private long money;

    public long getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }

    public long getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }

    public long getMoney() {
        return money;
    }
}
