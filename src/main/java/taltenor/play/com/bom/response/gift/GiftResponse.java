package taltenor.play.com.bom.response.gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the reward list (Gson).
 */
public class GiftResponse {
    /**
     * An absent key leaves this empty list.
     */
    private List<Gift> list = new ArrayList<>();

    public List<Gift> getList() {
        return list;
    }
}
