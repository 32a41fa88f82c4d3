package taltenor.play.com.bom.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds screens to MusicService and unbinds them through the token the binding returned.
 */
public class MusicUtils {

    /**
     * Returns null when the service cannot be bound.
     */
    public static ServiceToken bindToService(Activity activity, ServiceConnection connection) {
        // BIND_AUTO_CREATE starts the service if it is not running.
        if (activity.bindService(new Intent(activity, MusicService.class), connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(activity, connection);
        }
        // A null token means nothing to unbind, and unbindFromService ignores it.
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        // Unbinds through the same context and connection that bound.
        token.context.unbindService(token.connection);
    }
}
