/*
 * Starts activities through Robolectric, hosts dialogs and fragments in them, and then types,
 * clicks and reads texts and errors in their views. Each step that changes the screen runs the
 * main looper until it is idle, so pending transactions and posted work finish before the test
 * looks. requests drains the queue of started services, keeps only send-request intents and parses
 * their "response" extra as JSON, so each call sees only what was sent since the previous one.
 */
package taltenor.play.com.bom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the screen tests: shows the program's dialogs and fragments in a Robolectric
 * activity, types and clicks in them, and reads the requests they hand to the socket service.
 */
public final class Screens {
    private Screens() {
    }

    public static <A extends FragmentActivity> A start(Class<A> activityClass) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // on screen with its views built.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    public static FragmentActivity start() {
        return start(FragmentActivity.class);
    }

    public static <D extends DialogFragment> D show(FragmentActivity activity, D dialog) {
        dialog.show(activity.getSupportFragmentManager(), "shown");
        idle();
        return dialog;
    }

    public static <F extends Fragment> F add(FragmentActivity activity, F fragment) {
        return add(activity, fragment, "shown");
    }

    public static <F extends Fragment> F add(FragmentActivity activity, F fragment, String tag) {
        // The fragment goes into the activity's content root; commit is asynchronous, which is why
        // idle follows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commit();
        idle();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    public static void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    public static String error(Fragment fragment, int id) {
        CharSequence error = ((TextView) fragment.getView().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The requests sent since the last call, in order (each started service with the send action). */
    public static List<JSONObject> requests() {
        List<JSONObject> list = new ArrayList<>();
        Intent intent;
        // Services started with other actions are taken off the queue too and dropped, so a later
        // call will not see them.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("vn.tdc.ivip.ACTION_SEND_REQUEST".equals(intent.getAction())) {
                try {
                    list.add(new JSONObject(intent.getStringExtra("response")));
                } catch (Exception e) {
                    // A send intent whose extra is not valid JSON fails the test at once.
                    throw new AssertionError(e);
                }
            }
        }
        return list;
    }

    /** The one request sent since the last call. */
    public static JSONObject request() {
        List<JSONObject> list = requests();
        // Zero requests and several requests both fail, and the message lists what was sent.
        if (list.size() != 1) {
            throw new AssertionError("expected one request, got " + list);
        }
        return list.get(0);
    }
}
