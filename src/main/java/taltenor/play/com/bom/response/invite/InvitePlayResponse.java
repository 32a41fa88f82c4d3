package taltenor.play.com.bom.response.invite;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with a page of friends or found users (Gson).
 */
public class InvitePlayResponse {
    /**
     * An absent key leaves this empty list.
     */
    private List<InvitePlay> list = new ArrayList<>();

    public List<InvitePlay> getList() {
        return list;
    }
}
