// Stand-in for the Facebook SDK's com.facebook.share.widget.AppInviteDialog and its Result. There is no
// Facebook app here to send the invite, so showing it ends in the cancel callback, delivered as a
// cancelled activity result through the callback manager; a test that hands the manager a RESULT_OK for
// REQUEST_CODE gets onSuccess instead.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    /** Request code the invite's result comes back under. */
    public static final int REQUEST_CODE = 0xface + 7;

    private CallbackManager callbackManager;

    public AppInviteDialog(Activity activity) {
    }

    /**
     * This stub always returns true, while the SDK's answer depends on what the device can show.
     */
    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new ResultCallback(callback));
    }

    public void show(AppInviteContent content) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    /** The data the invite dialog returned. */
    public static final class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }
    }

    /** Turns the activity result into the invite callback. */
    private static class ResultCallback implements CallbackManagerImpl.Callback {
        private final FacebookCallback<Result> callback;

        ResultCallback(FacebookCallback<Result> callback) {
            this.callback = callback;
        }

        @Override
        public boolean onActivityResult(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Result(data != null ? data.getExtras() : null));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
