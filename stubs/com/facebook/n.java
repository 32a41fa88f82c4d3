// Stand-in for the Facebook SDK's CallbackManager (com.facebook.CallbackManager), under the shortened
// name the callers use. a(requestCode, resultCode, data) is onActivityResult: it hands the result to
// whatever registered for that request code (here the app invite dialog).
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class n {

    /** Receives the activity result of the request code it was registered under. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
