package taltenor.play.com.bom.parser;

import android.util.Log;

/**
 * Saves each new quality and passes it to the callback, if one is set.
 */
class QualityChangeListener implements com.facebook.b.a.e {
    final ConnectionMonitor owner;

    QualityChangeListener(ConnectionMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.facebook.b.a.f quality) {
        owner.currentQuality = quality;
        Log.e("mConnectionClass", owner.connectionClassManager.b().toString());

        if (owner.listener != null) {
            owner.listener.onQualityChanged(quality);
        }
    }

}
