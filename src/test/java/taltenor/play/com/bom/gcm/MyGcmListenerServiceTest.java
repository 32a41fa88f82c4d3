/*
 * Hands the push listener service the intent that a received cloud message arrives with. It then
 * checks that a notification is posted under id 1001 with the message as its text, and that
 * sending the notification's content intent opens the login screen.
 */
package taltenor.play.com.bom.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    @Test
    public void aPushedMessageIsNotifiedAndItsTapOpensTheLauncher() throws Exception {
        Host host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        // What Play services hands the app's listener when a push message arrives.
        app.startService(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class)
                .putExtra("from", "/topics/global").putExtra("message", "Sự kiện mới đã bắt đầu"));
        // Pumping the host lets the work queued by the service start run before the notification
        // manager is read.
        host.pump();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertNotNull(notification);
        assertEquals("Sự kiện mới đã bắt đầu", shadowOf(notification).getContentText().toString());
        // Sending the pending intent does what a tap on the notification does, so the login
        // activity must then come to the top.
        notification.contentIntent.send();
        assertNotNull(host.waitForActivity(LoginActivity.class, Host.TIMEOUT));
    }
}
