/*
 * Checks connectivity on every broadcast it receives. When the device is offline, and the top
 * activity of the first running task belongs to this app and is not already NoNetworkDialog, it
 * starts NoNetworkDialog in a new task; the static isOnline does the connectivity test.
 */
package taltenor.play.com.bom.broadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import taltenor.play.com.bom.ui.activity.NoNetworkDialog;

import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // isOnline is queried again on the next line, so the logged value and the branch taken
        // come from two separate checks.
        Log.e("NetworkStateReceiver", "!isOnline(context) :" + !isOnline(context));
        if (!isOnline(context)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


            // The first in the list of RunningTasks is always the foreground task.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
            ActivityManager.RunningTaskInfo foregroundTaskInfo = null;
            if (tasks.size() > 0) {
                foregroundTaskInfo = tasks.get(0);
                ComponentName top = foregroundTaskInfo.topActivity;
                // The dialog only appears over this app's own screens.
                if(context.getPackageName().equals(top.getPackageName())){

                    // Skipping when the dialog is already on top keeps repeated offline broadcasts
                    // from stacking more copies of it.
                    if (!NoNetworkDialog.class.getName().equals(top.getClassName())) {
                        Intent openDialog = new Intent(context, NoNetworkDialog.class);
                        // A receiver's Context is not an Activity, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        openDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openDialog);
                    }

                }

            }

        }
    }


    public static boolean isOnline(Context c) {
        ConnectivityManager cm =
                (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and so does one that exists but reports not
        // connected.
        return netInfo != null && netInfo.isConnected();
    }
}
