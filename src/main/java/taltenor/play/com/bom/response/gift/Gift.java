package taltenor.play.com.bom.response.gift;

/**
 * A reward that can be exchanged for chips (Gson).
 */
public class Gift {
    private long id;
    private String name;
    /**
     * 0 when absent.
     */
    private long price;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
