/*
 * Common base for these dialogs: it swallows clicks on the view with id root, sends request
 * strings to IVipService, and parses JSON into model classes with one shared Gson instance. Every
 * layout used by a subclass that calls super.onViewCreated needs a view with id root.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class BaseDialog extends DialogFragment {
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes effect only for subclasses that do not override onCreateView, or that call this
        // super method.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws a NullPointerException if the layout has no view with id root.
        getView().findViewById(R.id.root).setOnClickListener(new RootClickListener(this));
    }

    /**
     * Wraps the request in an intent with the send-request action and carries it under the
     * "response" extra. The intent passes through MoneyFormatter.prepareServiceIntent and is
     * started from the host activity, and the log line then records whether the service is
     * running.
     */
    protected void sendVipRequest(String request) {
        Intent intent = new Intent(GameApplication.getContext(), IVipService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle data = new Bundle();
        data.putString("response", request);
        intent.putExtras(data);
        getActivity().startService(MoneyFormatter.prepareServiceIntent(GameApplication.getContext(), intent));
        Log.e("SERVICE", "SERVICE " + ServiceAlarmUtils.isServiceRunning(GameApplication.getContext(), IVipService.class));
    }

    /**
     * A null json yields null, and any Gson failure, such as a mismatched type, is rethrown as
     * IllegalArgumentException.
     */
    public <T> T parseJson(String json, Class<T> clazz) {
        try {
            return (json == null) ? null : gson.fromJson(json, clazz);
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key  is instanceof other class");
        }

    }


}
