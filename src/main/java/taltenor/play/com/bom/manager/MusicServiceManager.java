/*
 * Owns the app's single binding to the music service. bindService ties it to an activity that also
 * serves as the MusicCallback, and MusicConnection fills in musicBinder once the service connects.
 * unbindService drops both the binder and the binding token, so a null getMusicBinder means not
 * yet connected or already released.
 */
package taltenor.play.com.bom.manager;

import android.app.Activity;
import android.content.ServiceConnection;
import android.util.Log;

import taltenor.play.com.bom.audio.MusicUtils;
import taltenor.play.com.bom.audio.ServiceToken;
import music.aidl.IMusicService;

public class MusicServiceManager {
  private static final String TAG = MusicServiceManager.class.getSimpleName();
  private static MusicServiceManager instance;
  protected IMusicService musicBinder = null;
  protected ServiceToken musicService;
  protected ServiceConnection connection = new MusicConnection(this);
  MusicCallback callback;

  private MusicServiceManager() {
  }

  public static synchronized MusicServiceManager getInstance() {
    if (instance == null) {
      instance = new MusicServiceManager();
    }

    return instance;
  }

  /**
   * bind the activity to MusicService
   */
  public void bindService(Activity activity) {
    // Any previous binding is released first, so only one is held. The activity must implement
    // MusicCallback, because the cast's ClassCastException is not caught here.
    try {
      unbindService();
      callback = (MusicCallback) activity;
      if (musicService != null) {
        MusicUtils.unbindFromService(musicService);
        musicService = null;
      }
      musicService = MusicUtils.bindToService(activity, connection);
    } catch (IllegalArgumentException e) {
      //Default invalid values
      Log.e(TAG, "Error retrieving data. Start with invalid session.", e);
    }
  }

  public void unbindService() {
    Log.e(TAG, "unbindFromService :disconnect");
    // Clearing the binder before unbinding makes getMusicBinder report null at once.
    musicBinder = null;
    MusicUtils.unbindFromService(musicService);
    musicService = null;

  }


  public IMusicService getMusicBinder() {
    return musicBinder;
  }

}
