// Stand-in for the Facebook SDK's com.facebook.CallbackManager and its Factory: onActivityResult hands
// an activity result to whatever registered for that request code (here the app invite dialog).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
