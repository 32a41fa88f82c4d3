package taltenor.play.com.bom.response.money;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the top-up ways and rates (Gson).
 */
public class TypeAddMoneyResponse {
    /**
     * Starts empty, so the list is not null when the reply has no "list" key.
     */
    private List<TypeTygia> list = new ArrayList<>();

    public List<TypeTygia> getList() {
        return list;
    }
}
