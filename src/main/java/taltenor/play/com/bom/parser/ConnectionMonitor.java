/*
 * Measures network quality on a repeating cycle with the Facebook connection-class library.
 * Construction schedules a poll every 120 seconds, and each poll runs a download through
 * SpeedTestTask while the bandwidth sampler records it. QualityChangeListener copies each reported
 * quality into currentQuality and passes it on to the QualityCallback set here.
 * registerQualityListener must be called for these reports to arrive; without it currentQuality
 * stays UNKNOWN.
 */
package taltenor.play.com.bom.parser;

import android.os.Handler;
import android.util.Log;

import taltenor.play.com.bom.res.AppConfig;

import java.util.concurrent.TimeUnit;

public class ConnectionMonitor {

    private static ConnectionMonitor instance;

    com.facebook.network.connectionclass.DeviceBandwidthSampler bandwidthSampler;
    com.facebook.network.connectionclass.ConnectionClassManager connectionClassManager;
    /**
     * Starts as UNKNOWN, and SpeedTestTask keeps starting retries while it is still UNKNOWN.
     */
    com.facebook.network.connectionclass.ConnectionQuality currentQuality = com.facebook.network.connectionclass.ConnectionQuality.UNKNOWN;
    private QualityChangeListener qualityChangeListener;

    String testUrl = AppConfig.speedTestUrl;
    int retryCount = 0; // keeps track of download test retry attempts

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * monitor, and it throws if that thread has none.
     */
    Handler handler = new PollHandler(this);
    private Runnable pollRunnable = new PollRunnable(this);

    QualityCallback listener;

    public ConnectionMonitor() {
        initMonitor();
    }

    public static synchronized ConnectionMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectionMonitor();
        }
        return instance;
    }

    private void initMonitor() {
        try {
            connectionClassManager = com.facebook.network.connectionclass.ConnectionClassManager.getInstance();
            bandwidthSampler = com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance();
            qualityChangeListener = new QualityChangeListener(this);
            Log.e("mConnectionClass", connectionClassManager.getCurrentBandwidthQuality().toString());
            schedulePoll();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void unregisterQualityListener() {
        connectionClassManager.remove(qualityChangeListener);
    }

    public void registerQualityListener() {
        connectionClassManager.register(qualityChangeListener);
    }

    /**
     * Each PollRunnable run calls this again, so one call keeps a poll going every 120 seconds; a
     * further outside call posts the runnable again and starts a second chain.
     */
    public void schedulePoll() {
        // schedule call to run for 120 seconds from now
        handler.postDelayed(pollRunnable, TimeUnit.SECONDS.toMillis(120));
    }

    public void setListener(QualityCallback listener) {
        this.listener = listener;
    }
}
