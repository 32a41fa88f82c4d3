package taltenor.play.com.bom.response.configation;

/**
 * Ad unit ids of the configuration (Gson).
 */
public class Ads {
    /**
     * Null when absent, even though the enclosing Ads object always exists.
     */
    private String adsFullId;

    public String getAdsFullId() {
        return adsFullId;
    }
}
