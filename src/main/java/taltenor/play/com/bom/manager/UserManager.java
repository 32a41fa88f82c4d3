/*
 * Keeps one process-wide UserInfo. It is restored from preferences when the singleton is first
 * built, and replaced through setUserInfo, which saves it or removes the stored copy. Each load or
 * replacement notifies every registered UserListener. getUserInfo never returns null, because it
 * creates an empty UserInfo when needed.
 */
package taltenor.play.com.bom.manager;

import android.content.Context;
import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import java.util.ArrayList;

public class UserManager {
	private static final String TAG = UserManager.class.getSimpleName();
	private static UserManager instance = null;
	private ArrayList<UserListener> listeners = new ArrayList<>();
	private Context context = null;
	private UserInfo userInfo = null;
	private boolean loaded = false;
	private boolean checked;
	
	private UserManager() {
		this.context = GameApplication.getContext();
		loadUserInfo();
	}
	
	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}

		return instance;
	}
	
	/**
	 * An unreadable stored value falls back to an empty UserInfo; a null result is covered later
	 * by getUserInfo.
	 */
	private void loadUserInfo() {
		try {
			userInfo = PreferenceHelper.getObject(context, UserInfo.class, "com.tdc.ivip.APPSETTINGS_OBJECT");
		} catch (IllegalArgumentException e) {
			//Default invalid values
			Log.e(TAG, "Error retrieving data. Start with invalid session.", e);
			userInfo = new UserInfo();
		}

		markLoaded();
	}
	
	/**
	 * Passing null swaps in an empty UserInfo and deletes the stored entry rather than saving an
	 * empty one.
	 */
	public synchronized void setUserInfo(UserInfo userInfo) {

		if (userInfo != null) {
			this.userInfo = userInfo;
			PreferenceHelper.putObject(context, "com.tdc.ivip.APPSETTINGS_OBJECT", this.userInfo);
		} else {
			this.userInfo = new UserInfo();
			PreferenceHelper.remove(context, "com.tdc.ivip.APPSETTINGS_OBJECT");
		}
		
		markLoaded();
	}

	private void markLoaded() {
		loaded = true;
		notifyListeners();
	}
	
	private synchronized void notifyListeners() {
		for (UserListener l : listeners) {
			l.onChanged();
		}
	}
	
	public UserInfo getUserInfo() {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		
		return userInfo;
	}

	/**
	 * Nothing is written to preferences here; the new cash changes only the in-memory UserInfo
	 * that getUserInfo returns, creating it first if it is null.
	 */
	public void setCash(long cash) {
		UserManager.getInstance().getUserInfo().setCash(cash);
	}

	public boolean getChecked() {
		return checked;
	}

	/**
	 * The checked flag is in-memory only and starts false.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
