package taltenor.play.com.bom.response.xocdia;

import java.util.ArrayList;
import java.util.List;

/**
 * A Xoc Dia side cancelled (Gson): the refunded balances and the side type.
 */
public class HuyChanLeResponse {
    /**
     * The new balance of each refunded player; starts empty, so a missing key gives an empty list.
     */
    private List<TableValue> tableValues = new ArrayList<>();
    private long type;

    public List<TableValue> getTableValues() {
        return tableValues;
    }

    public long getType() {
        return type;
    }
}
