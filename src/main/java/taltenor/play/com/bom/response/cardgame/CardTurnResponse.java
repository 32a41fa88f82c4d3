package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One Tien Len / Sam turn (Gson): who played (3), the cards (11), the next turn (12), new round (14),
 * pass (15), money moved (16), the Sam calls and the ranks finished (19).
 */
public class CardTurnResponse {
    @SerializedName("3")
    private long _3;
    @SerializedName("11")
    private String _11;
    @SerializedName("14")
    private boolean _14;
    @SerializedName("12")
    private long _12;
    @SerializedName("15")
    private boolean _15;
    private boolean samCall;
    private boolean nonCall;
    private boolean allNonCall;
    private boolean samAlert;
    @SerializedName("16")
    private boolean _16;
    @SerializedName("19")
    private List<ToiList> _19;

    public long get3() {
        return _3;
    }

    public String get11() {
        return _11;
    }

    public boolean is14() {
        return _14;
    }

    public long get12() {
        return _12;
    }

    public boolean is15() {
        return _15;
    }

    public boolean isSamCall() {
        return samCall;
    }

    public boolean isNonCall() {
        return nonCall;
    }

    public boolean isAllNonCall() {
        return allNonCall;
    }

    public boolean isSamAlert() {
        return samAlert;
    }

    public boolean is16() {
        return _16;
    }

    public List<ToiList> get19() {
        return _19;
    }
}
