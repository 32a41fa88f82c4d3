/*
 * Runs one download so the bandwidth sampler has traffic to measure. Sampling starts on the main
 * thread before the download, the file is read on a background thread and thrown away, and
 * sampling stops afterwards. If the monitor's quality is still UNKNOWN at that point, it starts
 * another task, with retries counted on the monitor.
 */
package taltenor.play.com.bom.parser;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class SpeedTestTask extends AsyncTask<String, Void, Void> {
    final ConnectionMonitor owner;

    SpeedTestTask(ConnectionMonitor owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.bandwidthSampler.startSampling();
    }

    @Override
    protected Void doInBackground(String... params) {
        return downloadTestFile(params);
    }

    protected Void downloadTestFile(String... params) {
        String url = params[0];
        InputStream is = null;
        try {
            URL u = new URL(url);
            URLConnection urlConn = u.openConnection();
            urlConn.setUseCaches(false);
            urlConn.connect();
            is = urlConn.getInputStream();
            byte[] buffer = new byte[1024];
            try {
                // Reads and drops 1024-byte chunks until end of stream; only the traffic matters
                // to the sampler.
                while (is.read(buffer) != -1) {
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onTestComplete(result);
    }

    protected void onTestComplete(Void result) {
        owner.bandwidthSampler.stopSampling();
        // Starting from 0, this allows at most ten follow-up tasks while quality stays UNKNOWN,
        // since the check needs retryCount below 10 before adding one.
        if (owner.currentQuality == com.facebook.network.connectionclass.ConnectionQuality.UNKNOWN && owner.retryCount < 10) {
            owner.retryCount++;
            new SpeedTestTask(owner).execute(owner.testUrl);
        }
    }
}
