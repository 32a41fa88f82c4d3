package taltenor.play.com.bom.response.cardgame;

import com.google.gson.annotations.SerializedName;
import taltenor.play.com.bom.model.PlayerBC;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to joining a table (Gson): the match state, the seats and, per game, the own cards,
 * the last cards played, the dealer and the Bau Cua pots and history.
 */
public class CardGameJoinResponse {
    private long matchNum;
    private long matchId;
    private boolean isPlaying;
    private long roomOwnerId;
    @SerializedName("28")
    private long _28;
    private String roomname;
    private int matchStatus;
    private List<TableValue> tableValues = new ArrayList<>();
    @SerializedName("11")
    private String _11;
    private long curTurnId;
    private String lastCards;
    private long samCallId;
    private long maxOnBet;
    private long minOnBet;
    private long dealerId;
    @SerializedName("81")
    private long _81;
    @SerializedName("80")
    private String _80;
    @SerializedName("82")
    private List<PlayerBC> _82 = new ArrayList<>();
    @SerializedName("5")
    private String _5;
    @SerializedName("6")
    private String _6;

    public long getMatchNum() {
        return matchNum;
    }

    public long getMatchId() {
        return matchId;
    }

    public boolean isIsPlaying() {
        return isPlaying;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public long get28() {
        return _28;
    }

    public String getRoomname() {
        return roomname;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public List<TableValue> getTableValues() {
        return tableValues;
    }

    public String get11() {
        return _11;
    }

    public long getCurTurnId() {
        return curTurnId;
    }

    public String getLastCards() {
        return lastCards;
    }

    public long getSamCallId() {
        return samCallId;
    }

    public long getMaxOnBet() {
        return maxOnBet;
    }

    public long getMinOnBet() {
        return minOnBet;
    }

    public long getDealerId() {
        return dealerId;
    }

    public long get_81() {
        return _81;
    }

    public String get_80() {
        return _80;
    }

    public List<PlayerBC> get_82() {
        return _82;
    }

    public String get_5() {
        return _5;
    }

    public String get_6() {
        return _6;
    }
}
