/*
 * Bridges the Android service connection to MusicServiceManager. On connect it stores the music
 * service interface, starts the R.raw.bg track and tells the manager's callback; on disconnect it
 * clears the stored interface.
 */
package taltenor.play.com.bom.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import ick.Rikgame.rickvi2017.R;
import music.aidl.MusicServiceStub;

class MusicConnection implements ServiceConnection {
    final MusicServiceManager manager;

    MusicConnection(final MusicServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.musicBinder = MusicServiceStub.asInterface(service);
        if (manager.musicBinder == null) return;
        try {
            manager.musicBinder.playMusic(R.raw.bg);
			manager.callback.onMusicConnected();
            Log.e("MusicServiceConnection", "MusicServiceConnection :" + manager.musicBinder.getStatus());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("onServiceDisconnected", "onServiceDisconnected :");
        manager.musicBinder = null;
    }
}
