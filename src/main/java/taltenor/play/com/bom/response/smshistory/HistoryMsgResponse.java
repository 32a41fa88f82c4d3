package taltenor.play.com.bom.response.smshistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the stored messages (Gson).
 */
public class HistoryMsgResponse {
    /**
     * Starts empty, so a reply with no messages gives an empty list.
     */
    private List<HistoryMsg> historyMsg = new ArrayList<>();

    public List<HistoryMsg> getHistoryMsg() {
        return historyMsg;
    }
}
