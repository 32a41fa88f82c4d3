// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. There is no
// Google Play services here. A connect attempt ends on the main thread. With no default account it
// ends in onConnectionFailed with SIGN_IN_REQUIRED, whose resolution is the system account chooser.
// Once that chooser has been answered with an account (Android then shows this app the picked Google
// account through AccountManager), the next connect makes it the default account, kept in the app's
// own preferences as Google Play services keeps it, connects and calls the connection callbacks.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {
    /** The stand-in's preferences: the default account, and whether the chooser was opened for it. */
    public static final String PREFERENCES = "gms.signin";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_RESOLVING = "resolving";

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final ArrayList<ConnectionCallbacks> callbacks;
    private final ArrayList<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.callbacks = builder.callbacks;
        this.failedListeners = builder.failedListeners;
    }

    /**
     * Each call posts a new attempt, even while connected or connecting, so onConnected can run
     * again. In the library, connect() does nothing in those states.
     */
    public void connect() {
        connecting = true;
        handler.post(new ConnectAttempt());
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The default account while connected, else null. */
    public String getAccountName() {
        return connected ? preferences().getString(KEY_ACCOUNT, null) : null;
    }

    /** Forgets the default account: the next connect needs the chooser again. */
    public void clearDefaultAccount() {
        preferences().edit().remove(KEY_ACCOUNT).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Ends a connect attempt: connected with the default account, or sign-in is required. */
    private class ConnectAttempt implements Runnable {
        @Override
        public void run() {
            if (!connecting) {
                return;
            }
            connecting = false;
            SharedPreferences preferences = preferences();
            if (preferences.getBoolean(KEY_RESOLVING, false)) {
                Account[] picked = AccountManager.get(context).getAccountsByType("com.google");
                SharedPreferences.Editor editor = preferences.edit().remove(KEY_RESOLVING);
                if (picked.length > 0) {
                    editor.putString(KEY_ACCOUNT, picked[0].name);
                }
                editor.apply();
            }
            if (preferences.getString(KEY_ACCOUNT, null) != null) {
                connected = true;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected(null);
                }
                return;
            }
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                            null, null, null, null));
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * This stub ignores the API and the scope. The library records them, and its build()
         * throws when no API was added.
         */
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
