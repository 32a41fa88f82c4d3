/*
 * Posts the app's single status-bar notification, whose tap action depends on the stored target
 * class. With none, a tap reopens StartActivity; otherwise it starts UpdateService with the stored
 * message and url. A NotificationReceiver, registered per Activity, sets notificationEnabled from
 * broadcasts. updateTargetClass and clearTargetClass repost the notification only while that flag
 * is true. setMessage and setUrl should run first, because showNotification reads both when it
 * runs.
 */
package taltenor.play.com.bom.parser;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.notiservice.UpdateService;
import taltenor.play.com.bom.ui.activity.StartActivity;

import ick.Rikgame.rickvi2017.R;

public class NotificationHelper {

    private static NotificationHelper instance;

    private final Context context;

    /**
     * showNotification reads only whether this is null, to pick the tap action.
     */
    private Class<?> targetClass;

    private NotificationReceiver receiver;

    private String message;
    private String url;
    /**
     * NotificationReceiver writes this on each matching broadcast; it stays false until a
     * broadcast arrives with the extra set to true.
     */
    boolean notificationEnabled;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationHelper() {
        context = GameApplication.getAppContext();
        initReceiver();
    }

    private void initReceiver() {
        try {
            receiver = new NotificationReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a matching unregisterReceiver on the same activity, and the receiver hears only
     * broadcasts carrying this one action.
     */
    public void registerReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("vn.seagull.ivip.ACTION_NOTIFICATION_LISTENER");
        activity.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Activity activity) {
        activity.unregisterReceiver(receiver);
    }

    public void updateTargetClass(Class<?> mClass) {
        setTargetClass(mClass);
        if (notificationEnabled) {
            showNotification();
        }
    }

    public void clearTargetClass() {
        setTargetClass(null);
        if (notificationEnabled) {
            showNotification();
        }
    }

    /**
     * Uses notification id 1001 on every call, so each call replaces the notification already
     * shown instead of adding another.
     */
    public void showNotification() {
        PendingIntent contentIntent = null;
        if (getTargetClass() == null) {
            Intent notifyIntent = new Intent(context, StartActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing StartActivity in the
            // task instead of stacking another copy on top.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and overwrites its
            // extras, so the latest intent wins.
            contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = createUpdateIntent(context, 1001, message, url);
        }

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle()
                .bigText(getMessage());

        Uri defSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_app)
                .setStyle(notificationStyle)
                .setContentTitle(GameApplication.getAppContext().getString(R.string.app_name))
                .setContentText(getMessage())
                .setAutoCancel(true)
                .setSound(defSoundUri)
                .setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1001, notification);
    }

    /**
     * The request code equals id, so the same id reuses one PendingIntent with fresh extras while
     * a different id gets its own; id, msg and url travel as extras.
     */
    private static PendingIntent createUpdateIntent(Context context, int id, String message, String url) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, UpdateService.class));
        intent.putExtra("id", id);
        intent.putExtra("msg", message);
        intent.putExtra("url", url);
        return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }
}
