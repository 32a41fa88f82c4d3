package taltenor.play.com.bom.response.xitirs;

/**
 * A seat in the order of play (Gson).
 */
public class Order {
    /**
     * Only the id is read; other keys in each entry are ignored.
     */
    private long id;

    public long getId() {
        return id;
    }
}
