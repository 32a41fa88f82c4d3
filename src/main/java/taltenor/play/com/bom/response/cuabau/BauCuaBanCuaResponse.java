package taltenor.play.com.bom.response.cuabau;

import com.google.gson.annotations.SerializedName;

/**
 * A pot sold or bought in Bau Cua (Gson): action (1), pot type, amount (8), balance (30), message.
 */
public class BauCuaBanCuaResponse {
    @SerializedName("1")
    private long _1;
    private long uid;
    private long type;
    @SerializedName("8")
    private long _8;
    private String msg;
    @SerializedName("30")
    private long money;

    public long get1() {
        return _1;
    }

    public long getUid() {
        return uid;
    }

    public long getType() {
        return type;
    }

    public long get8() {
        return _8;
    }

    public String getMsg() {
        return msg;
    }

    public long getMoney() {
        return money;
    }
}
