/*
 * Handles the result of a Google API access-revoke call. It casts the result to Status, logs the
 * revocation, reconnects the activity's shared googleApiClient and reports the activity as logged
 * out.
 */
package taltenor.play.com.bom.ui.activity;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class AccessRevokedCallback implements ResultCallback {
    final BaseSocialActivity activity;

    AccessRevokedCallback(BaseSocialActivity baseSocialActivity) {
        this.activity = baseSocialActivity;
    }

    @Override
    public void onResult(Result result) {
        // The status is never inspected, so every result leads to the reconnect and the logged-out
        // notice.
        onAccessRevoked((Status) result);
    }

    public void onAccessRevoked(Status status) {
        Log.e("MainActivity", "User access revoked!");
        activity.googleApiClient.connect();
        activity.notifyLoginState(false);
    }
}
