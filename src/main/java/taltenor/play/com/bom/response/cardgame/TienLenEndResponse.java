/*
 * Gson fills every field by its own name. The five lists start empty, so an end reply lacking one
 * of them gives an empty list rather than null. The getters return the lists themselves, so a
 * caller's changes show in this object.
 */
package taltenor.play.com.bom.response.cardgame;

import java.util.ArrayList;
import java.util.List;

/**
 * End of a Tien Len / Sam match (Gson): results, balances, ranks, who ran out of money, the winner.
 */
public class TienLenEndResponse {
    private List<Result> result = new ArrayList<>();
    private List<PlayerList> playerList = new ArrayList<>();
    private List<ToiList> toiList = new ArrayList<>();
    private List<CashList> cashList = new ArrayList<>();
    private List<HetTienList> hetTienList = new ArrayList<>();
    /**
     * Stays 0 when the reply names no winner.
     */
    private long idWin;
    private String lastCards;
    private long uidTurn;

    public List<Result> getResult() {
        return result;
    }

    public List<PlayerList> getPlayerList() {
        return playerList;
    }

    public List<ToiList> getToiList() {
        return toiList;
    }

    public List<CashList> getCashList() {
        return cashList;
    }

    public List<HetTienList> getHetTienList() {
        return hetTienList;
    }

    public long getIdWin() {
        return idWin;
    }

    public String getLastCards() {
        return lastCards;
    }

    public long getUidTurn() {
        return uidTurn;
    }
}
