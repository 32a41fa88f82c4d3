package taltenor.play.com.bom.response.tintuc;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the event list (Gson).
 */
public class NewsResponse {
    /**
     * Starts empty, so a reply with no events gives an empty list.
     */
    private List<News> list = new ArrayList<>();

    public List<News> getList() {
        return list;
    }
}
