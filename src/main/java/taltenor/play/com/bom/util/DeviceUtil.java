/*
 * Reads device facts from TelephonyManager, android.os.Build and the app's PackageInfo, using only
 * static methods and keeping no state. isEmulator combines three independent signals.
 * getDeviceName builds a readable name from manufacturer and model, and uses capitalize for the
 * casing.
 */
package taltenor.play.com.bom.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class DeviceUtil {
	
    /**
     * Returns true when any one of the three checks matches. A missing or null device id alone
     * does not make the result true.
     */
    public static boolean isEmulator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and may return null, for example on devices
        // without telephony; a null IMEI is not the all-zero one.
        String imei = tm.getDeviceId();
        boolean check1 = "000000000000000".equals(imei);
        boolean check3 = android.os.Build.BRAND.equalsIgnoreCase("generic");
       
        boolean check2 = false;
       
        // These substring tests are case-sensitive, so a model reported as "emulator" in lower
        // case does not set check2.
        if (Build.MODEL.contains("google_sdk")
                   || Build.MODEL.contains("Emulator")
                   || Build.MODEL.contains("Android SDK")) {
             check2 = true;
        }
       
        // Logs brand and model at error level on every call, whatever the result.
        Log.e("Build.MODEL","Build.MODEL" + android.os.Build.BRAND + " "
             + android.os.Build.MODEL +"  ");
       
       
        return check1 || check2 || check3;
    }
    
	/**
	 * Returns whatever TelephonyManager reports, which may be null, for example on devices without
	 * telephony.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}
	
	public static String getSimOperatorName2(Context context) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getSimOperatorName();
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// startsWith is case-sensitive. For example, manufacturer "Google" with model "Google
		// Pixel" gives "Google Pixel". Manufacturer "samsung" with model "SM-G900" takes the last
		// branch and gives "Samsung SM-G900".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else if (manufacturer.equalsIgnoreCase("HTC")) {
			return "HTC " + model;
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Upper-cases the first letter of each whitespace-separated word and leaves every other
	 * character as it is. For example, "nexus 5x" becomes "Nexus 5x". Null or empty input is
	 * returned unchanged.
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		String capitalized = "";
		boolean needCapitalized = true;
		for (char c : s.toCharArray()) {
			// A leading non-letter, such as the digit in "5x", does not use up the capital, so the
			// first letter after it is upper-cased instead.
			if (needCapitalized && Character.isLetter(c)) {
				capitalized += Character.toUpperCase(c);
				needCapitalized = false;
			} else {
				if (Character.isWhitespace(c)) {
					needCapitalized = true;
				}
				capitalized += c;
			}
		}
		return capitalized;
	}

	/**
	 * Returns an empty string when the package cannot be found. It can also return null if
	 * versionName itself is null.
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pInfo.versionName;

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
