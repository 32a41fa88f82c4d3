package taltenor.play.com.bom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.InterstitialAdManager;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.model.Version;
import taltenor.play.com.bom.parser.ResponseParser;
import taltenor.play.com.bom.response.configation.LoadConfigResponse;
import taltenor.play.com.bom.ui.customview.GroupFrameCardView;
import taltenor.play.com.bom.ui.customview.PlayerView;
import taltenor.play.com.bom.ui.dialog.InviteDialog;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;
import taltenor.play.com.bom.ui.dialog.UpdateDialog;
import taltenor.play.com.bom.ui.dialog.ZoneSelectListener;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.util.DeviceUtil;
import taltenor.play.com.bom.view.PanelListener;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the game's screens. While a screen is in front it receives the socket service's responses
 * (VipResponseReceiver calls handleResponses, which hands each mid to its handler) and the notification
 * broadcasts; it holds the chat header, the unread badge and the views and queue of the flying cards.
 */
public abstract class BaseGameActivity extends BaseScreen implements PanelListener, ZoneSelectListener {
    /** Broadcast carrying a notification to show ("id", "nl_msg", "nl_url"). */
    public static final String ACTION_NOTIFICATION = "ivip.service.notification";

    public ArrayList<PlayerView> playerViews = new ArrayList<>();
    public FrameLayout flGameContainer;
    public GroupFrameCardView groupFrameCardView;
    public Bitmap defaultCardImage;
    /** Card runners waiting for their turn; each started card wakes the one at wakeIndex. */
    ArrayList<Runnable> pendingActions = new ArrayList<>();
    int wakeIndex;
    public TextView unreadBadge;
    TextView tvChatUserName;
    private TextView tvChatMessage;
    private Timer chatHeaderTimer;
    protected int channelId;
    private BroadcastReceiver responseReceiver;
    private BroadcastReceiver notificationReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The receivers are created once so that onResume registers and onPause unregisters the
        // same instances; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        responseReceiver = new VipResponseReceiver(this);
        notificationReceiver = new ChatNotificationReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so service responses reach just the screen
        // in front; whatever arrives while it is paused never reaches it.
        listen(responseReceiver, "ivip.service.response");
        listen(notificationReceiver, ACTION_NOTIFICATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(responseReceiver);
        unregisterReceiver(notificationReceiver);
    }

    private void listen(BroadcastReceiver receiver, String action) {
        // Android 13 and later want a receiver of the app's own broadcasts marked as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(action));
        }
    }

    public abstract String getGameName();

    /**
     * Hands each response to its handler by mid: login (1000), a refused registration (1115), room
     * list (1201), table created (1100), table joined (1105), chat (1300), invitations (1101), the
     * reward for an ad seen (1810) and the configuration (1506).
     */
    public void handleResponses(JSONArray responses) {
        try {
            // One try covers the whole array, so an exception in one message, such as a missing
            // "code" or "msg", also skips every message after it.
            for (int i = 0; i < responses.length(); i++) {
                JSONObject message = responses.getJSONObject(i);
                switch (message.getInt("mid")) {
                    case 1000:
                        dismissProgress();
                        if (message.getInt("code") == 1) {
                            ResponseParser.parseUserInfo(message);
                            // A login reply without "log_day" passes -1.
                            ResponseParser.openHomeScreen(this, message.has("log_day") ? message.getInt("log_day") : -1);
                        } else if (message.has("msg")) {
                            // A refused login without "msg" only dismisses the progress.
                            showSuccessDialog("", message.getString("msg"));
                        }
                        break;
                    case 1115:
                        // Only a refused registration is handled here; a successful one leaves the
                        // progress showing.
                        if (message.getInt("code") != 1) {
                            dismissProgress();
                            showSuccessDialog("", message.getString("msg"));
                        }
                        break;
                    case 1201:
                        handleRoomList(message);
                        break;
                    case 1100:
                        handleMatchCreate(message);
                        break;
                    case 1105:
                        handleMatchJoin(message);
                        break;
                    case 1300:
                        if (message.getInt("code") == 1) {
                            showChatMessage(message.getString("sender"), message.getString("msg"));
                        }
                        break;
                    case 1101:
                        // With invitations switched off in Settings, the invitation is dropped.
                        if (Settings.getInstance().getInvite()) {
                            showInvite(message.toString());
                        }
                        break;
                    case 1810:
                        if (message.getInt("code") == 1) {
                            // The new cash comes from the key "30".
                            UserManager.getInstance().setCash(message.getLong("30"));
                        }
                        break;
                    case 1506:
                        if (message.getInt("code") == 1) {
                            loadConfig(message);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResponseC(JSONObject message) {
    }

    public void handleMatchJoin(JSONObject message) {
    }

    /** An open private chat gets the message; otherwise the chat header shows it. */
    private void showChatMessage(String sender, String msg) {
        // The cast below requires that the fragment tagged "friend_chat_private" be a
        // PrivateChatFragment.
        Fragment chatFragment = getSupportFragmentManager().findFragmentByTag("friend_chat_private");
        if (chatFragment != null && chatFragment.isAdded()) {
            ((PrivateChatFragment) chatFragment).showChatMessage(sender, msg);
        } else if (tvChatUserName != null) {
            showChatBubble(new ChatItem(sender, msg));
        }
    }

    /** Adds an invitation to the open invitation dialog, or opens one. */
    private void showInvite(String data) {
        Fragment inviteFragment = getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
        if (inviteFragment != null && inviteFragment.isAdded()) {
            ((InviteDialog) inviteFragment).addInvite(data);
        } else {
            // commitNow adds the dialog at once, so a second 1101 in the same array finds it by
            // tag and goes to addInvite instead of opening another dialog.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, InviteDialog.newInstance(data), "Invite_Play_New").commitNow();
        }
    }

    /**
     * Keeps the server's configuration, whose cashOut switches the gift exchange and notices on, and,
     * when its store version is newer than this one, offers the update: OK opens the store page,
     * Cancel goes on.
     */
    private void loadConfig(JSONObject message) {
        ConfigManager.getInstance().setConfig(fromJson(message.toString(), LoadConfigResponse.class));
        // A cashOut of 0 turns ads off; any other value turns them on.
        ConfigManager.getInstance().setAdEnabled(ConfigManager.getInstance().getConfig().getCashOut() != 0);
        Version storeVersion = new Version(ConfigManager.getInstance().getConfig().getUpdate().getVersion());
        // Only a strictly newer store version shows the dialog; an equal one does nothing.
        if (storeVersion.compareTo(new Version(DeviceUtil.getVersionName(this))) > 0) {
            UpdateDialog.newInstance("", "Đã có phiên bản mới. Bạn có muốn cập nhật không?", "Cập nhật", "Để sau", 0,
                    "market://details?id=" + getPackageName()).show(getSupportFragmentManager(), "update_dialog");
        }
    }

    /** Looks up the chat header; tapping the sender's name opens a private chat with them. */
    protected void initChatViews() {
        tvChatUserName = (TextView) findViewById(R.id.tvChatUserName);
        tvChatMessage = (TextView) findViewById(R.id.tvChatMessage);
        findViewById(R.id.llHeaderChat).setOnClickListener(new EmptyClickListener(this));
        // tvChatUserName's tag holds the last ChatItem, set in showChatBubble.
        tvChatUserName.setOnClickListener(new PrivateChatClickListener(this));
    }

    /** Shows a chat message in the header for five seconds. */
    public void showChatBubble(ChatItem item) {
        // The header views must have been looked up by initChatViews first, or this throws
        // NullPointerException.
        tvChatUserName.setText(item.getUserName());
        tvChatUserName.setTag(item);
        tvChatMessage.setText(item.getData());
        findViewById(R.id.llHeaderChat).setVisibility(View.VISIBLE);
        // Cancelling the previous timer keeps an older task from hiding a newer message early, so
        // each message gets its full five seconds.
        if (chatHeaderTimer != null) {
            chatHeaderTimer.cancel();
        }
        // A daemon Timer runs its task on its own background thread, not the UI thread.
        chatHeaderTimer = new Timer(true);
        chatHeaderTimer.schedule(new HideChatHeaderTask(this), 5000);
    }

    /** Shows the unread message count on the badge. */
    protected void initViewState() {
        runOnUiThread(new UnreadCountUpdater(this));
    }

    protected void loadUserInfo() {
    }

    protected void loadAds() {
        InterstitialAdManager.getInstance().loadAd();
    }

    protected void trackScreen(String screenName) {
        Log.v(tag, "screen " + screenName + " " + getGameName());
    }

    public void showProcessing() {
        showProgress("Đang xử lý...", true);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return CardParser.getInstance().fromJson(json, classOfT);
    }

    /** The zone of an accepted invitation: its join reply opens that game. */
    @Override
    public void onZoneSelected(int zoneId) {
        channelId = zoneId;
    }

    @Override
    public void onPanelShow(DialogFragment panel, int buttonId, int eventID) {
    }

    @Override
    public void onPanelHide(DialogFragment panel, int buttonId, int eventID) {
    }
}
