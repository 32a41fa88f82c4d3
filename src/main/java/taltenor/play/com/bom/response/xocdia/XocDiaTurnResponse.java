package taltenor.play.com.bom.response.xocdia;

/**
 * A bet placed in Xoc Dia (xd) or Bau Cua (bc), as "uid#code" (Gson).
 */
public class XocDiaTurnResponse {
    /**
     * Holds "uid#code"; split on "#" to get the player and the bet. Only one of xd and bc is
     * expected per game.
     */
    private String xd;
    private String bc;

    public String getXd() {
        return xd;
    }

    public String getBc() {
        return bc;
    }
}
