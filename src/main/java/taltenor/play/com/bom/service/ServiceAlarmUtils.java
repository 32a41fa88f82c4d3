/*
 * Schedules and cancels wake-up alarms that restart the calling service with a given action, and
 * checks whether a service class is running. Alarms are keyed by service class and action.
 * scheduleAlarm first cancels any alarm with the same pair, so at most one is pending per action.
 */
package taltenor.play.com.bom.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;

public final class ServiceAlarmUtils {
    public static void scheduleAlarm(Service service, String actionName, long delay) {
        cancelAlarm(service, actionName);
        // The trigger uses the wall clock with RTC_WAKEUP, so a delay of 60000 fires about one
        // minute from now and wakes the device; the scheduleTime extra records the
        // elapsed-realtime clock instead.
        long time = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setClass(service, service.getClass());
        intent.setAction(actionName);
        intent.putExtra("scheduleTime", SystemClock.elapsedRealtime());
        PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, 0);
        ((AlarmManager)service.getSystemService(Context.ALARM_SERVICE)).
                set(AlarmManager.RTC_WAKEUP, time + delay, pendingIntent);
    }

    public static void cancelScheduledAlarm(Service service, String actionName) {
        cancelAlarm(service, actionName);
    }

    static void cancelAlarm(Service service, String actionName) {
        Intent intent = new Intent();
        intent.setClass(service, service.getClass());
        intent.setAction(actionName);
        // This intent has the same class and action as the one scheduleAlarm used, and
        // PendingIntent matching ignores extras, so getService returns the same PendingIntent and
        // cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, 0);
        ((AlarmManager)service.getSystemService(Context.ALARM_SERVICE)).
                cancel(pendingIntent);
    }

    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        boolean running = false;
        String className = serviceClass.getName();
        if (className != null) {
            // Asks for every running service and stops at the first one whose component class name
            // equals serviceClass's name; a null list or no match returns false.
            List<ActivityManager.RunningServiceInfo> list = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningServices(Integer.MAX_VALUE);
            // Loop through the running services
            if (list != null) {
                for (Iterator<ActivityManager.RunningServiceInfo> iterator = list.iterator();
                     iterator.hasNext(); ) {
                    ActivityManager.RunningServiceInfo runningServiceInfo = iterator.next();
                    // If the service is running then return true
                    if (runningServiceInfo != null &&
                            runningServiceInfo.service != null &&
                            className.equals(runningServiceInfo.service.getClassName())) {
                        running = true;
                        break;
                    }
                }
            }
        }
        return running;
    }
}
