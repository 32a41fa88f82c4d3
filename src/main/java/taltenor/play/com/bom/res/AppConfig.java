package taltenor.play.com.bom.res;

import ick.Rikgame.rickvi2017.R;

/**
 * Mutable static settings; being non-final, any caller can overwrite them at runtime for the whole
 * process.
 */
public class AppConfig {
    public static int headerSettingIcon = R.raw.icon_header_setting;
    public static int mainEventIcon = R.raw.icon_main_event;
    public static int homeLogo = R.raw.logo_home;
    public static int tradePriceIcon = R.raw.icon_main_trade_price;
    /**
     * These four fields all start with the same logo resource as homeLogo.
     */
    public static int homeLogoE = R.raw.logo_home;
    public static int homeLogoF = R.raw.logo_home;
    public static int homeLogoG = R.raw.logo_home;
    public static int homeLogoH = R.raw.logo_home;

    public static String serverHost = "203.0.113.10";
    public static int serverPort = 6668;

    public static boolean boolFlag1 = false;
    public static boolean boolFlag2 = false;

    public static String buildNumber = "13";
    public static String appVersion = "1.0.0";
    public static String facebookUrl = "https://fb.me/FACEBOOK_APP_LINK_ID";
    public static String analyticsId = "UA-XXXXXXXX-X";


}
