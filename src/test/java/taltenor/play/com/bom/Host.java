package taltenor.play.com.bom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.network.connectionclass.ConnectionClassManager;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import gameserver.GameServer;
import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.audio.MusicService;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.service.GameManagerService;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.ui.activity.LoginActivity;
import taltenor.play.com.bom.ui.activity.StartActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.util.TaskExecutor;

/**
 * Does the system's part for the program under Robolectric, which only records what Android would
 * do: builds each activity and service the program starts, keeps one instance of each service and
 * hands it every later intent, connects the bound music service, runs the main looper and fires due
 * alarms, while the program's own threads (socket, reader) run for real against the game server
 * stand-in on this machine.
 */
public class Host {
    /** How long a test waits for the program (socket round trips on a loaded machine). */
    public static final long TIMEOUT = 30000;
    /**
     * One server for the whole JVM, shared by every test in the run.
     */
    private static GameServer server;
    /**
     * The previous test's Host; the constructor ends that Host's connection before this one takes
     * over.
     */
    private static Host last;

    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Screens this Host stopped when another covered them. destroyFinished does not stop them a
     * second time, and restarts them when they come back on top.
     */
    final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    /** Every request the program handed its connection service, in order (JSON text). */
    public final List<String> requests = new ArrayList<>();
    /**
     * Raised on every start so that each startCommand gets a new id, as Android gives.
     */
    private int startId;
    /**
     * The server's counters run across all tests. settle compares counts taken since this Host was
     * built.
     */
    private final long requestsRead0 = server().requestsRead.get();
    private final long framesWritten0 = server().framesWritten.get();
    /** Replies delivered to the program's receivers on the main thread in this test. */
    private final int[] responsesReceived = new int[1];

    /** The one game server stand-in of this test run; AppConfig points at it before the service loads. */
    public static synchronized GameServer server() {
        if (server == null) {
            try {
                // The port the server reports is the one AppConfig gets below.
                server = new GameServer(0).start();
                // The connection-quality test's download comes from this machine too.
                AppConfig.speedTestUrl = new gameserver.SpeedTestFile(100000).url();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // This must be set before the connection service first reads AppConfig, so it happens
            // here on first use.
            AppConfig.serverHost = "127.0.0.1";
            AppConfig.serverPort = server.getPort();
        }
        return server;
    }

    public Host() {
        server();
        if (last != null) {
            last.endSession();
        }
        last = this;
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "disconnect" notice answers no frame the server wrote, so counting it would
                // let settle pass early.
                if (!"disconnect".equals(intent.getStringExtra("response"))) {
                    responsesReceived[0]++;
                }
            }
        }, new android.content.IntentFilter("ivip.service.response"), Context.RECEIVER_NOT_EXPORTED);
        // A new process counts its room lists for the interstitial ad from 0.
        ConfigManager.getInstance().setShowCount(0);
        // A new process has no screen listening for the connection quality; the previous test's
        // screens were left resumed, registered.
        try {
            // A private field read by name; if the library renames it, every Host fails to build.
            java.lang.reflect.Field listeners = ConnectionClassManager.class.getDeclaredField("mListenerList");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(ConnectionClassManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A new process has no match: the match handlers' singletons forget the previous test's, the
        // way leaving a table clears them (GameManagerService status 104).
        app.startService(new Intent(app, GameManagerService.class).setAction("arg_action_game").putExtra("arg_game_status", 104));
        // A device without a SIM reports its operator as ""; Robolectric leaves it null.
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("");
        // Built and bound by hand so that any screen's bindService connects to this instance.
        // Being in services also sends later startService intents to the same instance.
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
        services.put(MusicService.class.getName(), music);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.get().onBind(new Intent(app, MusicService.class)));
    }

    /**
     * Ends the previous test's connection, as the end of its process would: the program's one
     * connect-and-send thread (TaskExecutor) is busy with a session until it is disconnected. A
     * connect still under way sets its session up after a disconnect, so this disconnects until
     * that thread has come free and runs a task of ours.
     */
    void endSession() {
        IVipService vipService = service(IVipService.class);
        if (vipService == null) {
            return;
        }
        CountDownLatch free = new CountDownLatch(1);
        // The task runs only once the single thread is free, which releases the latch.
        TaskExecutor.addTask(free::countDown);
        long end = System.currentTimeMillis() + TIMEOUT;
        try {
            // Disconnects every 100 ms until the latch opens or TIMEOUT passes. On timeout it
            // returns without a word.
            do {
                vipService.disconnectSession();
            } while (!free.await(100, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts an activity as the launcher would and runs until it settles. */
    public Activity launch(Class<? extends Activity> activityClass) {
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        app.startActivity(new Intent(app, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
        return current();
    }

    /**
     * Runs the program from its launcher through the login screen as the given user (registered on the
     * stand-in first if new) and returns the home screen, or null if it did not open.
     */
    public GameHomeActivity login(String username, String password) {
        if (server().findAccount(username) == null) {
            server().register(username, password);
        }
        launch(StartActivity.class);
        LoginActivity login = waitForActivity(LoginActivity.class, TIMEOUT);
        ((EditText) login.findViewById(R.id.edUserName)).setText(username);
        ((EditText) login.findViewById(R.id.edPass)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        GameHomeActivity home = waitForActivity(GameHomeActivity.class, TIMEOUT);
        settle();
        return home;
    }

    /**
     * Waits until the stand-in has read every request the program handed its connection, and the
     * program has received every frame the stand-in wrote since this test began (the home screen's
     * own requests, say, so that their replies do not land on the next screen a test opens).
     */
    public boolean settle() {
        // Both counts run from this Host's baselines. For example, with 3 requests handed over and
        // requestsRead moved from 10 to 13, the first half holds.
        return waitFor(() -> server().requestsRead.get() - requestsRead0 >= requests.size()
                && responsesReceived() >= server().framesWritten.get() - framesWritten0, TIMEOUT);
    }

    private int responsesReceived() {
        return responsesReceived[0];
    }
    /** The requests with the given mid that the program sent so far. */
    public List<String> requests(int mid) {
        List<String> found = new ArrayList<>();
        for (String request : requests) {
            // The \b keeps mid 1 from matching "mid":12.
            if (request != null && request.matches(".*\"mid\":" + mid + "\\b.*")) {
                found.add(request);
            }
        }
        return found;
    }

    /** The texts of the dialog fragment shown under the tag, or null if none shows. */
    public static List<String> dialogTexts(Activity activity, String tag) {
        android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(tag);
        // Null also when the fragment has been removed or was never added.
        if (!(fragment instanceof android.support.v4.app.DialogFragment) || !fragment.isAdded()) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) fragment).getDialog();
        // A dialog fragment shown without a dialog (embedded) is read from its view instead.
        collectTexts(dialog != null ? dialog.getWindow().getDecorView() : fragment.getView(), texts);
        return texts;
    }

    /** The activity on top, or null. */
    public Activity current() {
        // Finishing screens stay in the list until destroyFinished runs, so they are skipped here.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> serviceClass) {
        ServiceController<? extends Service> controller = services.get(serviceClass.getName());
        return controller == null ? null : (T) controller.get();
    }

    /** One pass of the system: main looper, started services and activities, finished activities, due alarms. */
    public void pump() {
        boolean busy = true;
        // Repeats until a whole pass changes nothing, since every step can queue more work: a
        // service starting a screen, or a resumed screen posting messages.
        while (busy) {
            busy = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                busy = true;
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(intent);
                busy = true;
            }
            busy |= destroyFinished();
            busy |= fireDueAlarms();
        }
    }

    /** Pumps, giving the program's threads time, until the condition holds; false after the timeout. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the clock, so a condition met on the last pump still
            // counts. A timeout of 0 means exactly one pump.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Gives the socket and reader threads time to post their results to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until the activity on top is of the given class, and returns it. */
    public <T extends Activity> T waitForActivity(final Class<T> activityClass, long timeoutMs) {
        waitFor(() -> activityClass.isInstance(current()), timeoutMs);
        // Checked again because waitFor's result is ignored. Null when another class is on top.
        return activityClass.isInstance(current()) ? activityClass.cast(current()) : null;
    }

    /** Moves the clock on (timers, delayed posts, alarms) and pumps. */
    public void advance(long ms) {
        // Moves the main looper's clock on, so delayed posts, and alarms that run on elapsed time,
        // fall due in the next pump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        pump();
    }

    /** The screen on top goes to the background as with the Home key (pause, stop), or comes back (restart, resume). */
    public void background(boolean away) {
        ActivityController<? extends Activity> top = controllerOf(current());
        if (away) {
            // Android's order: pause before stop, restart before resume.
            top.pause().stop();
        } else {
            top.restart().resume();
        }
        pump();
    }

    /**
     * Takes the device's network down or brings it back, as Android reports it, and sends the
     * broadcast Android sends then, with the screen on top reported as the foreground task.
     */
    public void setNetworkConnected(boolean connected) {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Needs a screen on top; current() must not be null here.
        task.topActivity = current().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        pump();
    }

    void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        // Intents with no component are dropped; only explicit service starts are run.
        if (component == null) {
            return;
        }
        ServiceController<? extends Service> controller = services.get(component.getClassName());
        if (controller == null) {
            try {
                // Built and created once, with its first intent; later intents go to this same
                // instance through startCommand.
                controller = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(component.getClassName(), controller);
            // Published only when a new service appears; the list never shrinks.
            publishRunningServices();
        }
        // The request JSON travels in the "response" extra; it is kept in arrival order.
        if ("vn.tdc.ivip.ACTION_SEND_REQUEST".equals(intent.getAction())) {
            requests.add(intent.getStringExtra("response"));
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /** Lets ActivityManager.getRunningServices list the services built so far, as Android would. */
    private void publishRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String className : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), className);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        // Only the program's own screens run here; the system's (dialer, browser, account chooser)
        // stay recorded for the test to look at or answer.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        Activity top = current();
        // CLEAR_TOP finishes the first matching screen and everything above it, that screen
        // included. A new instance is then always built, and the finished ones are destroyed on
        // the next pump.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> controller : activities) {
                if (controller.get().getClass().getName().equals(component.getClassName())) {
                    for (ActivityController<? extends Activity> above : activities.subList(activities.indexOf(controller), activities.size())) {
                        above.get().finish();
                    }
                    break;
                }
            }
        }
        // Android's order: the old top pauses before the new screen is created, and stops only
        // after the new one has resumed.
        if (top != null && top.isResumed()) {
            controllerOf(top).pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activities.add(controller);
        controller.setup();
        // A top screen that CLEAR_TOP just finished is not stopped here; destroyFinished stops and
        // destroys it.
        if (top != null && !top.isFinishing()) {
            controllerOf(top).stop();
            stopped.add(top);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException("not hosted: " + activity);
    }

    private boolean destroyFinished() {
        boolean changed = false;
        // Iterates over a copy because screens are removed from the list inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            Activity activity = controller.get();
            if (activity.isFinishing()) {
                activities.remove(controller);
                if (activity.isResumed()) {
                    controller.pause();
                }
                // stopped.remove is true for a screen that is already stopped, so stop is never
                // called twice.
                if (!stopped.remove(activity)) {
                    controller.stop();
                }
                controller.destroy();
                changed = true;
            }
        }
        Activity top = current();
        // The uncovered screen is restarted only if it was stopped, then resumed.
        if (changed && top != null && !top.isResumed()) {
            if (stopped.remove(top)) {
                controllerOf(top).restart();
            }
            controllerOf(top).resume();
        }
        return changed;
    }

    private boolean fireDueAlarms() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        boolean fired = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadow.getScheduledAlarms())) {
            // RTC alarms are compared with the wall clock, all others with elapsedRealtime.
            long now = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP
                    ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            // Alarms set with a listener instead of a PendingIntent have no operation and are
            // never fired here.
            if (alarm.getTriggerAtMs() <= now && alarm.operation != null) {
                PendingIntent operation = alarm.operation;
                // Cancelled before sending, so each alarm fires at most once. A repeating alarm
                // returns only if its receiver sets it again.
                alarmManager.cancel(operation);
                try {
                    operation.send();
                } catch (PendingIntent.CanceledException e) {
                    // A PendingIntent that was already cancelled does not count as work done.
                    continue;
                }
                fired = true;
            }
        }
        return fired;
    }

    /** Every text shown on the screen on top, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text comes first; an empty field with a hint is listed as the hint in brackets, e.g.
            // "[Password]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the screen once at its laid-out size, as Android does for every frame (Robolectric does
     * not): views that take their place or their chips' places in onDraw need it.
     */
    public static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The minimum of 1 avoids createBitmap's error on a zero-sized bitmap before the screen is
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
    }

    /** Draws the screen on top to a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1280;
        int height = 720;
        // Measured and laid out at the fixed size first, so the drawing does not depend on the
        // test's configured screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
