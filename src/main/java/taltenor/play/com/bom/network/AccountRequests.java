/*
 * Builds the JSON request objects for account calls (card top-up, carrier info, item and user
 * lookups, status, the login variants and sign-up) and fills a profile header from the signed-in
 * user. Each builder sets a numeric "mid" that tags the request, then its own fields, and returns
 * the object without sending it. Builders return null when building fails, so callers must check
 * before sending.
 */
package taltenor.play.com.bom.network;

import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.parser.SimInfo;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.DeviceUtil;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRequests
{
	/**
	 * Default decode scale for avatars in bindUserInfo: sample sizes are powers of two (1, 2, 4,
	 * ...). It is shared by all calls and replaced per call only on old platform versions.
	 */
	private static com.nostra13.universalimageloader.core.assist.ImageScaleType scaleType = com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2;

	public AccountRequests() {
	}
	
	/**
	 * A failure inside the try is printed and turns the result into null instead of propagating,
	 * so a caller cannot tell why it failed; the other builders in this class share this rule.
	 */
	public static JSONObject buildCardRequest(String biSerial, String biPin,int cardType) {
		JSONObject request;
		try{
			request = new JSONObject();
			request.put("mid", 1002);
			request.put("type", cardType);
			request.put("serial", biSerial);
			request.put("pin", biPin);
		}catch(Exception e){
			e.printStackTrace();
			request = null;
		}
		return request;
	}
	
	/**
	 * The SimInfo singleton supplies the carrier type, so an exception from that lookup also
	 * yields null.
	 */
	public static JSONObject buildNetworkInfo() {
		JSONObject requests;
		try{
			requests = new JSONObject();
			requests.put("mid", 1001);
			requests.put("partner", AppConfig.buildNumber);
			requests.put("network", SimInfo.getInstance().getCarrierType());
		}catch(Exception e){
			e.printStackTrace();
			requests = null;
		}
		return requests;
	}

	/**
	 * Mind the mapping: itemId is sent under "uid" and itemType under "id", so swapped arguments
	 * silently swap the fields.
	 */
	public static JSONObject buildItemRequest(long itemId, int itemType) {
		JSONObject requests;
		try{
			requests = new JSONObject();
			requests.put("mid", 1612);
			requests.put("uid", itemId);
			requests.put("id", itemType);
		}catch(Exception e){
			e.printStackTrace();
			requests = null;
		}
		return requests;
	}

	public static JSONObject buildTypeRequest(int itemType) {
		JSONObject requests;
		try{
			requests = new JSONObject();
			requests.put("mid", 1611);
			requests.put("type", itemType);
		}catch(Exception e){
			e.printStackTrace();
			requests = null;
		}
		return requests;
	}

	public static JSONObject buildUserRequest(long userId) {
		JSONObject requests;
		try{
			requests = new JSONObject();
			requests.put("mid", 1210);
			requests.put("uid", userId);
		}catch(Exception e){
			e.printStackTrace();
			requests = null;
		}
		return requests;
	}

	public static JSONObject buildStatusRequest() {
		JSONObject requests;
		try{
			requests = new JSONObject();
			requests.put("mid", 1505);
		}catch(Exception e){
			e.printStackTrace();
			requests = null;
		}
		return requests;
	}

	/**
	 * Fills the name, formatted cash and optional level views, then loads the avatar into the
	 * circle view. tvLevel may be null; the other views may not. Any exception, including one from
	 * a missing user, is printed and swallowed, so views set before the failure keep their new
	 * text.
	 */
	public static void bindUserInfo(
			TextView tvName, TextView tvMoney, TextView tvLevel, CircleImageNetworkView circleImageNetworkView) {

		try{
			UserInfo user = UserManager.getInstance().getUserInfo();
			tvName.setText(user.getName());
			tvMoney.setText(MoneyFormatter.formatMoney(user.getCash()));
			if(tvLevel!=null){
				tvLevel.setText(user.getLevel());
			}

			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
			// One placeholder drawable covers loading, a missing URI and failure; RGB_565 uses two
			// bytes per pixel instead of four for ARGB_8888.
			options.showImageOnLoading(R.drawable.icon_avarta1).showImageForEmptyUri(R.drawable.icon_avarta1).showImageOnFail(R.drawable.icon_avarta1)
			.imageScaleType(scaleType)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
			.bitmapConfig(Bitmap.Config.RGB_565);

			// Below ICE_CREAM_SANDWICH the scale type becomes IN_SAMPLE_INT, which allows any
			// integer sample size; this later call wins because the builder keeps the last value
			// set.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				options.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT);
			}

			circleImageNetworkView.loadImage(GameApplication.getAppContext(), user.getAvatar(), null, options.build());
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Quick-play login under mid 1000 with channel 3 and quickPlay 1. The object is made outside
	 * the try, so only a JSONException gives null. openid is the device id plus a fixed suffix:
	 * "abc" gives "abcquickPlay", and a null deviceId gives "nullquickPlay" by string
	 * concatenation.
	 */
	public static JSONObject buildQuickLogin(String userName, String version,
			String deviceId) {
		JSONObject requests = new JSONObject();
		try
		{
			requests.put("mid", 1000);
			requests.put("username", userName);
			requests.put("password", "");
			requests.put("version", version);
			requests.put("client", "1");
			requests.put("key", "123456789999");
			requests.put("partner", AppConfig.buildNumber);
			requests.put("ref", "REF12345678");
			requests.put("openid", deviceId + "quickPlay");
			requests.put("displayName", userName);
			requests.put("deviceId", deviceId);
			requests.put("push", Settings.getInstance().getGcmToken());
			requests.put("channel", 3);
			requests.put("quickPlay", 1);
			requests.put("accessKey", "1111111111111111111111111111");
		}
		catch (JSONException e1)
		{
			requests = null;
		}
		return requests;
	}

	/**
	 * Same mid and fixed fields as buildQuickLogin, but openid, display name, password and channel
	 * come from the caller and no quickPlay flag is sent.
	 */
	public static JSONObject buildChannelLogin(String userName, String password,
			String version, String displayName,String openId,String deviceId, int channel) {
		JSONObject requests = new JSONObject();
		try
		{
			requests.put("mid", 1000);
			requests.put("username", userName);
			requests.put("password", password);
			requests.put("version", version);
			requests.put("client", "1");
			requests.put("key", "123456789999");
			requests.put("partner", AppConfig.buildNumber);
			requests.put("ref", "REF12345678");
			requests.put("openid", openId);
			requests.put("displayName", displayName);
			requests.put("deviceId", deviceId);
			requests.put("push", Settings.getInstance().getGcmToken());
			requests.put("channel", channel);
			requests.put("accessKey", "1111111111111111111111111111");
		}
		catch (JSONException e1)
		{
			requests = null;
		}
		return requests;
	}

	public static JSONObject buildLoginRequest(String username, String password,
			String version, boolean isChangeUser, int partner, String ref, String deviceId)
	{
		JSONObject requests = new JSONObject();
		try
		{
			requests.put("mid", 1000);
			requests.put("username", username);
			requests.put("password", password);
			requests.put("version", version);
			requests.put("client", "1");
			requests.put("key", "123456789999");
			requests.put("partner", AppConfig.buildNumber);
			requests.put("ref", "REF12345678");
			requests.put("openid", "");
			requests.put("displayName", "");
			requests.put("deviceId", deviceId);
			requests.put("push", Settings.getInstance().getGcmToken() );
			requests.put("channel", 1);
			requests.put("accessKey", "1111111111111111111111111111");
		}
		catch (JSONException e1)
		{
			requests = null;
		}

		return requests;
	}

	/**
	 * Sign-up under mid 1115; it adds clientVersion read through DeviceUtil and sends no channel.
	 * It catches every Exception, so a failing version lookup also returns null.
	 */
	public static JSONObject buildSignUpRequest(String userName, String password,
			String version, String deviceId) {
		JSONObject requests = null;
		try
		{
			requests = new JSONObject();

			requests.put("mid", 1115);
			requests.put("username", userName);
			requests.put("password", password);
			requests.put("accessKey", "1111111111111111111111111111");
			requests.put("partner", AppConfig.buildNumber);
			requests.put("client", "1");
			requests.put("version", version);
			requests.put("clientVersion", DeviceUtil.getVersionName(GameApplication.getAppContext()));
			requests.put("key", "123456789999");
			requests.put("ref", "REF12345678");
			requests.put("deviceId", deviceId);
			requests.put("push", Settings.getInstance().getGcmToken());
		}
		catch (Exception e1)
		{
			requests = null;
		}

		return requests;
	}
}
