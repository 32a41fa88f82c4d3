/*
 * Holds the signed-in user's session as one process-wide instance: an active flag, token, user id,
 * name, password and a pending-login flag. Nothing here reads or writes storage, so each value
 * starts as null or false and lasts only while the process lives. Callers set and read each field
 * directly through its setter and getter.
 */
package taltenor.play.com.bom.manager;

import android.content.Context;

import taltenor.play.com.bom.app.GameApplication;

public class SessionManager {
	private static SessionManager instance = null;
	private Context context = null; 
	/**
	 * Reported by isActive; starts false and changes only through setActive.
	 */
	private boolean active;
	private String token;
	private String userId;
	private String userName;
	private String password;
	private boolean pendingLogin;
	
	private SessionManager() {
		this.context = GameApplication.getContext();
	}
	
	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		
		return instance;
	}
	
	public boolean isActive() {
		return this.active;
	}
	
	public void setActive(boolean value) {
		this.active = value;
	}
	
	public String getToken() {
		return this.token;
	}
	
	public void setToken(String value) {
		this.token = value;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String value) {
		this.userId = value;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	/**
	 * Set after a registration is sent, so the home screen stores the new account's name and
	 * password once it opens.
	 */
	public boolean hasPendingLogin() {
		return pendingLogin;
	}

	public void setPendingLogin(boolean value) {
		this.pendingLogin = value;
	}
}
