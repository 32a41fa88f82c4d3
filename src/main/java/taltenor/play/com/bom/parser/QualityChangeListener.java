/*
 * Once registerQualityListener has run, receives bandwidth-state changes from
 * ConnectionClassManager. It stores the new quality in the monitor's currentQuality, logs the
 * manager's current quality, and forwards the value to the monitor's QualityCallback when one is
 * set.
 */
package taltenor.play.com.bom.parser;

import android.util.Log;

class QualityChangeListener implements com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener {
    final ConnectionMonitor owner;

    QualityChangeListener(ConnectionMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onBandwidthStateChange(com.facebook.network.connectionclass.ConnectionQuality quality) {
        // Stored before forwarding, so a callback that reads currentQuality already sees the new
        // value.
        owner.currentQuality = quality;
        Log.e("mConnectionClass", owner.connectionClassManager.getCurrentBandwidthQuality().toString());

        if (owner.listener != null) {
            owner.listener.onQualityChanged(quality);
        }
    }

}
