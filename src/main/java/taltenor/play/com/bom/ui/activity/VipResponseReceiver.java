/*
 * Receives "ivip.service.response" broadcasts from IVipService. A "disconnect" payload sends the
 * user to LoginActivity with a disconnect flag and finishes this activity. Any other non-empty
 * payload is parsed as JSON: a non-empty "sessionid" replaces the stored session, and the "res"
 * array goes to the activity's handleResponses.
 */
package taltenor.play.com.bom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VipResponseReceiver extends BroadcastReceiver {
    final BaseGameActivity activity;

    VipResponseReceiver(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When IVipService is not running, every broadcast is dropped before its action is read.
        if (!ServiceAlarmUtils.isServiceRunning(GameApplication.getAppContext(), IVipService.class))  return;
        if (intent.getAction().equals("ivip.service.response")) {
            String response = intent.getStringExtra("response");
            // the response carries the session id, so only its size is logged
            Log.e("BroadcastReceiver", "response length: " + response.length());
            if (response.length() > 0) {
                if (response.equals("disconnect")) {
                    // The redirect is skipped when the receiving context is already LoginActivity.
                    if (!(context instanceof LoginActivity)) {
                        Intent i = new Intent(GameApplication.getAppContext(),
                                LoginActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("disconnect", true);
                        i.putExtras(b);
                        // CLEAR_TOP drops any activities above an existing LoginActivity, so the
                        // login screen replaces the game screens.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                        activity.finish();
                    }
                } else {
                    try {
                        JSONObject jresponses = new JSONObject(response);
                        if (jresponses.has("sessionid")) {
                            // An empty sessionid leaves the stored session unchanged.
                            if (!jresponses.getString("sessionid").equals("")) {
                                UserInfo userAccount = UserManager
                                        .getInstance().getUserInfo();
                                userAccount.setSession(jresponses
                                        .getString("sessionid"));
                                UserManager.getInstance()
                                        .setUserInfo(userAccount);
                            }
                        }
                        // A missing "res" key throws here. The session update above is kept, but
                        // handleResponses is skipped and the exception is only printed.
                        JSONArray responses = jresponses.getJSONArray("res");
                        activity.handleResponses(responses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }
}
