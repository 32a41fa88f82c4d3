package taltenor.play.com.bom.response.configation;

/**
 * Store version, enabled games ("17,2,..."), help, hotline and policy links of the configuration (Gson).
 */
public class Update {
    /**
     * All of these are null when absent, not empty.
     */
    private String version;
    /**
     * The game ids arrive as one comma-separated string.
     */
    private String games;
    private String helpUrl;
    private String hotLine;
    private String policyUrl;

    public String getVersion() {
        return version;
    }

    public String getGames() {
        return games;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getHotLine() {
        return hotLine;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }
}
