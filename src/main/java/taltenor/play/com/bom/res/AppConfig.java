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
    /** The file the connection-quality test downloads (ConnectionMonitor). */
    public static String speedTestUrl = "http://connectionclass.parseapp.com/m100_hubble_4060.jpg";

    public static boolean boolFlag1 = false;
    public static boolean boolFlag2 = false;

    /**
     * Build switches. This build shows ads (blank stand-in ads), loads its skin from the raw
     * images and uses the primary skin; tracking is left to build 6, and the level, payment and
     * bonus-screen overrides stay off.
     */
    public static boolean adsEnabled = true;
    public static boolean encryptedSkin = true;
    public static boolean primarySkin = true;
    public static boolean secondarySkin = false;
    public static boolean altSkin = false;
    public static boolean topRankingFrame = false;
    public static boolean forceTracking = false;
    public static boolean showBonusIcon = true;
    public static boolean forceBonusScreen = false;
    public static boolean proLevelEnabled = false;
    public static boolean vipLevelEnabled = false;
    public static boolean featureEnabled = true;
    public static boolean inviteEnabled = true;
    public static boolean cardChargeEnabled = false;
    public static boolean paymentEnabled = false;

    /**
     * Header logos of the action screens, read through BitmapLoader with the encrypted skin.
     */
    public static int logoTop = R.raw.logo_home;
    public static int logoEvent = R.raw.icon_main_event;
    public static int logoMail = R.raw.logo_home;
    public static int logoFriend = R.raw.logo_home;
    public static int logoAddMoney = R.raw.logo_home;
    public static int logoFreeCoins = R.raw.icon_main_trade_price;
    public static int logoSettings = R.raw.icon_header_setting;

    public static String buildNumber = "13";
    public static String appVersion = "1.0.0";
    public static String facebookUrl = "https://fb.me/FACEBOOK_APP_LINK_ID";
    public static String analyticsId = "UA-XXXXXXXX-X";


}
