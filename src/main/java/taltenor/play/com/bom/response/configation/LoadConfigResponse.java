package taltenor.play.com.bom.response.configation;

/**
 * Server configuration kept by ConfigManager (Gson): ads, update info, currency name, fan page, headline.
 * An empty config still has empty ads and update parts.
 */
public class LoadConfigResponse {
    /**
     * The parts are created up front, so getAds() and getUpdate() are non-null unless the JSON
     * sends an explicit null.
     */
    private Ads ads = new Ads();
    /**
     * 0 when absent.
     */
    private long cashOut;
    private String currency;
    private String fanPage;
    private String headLine;
    private Update update = new Update();

    public Ads getAds() {
        return ads;
    }

    public long getCashOut() {
        return cashOut;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFanPage() {
        return fanPage;
    }

    public String getHeadLine() {
        return headLine;
    }

    public Update getUpdate() {
        return update;
    }
}
