/*
 * Base for the app's full-screen activities. onCreate decides once whether analytics run and hands
 * this screen to the shared ConnectionMonitor. The lifecycle callbacks then pair their calls:
 * onStart with onStop, and onResume with onPause. Subclasses implement the abstract JSON handlers.
 * Outgoing requests go through sendRequest as intents to IVipService. The progress, toast and
 * dialog helpers share the single progressDialog field and the support fragment manager.
 */
package taltenor.play.com.bom.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.parser.ConnectionMonitor;
import taltenor.play.com.bom.parser.QualityCallback;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.tracking.AppsFlyerManager;
import taltenor.play.com.bom.ui.dialog.ConfirmDialog;
import taltenor.play.com.bom.ui.dialog.SimpleMessageDialog;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONObject;

public abstract class BaseScreen extends FragmentActivity implements QualityCallback {
   public  UserInfo userInfo;
    String tag = "BaseActivity";
    protected boolean exitOnBack;
    protected ProgressDialog progressDialog;
    /**
     * Set only in onCreate. Every tracking call below and in subclasses checks it, so it reads
     * false until super.onCreate has run.
     */
    protected boolean analyticsEnabled = false;
    private ConfirmDialog successDialog;
    @Override

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before any content view is set, so subclasses must call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // forceTracking wins over the build-number check. A buildNumber that is null or not
        // numeric throws, the exception is swallowed, and analytics stay off.
        try {
            if (AppConfig.forceTracking) {
                analyticsEnabled = true;
            } else {
                if (Integer.parseInt(AppConfig.buildNumber) == 6) {
                    analyticsEnabled = true;
                }
            }
        } catch (Exception ex) {

        }
        // The AppsFlyer key is set before AppsFlyerManager.getInstance is first called from this
        // class.
        if (analyticsEnabled) {
            AppsFlyerLib.setAppsFlyerKey(getString(R.string.app_fyler_key));
            AppsFlyerManager.getInstance();
        }
        // Every screen's onCreate passes itself here, so the screen created last is the one given
        // to setListener.
        ConnectionMonitor.getInstance().setListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (analyticsEnabled) {
            AppsFlyerManager.getInstance().resumeTracking(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MoneyFormatter.logPause(tag);
        if (analyticsEnabled) {
            AppsFlyerManager.getInstance().stopTracking(this);
        }
        // Paired with registerQualityListener in onResume, so the listener is registered only
        // while a screen is between onResume and onPause.
        ConnectionMonitor.getInstance().unregisterQualityListener();
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (analyticsEnabled) {
            AppsFlyerManager.getInstance().pauseTracking(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (analyticsEnabled) {
            AppsFlyerManager.getInstance().startTracking(this);
        }
        ConnectionMonitor.getInstance().registerQualityListener();
        com.facebook.appevents.AppEventsLogger.activateApp(this);

    }

    @Override
    public void onBackPressed() {
        // Back removes the top fragment in the content container with a close transition.
        // super.onBackPressed is not called, so this method never finishes the activity.
        // exitOnBack only records whether there was no fragment to remove.
        Fragment exit = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (exit != null && exit.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // fragment close transition
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.remove(exit).commit();
            exitOnBack = false;
        } else {
            exitOnBack = true;
        }
    }

    /**
     * Subclasses must implement all six handlers. The subclasses in this document give them empty
     * bodies.
     */
    public abstract void handleRoomList(JSONObject message);

    public abstract void handleMatchCreate(JSONObject message);

    public abstract void handleResponseF(JSONObject jSONObject);

    public abstract void handleResponseG(JSONObject jSONObject);

    public abstract void handleResponseH(JSONObject jSONObject);

    public abstract void handleResponseI(JSONObject jSONObject) ;


    @Override
    public void onQualityChanged(com.facebook.network.connectionclass.ConnectionQuality mConnectionClass) {
        // Every change is logged at error level. Only POOR shows a short toast at the top centre
        // of the screen.
        Log.e("mConnectionClass", mConnectionClass.toString());
        if (mConnectionClass == com.facebook.network.connectionclass.ConnectionQuality.POOR) {
            Toast toast = Toast.makeText(GameApplication.getContext(), "Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * The boolean travels under the extra key "response_ping". The intent passes through
     * MoneyFormatter.prepareServiceIntent before startService, the same path sendRequest uses.
     */
    protected void pingService(boolean pingOK) {
        Intent serviceIntent = new Intent(this, IVipService.class);
        serviceIntent.setAction("vn.tdc.ivip.PING");
        Bundle b = new Bundle();
        b.putBoolean("response_ping", pingOK);
        serviceIntent.putExtras(b);
        startService(MoneyFormatter.prepareServiceIntent(GameApplication.getContext(), serviceIntent));
    }

    /**
     * request is the serialized JSON built by AccountRequests in subclasses, carried under the key
     * "response". The log after startService only reports whether the service is running at that
     * moment.
     */
    public void sendRequest(String request) {
        Intent serviceIntent = new Intent(this, IVipService.class);
        serviceIntent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle b = new Bundle();
        b.putString("response", request);
        serviceIntent.putExtras(b);
        startService(MoneyFormatter.prepareServiceIntent(GameApplication.getContext(), serviceIntent));
        Log.e("SERVICE", "SERVICE " + ServiceAlarmUtils.isServiceRunning(GameApplication.getContext(), IVipService.class));
    }

    protected void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
        }

    }

    /**
     * The first call creates the dialog with isCancelable and blocks touches outside it. Later
     * calls reuse that dialog and only replace its message, so their isCancelable is not applied.
     * The title argument is shown as the message.
     */
    protected void showProgress(String title, boolean isCancelable) {
        if (progressDialog != null) {
            progressDialog.setTitle("");
            progressDialog.setMessage(title);
            progressDialog.show();
        } else {
            progressDialog = ProgressDialog.show(this, "", title, true, isCancelable);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    public void showSuccessDialog(String title, String message) {
        // Each call replaces successDialog with a new one-button dialog; the null argument leaves
        // out a second button.
        successDialog = ConfirmDialog.newInstance(title, message, null, "Đóng");
        successDialog.show(getSupportFragmentManager(), "succesDialog");
    }

    protected void showConfigDialog(String title, String message, String okButton, String cancelButton, int cancelEventId) {
        SimpleMessageDialog dlg = SimpleMessageDialog.newInstance(title, message, okButton, cancelButton, cancelEventId);
        dlg.show(getSupportFragmentManager(), "config_succesDialog");
    }

    /**
     * The dialog object is kept after dismissal so the next showProgress reuses it.
     */
    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
