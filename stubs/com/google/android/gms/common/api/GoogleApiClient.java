// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. There is no
// Google Play services here, so a connect attempt never connects: it ends, on the main thread, in
// onConnectionFailed with SIGN_IN_REQUIRED, whose resolution is the system account chooser.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final ArrayList<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;

    GoogleApiClient(Builder builder) {
        this.failedListeners = builder.failedListeners;
    }

    public void connect() {
        connecting = true;
        handler.post(new ConnectAttempt());
    }

    public void disconnect() {
        connecting = false;
    }

    /** It never connects. */
    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** Ends a connect attempt: sign-in is required. */
    private class ConnectAttempt implements Runnable {
        @Override
        public void run() {
            if (!connecting) {
                return;
            }
            connecting = false;
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                            null, null, null, null));
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
    }

    public static final class Builder {
        private final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
