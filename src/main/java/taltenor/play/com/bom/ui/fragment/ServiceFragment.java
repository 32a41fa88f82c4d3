/*
 * A base fragment that gives its subclasses two helpers. One packs a request string into a
 * start-service intent for IVipService, using a fixed action; the other turns JSON into an object
 * of the requested class with one shared Gson instance.
 */
package taltenor.play.com.bom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.Gson;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.util.MoneyFormatter;

public class ServiceFragment extends Fragment {
    private Gson gson = new Gson();

    /**
     * The request string travels as the "response" extra of a start-service intent; the log line
     * only reports whether the service is running.
     */
    public void sendVipRequest(String request) {
        Intent intent = new Intent(GameApplication.getContext(), IVipService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle data = new Bundle();
        data.putString("response", request);
        intent.putExtras(data);
        // The intent goes through MoneyFormatter.prepareServiceIntent before startService is
        // called, and the log call afterwards does not affect delivery.
        GameApplication.getContext().startService(MoneyFormatter.prepareServiceIntent(GameApplication.getContext(), intent));
        Log.e("SERVICE", "SERVICE " + ServiceAlarmUtils.isServiceRunning(GameApplication.getContext(), IVipService.class));
    }

    /**
     * A null string returns null without calling Gson. Any exception thrown while parsing, such as
     * malformed JSON or a type mismatch, is rethrown as IllegalArgumentException with a fixed
     * message, so the cause is not passed on.
     */
    public <T> T parseJson(String json, Class<T> tClass) {
        try {
            if (json == null) {
                return null;
            } else {
                return gson.fromJson(json, tClass);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key " + " is instanceof other class");
        }
    }
}
