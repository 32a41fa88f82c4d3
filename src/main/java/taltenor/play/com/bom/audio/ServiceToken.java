package taltenor.play.com.bom.audio;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * One binding to the music service: the context that bound it and the connection it used.
 */
public class ServiceToken {
    /**
     * Unbinding must use this same context and connection object.
     */
    final Context context;
    final ServiceConnection connection;

    ServiceToken(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }
}
