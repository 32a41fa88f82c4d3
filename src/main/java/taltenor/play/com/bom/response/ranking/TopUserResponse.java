/*
 * Wraps the ranking reply, whose users arrive in the list order.
 */
package taltenor.play.com.bom.response.ranking;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with a ranking (Gson).
 */
public class TopUserResponse {
    /**
     * Starts empty, so a reply without this key gives an empty list rather than null.
     */
    private List<UserTop> list = new ArrayList<>();

    public List<UserTop> getList() {
        return list;
    }
}
