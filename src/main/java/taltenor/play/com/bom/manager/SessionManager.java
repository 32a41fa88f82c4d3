package taltenor.play.com.bom.manager;

import android.content.Context;

import taltenor.play.com.bom.app.GameApplication;

/**
 * Holds session state in memory only; nothing is persisted, so it is empty after a process
 * restart.
 */
public class SessionManager {
	private static SessionManager instance = null;
	private Context context = null; 
	private boolean active;
	private String token;
	private String userId;
	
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
}
