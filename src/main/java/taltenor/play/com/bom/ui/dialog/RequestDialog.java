/*
 * Confirm dialog that, when confirmed, asks for item information for the game id it was created
 * with and sends the request string to IVipService through a started-service intent. Title,
 * message, button labels and action id go under the base class's argument keys; only the game id
 * is read here.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.util.MoneyFormatter;

public class RequestDialog extends BaseAlertDialog {
    private Gson gson;
    private int gameId;
    public static RequestDialog newInstance(String title, String message, String button0, String button1, int actionID, int gameId) {
        RequestDialog dialog = new RequestDialog();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        args.putString(keyButton1, button0);
        args.putString(keyButton2, button1);
        args.putInt(keyActionId, actionID);
        args.putInt("id", gameId);
        dialog.setArguments(args);
        return dialog;
    }
    public RequestDialog(){
        super();
        gson = new Gson();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the "id" key is absent, and that -1 is then sent in the item
            // request.
            gameId = getArguments().getInt("id", -1);
        }
    }

    @Override
    protected void onConfirm() {
        sendRequest(GameRequests.requestItemInfo(gameId).toString());
    }

    /**
     * Wraps the request under the "response" extra of an IVipService intent and starts it through
     * MoneyFormatter.prepareServiceIntent; subclasses can reuse this for other requests.
     */
    protected void sendRequest(String request) {
        Intent intent = new Intent(GameApplication.getAppContext(), IVipService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putString("response", request);
        intent.putExtras(bundle);
        getActivity().startService(MoneyFormatter.prepareServiceIntent(GameApplication.getAppContext(), intent));
        // Logs whether the service is running right after the start call.
        Log.e("SERVICE", "SERVICE " + ServiceAlarmUtils.isServiceRunning(GameApplication.getAppContext(), IVipService.class));
    }
}
