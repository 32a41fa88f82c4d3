package taltenor.play.com.bom.response.money;

import java.util.ArrayList;
import java.util.List;

/**
 * One way to top up (Gson): type 1 SMS, 2 card, 3 in-app, with its rates.
 */
public class TypeTygia {
    private long type;
    /**
     * Starts empty, so a top-up way sent without rates gives an empty list, not null.
     */
    private List<Tygia> list = new ArrayList<>();

    public long getType() {
        return type;
    }

    public List<Tygia> getList() {
        return list;
    }
}
