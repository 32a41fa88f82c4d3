/*
 * Hosts one content fragment at a time in a framed container and picks it by an integer screen
 * type, which comes first from the intent extras and then from the five top buttons. showScreen
 * also swaps the logo, the root background and the frame margins to suit each screen. On each
 * resume the activity registers itself as the MessageHistory listener, reloads user info and asks
 * the server for list page 1. Server replies arrive in batches through handleResponses, which
 * routes each successful entry by its "mid" to the fragment in the container, to an overlay dialog
 * or to a chat bubble. Entries whose code is not 1 only surface their "msg".
 */
package taltenor.play.com.bom.ui.activity.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.smshistory.HistoryMsgResponse;
import taltenor.play.com.bom.ui.activity.BaseSocialActivity;
import taltenor.play.com.bom.ui.dialog.EventDetailDialog;
import taltenor.play.com.bom.ui.dialog.ProfileDialog;
import taltenor.play.com.bom.ui.dialog.PrivateChatFragment;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.addmoney.AddMoneyFragment;
import taltenor.play.com.bom.ui.news.EventFragment;
import taltenor.play.com.bom.ui.friend.FriendTabFragment;
import taltenor.play.com.bom.ui.friend.ProfileFragment;
import taltenor.play.com.bom.ui.gift.MoneyTabFragment;
import taltenor.play.com.bom.ui.settings.SettingsFragment;
import taltenor.play.com.bom.ui.ranking.TopTabsFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click listener for all six buttons, as the MessageHistory listener through onChanged,
 * and as the invite listener through onInvite.
 */
public class BaseActionActivity extends BaseSocialActivity implements View.OnClickListener, taltenor.play.com.bom.manager.MessageListener, taltenor.play.com.bom.ui.freecoins.InviteFbListener {
    /**
     * Number of the screen last requested; the button handlers overwrite it before calling
     * showScreen, so it follows what is on display.
     */
    private int screenType;
    /**
     * Passed unchanged as the first argument to every fragment factory in showScreen, and to
     * EventFragment when a 1611 reply rebuilds it.
     */
    private int childScreenType;
    /**
     * Header image that showScreen replaces for each screen type.
     */
    private ImageView logoView;
    /**
     * Frame whose single child fragment is swapped by showScreen and by some response handlers,
     * and whose margins and background change per screen.
     */
    private FrameLayout actionContainer;
    /**
     * Root layout that takes the full-screen background bitmap when AppConfig.encryptedSkin is
     * set.
     */
    private RelativeLayout actionRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_action);
        // Without extras both fields keep their Java default of 0, so showScreen(0) reaches the
        // default case and commits nothing, which leaves the container empty until a button is
        // pressed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With extras present, a missing "child_screen_type" gives 1 rather than 0; for
            // example screen_type 8 alone opens TopTabsFragment.newInstance(1).
            screenType = bundle.getInt("screen_type", 0);
            childScreenType = bundle.getInt("child_screen_type", 1);

        }
        unreadBadge = (TextView) findViewById(R.id.tvCountMsg);
        logoView = (ImageView) findViewById(R.id.ivLogo);
        findViewById(R.id.btnActionExit).setOnClickListener(this);
        findViewById(R.id.btnActionTop).setOnClickListener(this);
        findViewById(R.id.btnActionEvent).setOnClickListener(this);
        findViewById(R.id.btnActionMail).setOnClickListener(this);
        findViewById(R.id.btnActionFriend).setOnClickListener(this);
        findViewById(R.id.btnActionCoins).setOnClickListener(this);

        actionContainer = (FrameLayout) findViewById(R.id.containerAction);
        actionRoot = (RelativeLayout) findViewById(R.id.actionRoot);
        initChatViews();
        // This user snapshot is what a 1210 reply's "uid" is compared against to decide between
        // the own-profile fragment and a profile dialog.
        userInfo = UserManager.getInstance().getUserInfo();

        // Runs after all views are bound, because showScreen writes to logoView, actionContainer
        // and actionRoot straight away.
        showScreen(screenType);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume so that MessageHistory changes reach onChanged while this
        // screen is in front.
        MessageHistory.getInstance().setListener(this);

        loadUserInfo();
        // The reply to this page request comes back through handleResponses like any other batch.
        JSONObject request = GameRequests.requestListPage(1);
        sendRequest(request.toString());
    }

    @Override
    public void onClick(View view) {

        // While UserManager reports getChecked() as true, every button is ignored, including exit.
        if(taltenor.play.com.bom.manager.UserManager.getInstance().getChecked()){
            return;
        }
        switch (view.getId()) {
            case R.id.btnActionExit:
                finish();
                break;
            case R.id.btnActionTop:
                // Screens 8, 4, 9, 6 and 10 are reachable from buttons; 3, 7, 5 and 1 are
                // reachable in this class only through the "screen_type" extra.
                screenType = 8;
                showScreen(8);
                break;
            case R.id.btnActionEvent:
                screenType = 4;
                showScreen(4);
                break;
            case R.id.btnActionMail:

                // The unread badge is hidden as soon as mail is opened, before its fragment is
                // shown.
                unreadBadge.setVisibility(View.GONE);
                screenType = 9;
                showScreen(9);
                break;
            case R.id.btnActionFriend:
                screenType = 6;
                showScreen(6);
                break;
            case R.id.btnActionCoins:
                screenType = 10;
                showScreen(10);
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The same getChecked() gate blocks back navigation, so the activity stays open until the
        // flag clears.
        if(taltenor.play.com.bom.manager.UserManager.getInstance().getChecked()){
            return;
        }
        finish();
    }

    /**
     * Builds the fragment for screenType and commits it into containerAction. First it applies the
     * shared frame setup, then lets each case adjust the logo, the background or the margins. Case
     * 5 creates no fragment and sends a request instead.
     */
    private void showScreen(int screenType) {
        Fragment fragment = null;
        RelativeLayout.LayoutParams layoutParams;
        // Each call first resets the frame background and gives it a 45 px margin on all sides, so
        // margins left by an earlier screen (such as the zero top margin of screen 8) do not carry
        // over.
        if (AppConfig.encryptedSkin) {
            actionContainer.setBackgroundResource(0);
            layoutParams = (RelativeLayout.LayoutParams) actionContainer.getLayoutParams();
            // setMargins works in raw pixels, so the frame inset differs in dp across screen
            // densities.
            layoutParams.setMargins(45, 45, 45, 45);


            try {

                // Any failure while loading the background is only printed, and the screen is
                // still built with whatever background was there before.
                actionRoot.setBackgroundDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, R.raw.bg_all_setting, "add118@fpsMTRG", getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            actionContainer.setBackgroundResource(0);
            layoutParams = (RelativeLayout.LayoutParams) actionContainer.getLayoutParams();
            layoutParams.setMargins(45, 45, 45, 45);
        }
        // An unknown screen number reaches the default case, which leaves the fragment null and
        // the container unchanged.
        switch (screenType) {
            case 8: // top ranking
                if (AppConfig.encryptedSkin) {
                    actionContainer.setBackgroundResource(R.drawable.bg_top_ranking);
                    try {
                        Bitmap bitmap = BitmapLoader.loadBitmap(BaseActionActivity.this, R.raw.br_home_3, "add118@fpsMTRG");
                        // setBackground only exists from API 16, so older devices fall back to the
                        // deprecated setBackgroundDrawable with the same drawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            actionRoot.setBackground(new BitmapDrawable(getResources(), bitmap));
                        } else {
                            actionRoot.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        }
                        // Screen 8 drops the top margin to 0 while keeping 45 on the other sides.
                        // Because this sits inside the try, a failed bitmap load leaves the shared
                        // 45 px top margin in place.
                        layoutParams.setMargins(45, 0, 45, 45);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (taltenor.play.com.bom.res.AppConfig.topRankingFrame) {
                    // Without encryptedSkin, the ranking frame and the zero top margin apply only
                    // when AppConfig.topRankingFrame is set.
                    actionContainer.setBackgroundResource(R.drawable.bg_top_ranking);
                    layoutParams.setMargins(45, 0, 45, 45);
                }
                try {
                    if (AppConfig.encryptedSkin) {
                        logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoTop, "add118@fpsMTRG", getResources()));
                    } else {
                        logoView.setImageResource(R.drawable.logo_home);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                fragment = TopTabsFragment.newInstance(childScreenType);
                break;
            case 4: // events
                try {


                    // Unlike the other screens, the events logo is always loaded through
                    // BitmapLoader, whatever encryptedSkin is set to.
                    logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoEvent, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment = EventFragment.newInstance(childScreenType);
                break;
            case 9: // mail
                try {

                    if (AppConfig.encryptedSkin) {
                        logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoMail, "add118@fpsMTRG", getResources()));
                    } else {
                        logoView.setImageResource(R.drawable.logo_home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mail and friends build the same fragment type from the same sorted message
                // history; only the logo differs between them.
                fragment = FriendTabFragment.newInstance(childScreenType, MessageHistory.getInstance().sortMessages());
                break;
            case 6: // friends
                try {
                    if (AppConfig.encryptedSkin) {
                        logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoFriend, "add118@fpsMTRG", getResources()));
                    } else {
                        logoView.setImageResource(R.drawable.logo_home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fragment = FriendTabFragment.newInstance(childScreenType, MessageHistory.getInstance().sortMessages());

                break;
            case 3: // add money
                try {
                    if (AppConfig.encryptedSkin) {
                        logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoAddMoney, "add118@fpsMTRG", getResources()));
                    } else {
                        logoView.setImageResource(R.drawable.logo_home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment = AddMoneyFragment.newInstance(childScreenType);
                break;
            case 10: // free coins
                // Worked case: if checkUpdate() returns true, or ads are disabled, the logo is
                // AppConfig.logoMail. Only with no update and ads enabled does it become
                // AppConfig.logoFreeCoins.
                int resSplash = AppConfig.logoMail;
                if (ConfigManager.getInstance().checkUpdate() || !ConfigManager.getInstance().getAdEnabled()) {
                    resSplash = AppConfig.logoMail;
                } else {
                    resSplash = AppConfig.logoFreeCoins;
                }
                if (AppConfig.encryptedSkin) {
                    // Clears the previous logo first, so if the load below throws, no stale logo
                    // from another screen stays visible.
                    logoView.setImageResource(0);
                }
                fragment = taltenor.play.com.bom.ui.freecoins.FreeCoinsFragment.newInstance(childScreenType);

                try {

                    logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, resSplash, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 7: // money tabs
                // Uses the same update/ad rule as screen 10 to choose between the mail and
                // free-coins logos.
                int resId = AppConfig.logoMail;
                if (ConfigManager.getInstance().checkUpdate() || !ConfigManager.getInstance().getAdEnabled()) {
                    resId = AppConfig.logoMail;
                } else {
                    resId = AppConfig.logoFreeCoins;
                }

                fragment = MoneyTabFragment.newInstance(childScreenType);
                try {

                    logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, resId, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // No fragment is created here; the reply to this user request arrives as mid 1210, and
            // since the id is the user's own, that handler puts ProfileFragment into the
            // container.
            case 5: // own user info, requested from the server
                try {

                    if (AppConfig.encryptedSkin) {
                        logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoFriend, "add118@fpsMTRG", getResources()));
                    } else {
                        logoView.setImageResource(R.drawable.logo_home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress indicator is closed by dismissProgress at the start of the next
                // handleResponses call.
                showProcessing();
                JSONObject request = AccountRequests.buildUserRequest(UserManager.getInstance().getUserInfo().getId());
                sendRequest(request.toString());
                break;
            case 1: // settings
                try {

                    logoView.setImageDrawable(BitmapLoader.loadDrawable(BaseActionActivity.this, AppConfig.logoSettings, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment = SettingsFragment.newInstance(childScreenType);
                break;
            default:
                break;
        }
        // A null fragment (screen 5 or an unknown number) keeps the fragment already in the
        // container.
        if (fragment != null) {
            // Replace is committed without a back stack entry, so back never returns to the
            // previous screen and goes straight to onBackPressed.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_left)
                    .replace(R.id.containerAction, fragment, "action").commit();
        }
    }

    /**
     * Handles one batch of server replies in array order. Each entry with code 1 is routed by its
     * "mid". The whole loop sits in one try, so a missing key or a bad cast in any entry stops
     * that entry and every later one in the batch.
     */
    @Override
    public void handleResponses(JSONArray jsonArray) {
        try {
            // Called once for the batch, before any entry is looked at, whether or not a progress
            // indicator was shown.
            dismissProgress();
            // Looked up once per batch. A fragment committed while this loop runs is therefore not
            // seen here, except where case 1611 assigns the variable directly.
            Fragment fragment = getContainerFragment();

            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getInt("code") == 1) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int mid = jsonArray.getJSONObject(i).getInt("mid");
                    // A mid that matches no case is skipped without notice.
                    switch (mid) {
                        case 1800:
                            // Page-data replies are delivered only when MoneyTabFragment is the
                            // one on screen; otherwise they are dropped.
                            if (fragment != null && fragment instanceof MoneyTabFragment) {
                                ((MoneyTabFragment) fragment).onDataReceived(jsonArray.getJSONObject(i));
                            }
                            break;
                        case 1123:
                            // After the toast, the user's own record is requested again, so the
                            // 1210 reply that follows replaces the container with a fresh
                            // ProfileFragment.
                            showToast(jsonObject.getString("msg"));
                            JSONObject request = AccountRequests.buildUserRequest(UserManager.getInstance().getUserInfo().getId());
                            sendRequest(request.toString());
                            break;
                        case 1001:
                            // AddMoneyFragment receives the entry as a JSON string rather than as
                            // a JSONObject.
                            if (fragment != null && fragment instanceof AddMoneyFragment) {
                                ((AddMoneyFragment) fragment).handleResponse(jsonArray.getJSONObject(i).toString());
                            }
                            break;
                        case 1002:
                            // The new balance is read from key "30" before anything changes. If
                            // that key is missing, the cash update, the fragment removal and the
                            // dialog are all skipped.
                            long cash = jsonObject.getLong("30");
                            String msg = jsonObject.getString("msg");
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            userInfo.setCash(cash);
                            UserManager.getInstance().setUserInfo(userInfo);

                            // Removes the fragment tagged "addmoney_game", which is separate from
                            // the "action" fragment held in the container.
                            Fragment addMoneyFragment = getSupportFragmentManager().findFragmentByTag("addmoney_game");
                            if (addMoneyFragment != null) {
                                getSupportFragmentManager().beginTransaction().remove(addMoneyFragment).commit();
                            }
                            showSuccessDialog("N\u1ea1p Ti\u1ec1n", msg);

                            break;
                        case 1207:
                            if (fragment != null && fragment instanceof TopTabsFragment) {
                                ((TopTabsFragment) fragment).showTopList(jsonArray.getJSONObject(i));
                            }
                            break;
                        case 1203:
                            // When FriendTabFragment is not on screen, including when the
                            // container is empty, a new friend tab is put in its place with child
                            // type 1, not childScreenType, and this reply is not passed on to it.
                            if (fragment != null && (fragment == null || fragment instanceof FriendTabFragment)) {
                                ((FriendTabFragment) fragment).onFriendResponse(jsonArray.getJSONObject(i));
                            } else {
                                Fragment friendFragment = FriendTabFragment.newInstance(1, MessageHistory.getInstance().sortMessages());
                                if (friendFragment != null) {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.containerAction, friendFragment, "friend").commit();
                                }

                            }
                            break;
                        case 1204:
                            // The message is padded with six spaces on each side before it is
                            // shown.
                            showSuccessDialog("", String.format("      %s      ", jsonObject.getString("msg")));
                            break;
                        case 1208:
                            // Unlike 1203, this reply is dropped when the friend tab is not on
                            // screen.
                            if (fragment != null && fragment instanceof FriendTabFragment) {
                                ((FriendTabFragment) fragment).onFriendResponse(jsonArray.getJSONObject(i));
                            }
                            break;
                        case 1210:
                            // A "uid" equal to the user's own id replaces the container with
                            // ProfileFragment; any other id is shown as a ProfileDialog over the
                            // whole content view.
                            long userId = jsonObject.getLong("uid");
                            if (userId == this.userInfo.getId()) {
                                Fragment profileFragment = ProfileFragment.newInstance(jsonArray.getJSONObject(i).toString()
                                );
                                if (profileFragment != null) {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.containerAction, profileFragment, "profile").commit();
                                }

                            } else {

                                // An existing ProfileDialog at android.R.id.content is reused:
                                // shown if already added, otherwise added again with a back stack
                                // entry. Its JSON is then updated in place.
                                Fragment f = getSupportFragmentManager().findFragmentById(android.R.id.content);
                                if (f != null && f instanceof ProfileDialog) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    if (f.isAdded())
                                        ft.show(f).commit();
                                    else {
                                        ft.add(android.R.id.content, f, "profile_dialog").addToBackStack(null).commit();
                                    }
                                    ((ProfileDialog) f).setProfileJson(jsonArray.getJSONObject(i));
                                } else {

                                    // A new dialog is added with a back stack entry, so the back
                                    // key removes the dialog before it reaches onBackPressed.
                                    ProfileDialog profileDialog = ProfileDialog.newInstance(
                                            jsonArray.getJSONObject(i).toString());

                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    ft.add(android.R.id.content, profileDialog, "profile_dialog").addToBackStack(null).commit();

                                    Log.e("profileFragment", "profileFragment " + jsonArray.getJSONObject(i).toString());
                                }

                            }

                            break;

                        case 1300:
                            // Both "sender" and "msg" must be present; a missing key ends the
                            // batch before anything is shown.
                            String senderAccount = jsonObject.getString("sender");
                            String chatMessage = jsonObject.getString("msg");

                            Fragment chatFragment = getSupportFragmentManager().findFragmentByTag("friend_chat_private");
                            // An open private chat, found by the tag "friend_chat_private", gets
                            // the message directly; otherwise it appears as a chat bubble over the
                            // current screen.
                            if (chatFragment != null && chatFragment.isAdded()) {
                                ((PrivateChatFragment) chatFragment).showChatMessage(senderAccount, chatMessage);
                            } else {
                                showChatBubble(new ChatItem(senderAccount, chatMessage));
                            }
                            break;

                        case 1504:
                            // fromJson maps the reply onto HistoryMsgResponse, and its list is
                            // copied into a new ArrayList before it is appended to MessageHistory.
                            HistoryMsgResponse historyMsgResponse = fromJson(jsonObject.toString(), HistoryMsgResponse.class);
                            ArrayList historyMsgArray = new ArrayList<>(historyMsgResponse.getHistoryMsg());
                            MessageHistory.getInstance().addMessages(historyMsgArray);
                            break;
                        case 1611:
                            if (fragment != null &&
                                    fragment instanceof EventFragment) {
                                ((EventFragment) fragment).showResult(jsonArray.getJSONObject(i));
                            } else {
                                if (fragment != null &&
                                        (fragment == null || fragment instanceof EventFragment)) {

                                } else {
                                    // Assigning the new EventFragment to the local variable means
                                    // later entries in the same batch are routed to it instead of
                                    // to the fragment that was on screen at the start.
                                    fragment = EventFragment.newInstance(childScreenType);
                                    if (fragment != null) {
                                        getSupportFragmentManager().beginTransaction().replace(R.id.containerAction, fragment, "event_news").commit();
                                    }

                                }
                            }

                            break;
                        case 1612:
                            // "content" is read before "title", and both must be present before
                            // the detail dialog is built.
                            String body = jsonObject.getString("content");
                            String title = jsonObject.getString("title");
                            EventDetailDialog eventDetailDialog = EventDetailDialog.newInstance(title, body);
                            FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
                            fr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            // Added over the whole content view with a back stack entry, so back
                            // closes the detail first.
                            fr.add(android.R.id.content, eventDetailDialog, "event_detail").addToBackStack(null).commit();
                            break;
                        case 1801:

                            String giftMessage = jsonObject.getString("msg");

                            showSuccessDialog("Qu\u00e0 T\u1eb7ng", giftMessage);
                            // Gift responses 1801 and 1810 show the message first and then store
                            // the balance from key "30" through setCash. If that key is missing,
                            // the dialog has already been shown by the time the exception stops
                            // the batch.
                            long giftCash = jsonObject.getLong("30");
                            taltenor.play.com.bom.manager.UserManager.getInstance().setCash(giftCash);

                            break;
                        case 1810:

                            // Same flow as 1801: the message is shown first, then the balance from
                            // key "30" is stored.
                            String rewardMessage = jsonObject.getString("msg");
                            showSuccessDialog("Qu\u00e0 T\u1eb7ng", rewardMessage);
                            long rewardCash = jsonObject.getLong("30");
                            taltenor.play.com.bom.manager.UserManager.getInstance().setCash(rewardCash);

                            break;

                    }

                } else {
                    // An entry whose code is not 1 only shows its "msg", and only when that key
                    // exists; it is never routed by mid.
                    if (jsonArray.getJSONObject(i).has("msg")) {
                        showSuccessDialog("", jsonArray.getJSONObject(i).getString("msg"));
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever fragment currently occupies containerAction, or null when nothing has been
     * committed there.
     */
    private Fragment getContainerFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.containerAction);
    }

    /**
     * The following base-class response callbacks are left empty, so those kinds of reply have no
     * effect on this screen.
     */
    @Override
    public void handleResponseF(JSONObject object) {

    }

    @Override
    public void handleResponseG(JSONObject object) {

    }

    @Override
    public void handleResponseH(JSONObject object) {

    }

    @Override
    public void handleResponseI(JSONObject object) {

    }

    @Override
    public void handleRoomList(JSONObject object) {

    }

    @Override
    public void handleMatchCreate(JSONObject object) {

    }

    @Override
    public void handleResponseC(JSONObject object) {

    }

    /**
     * The settings menu item is reported as handled without doing anything; every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getGameName() {
        return "";
    }

    /**
     * Does nothing when AppInviteDialog.canShow() returns false. Otherwise it builds invite
     * content from AppConfig.facebookUrl and the preview string resource, and registers
     * InvitationCallback on the shared facebookCallbackManager so the result is delivered back.
     */
    @Override
    public void onInvite() {
        if (AppInviteDialog.canShow()) {
            String url = AppConfig.facebookUrl;
            String titleLink = getString(R.string.preview_image_fb);
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(url)
                    .setPreviewImageUrl(titleLink)
                    .build();

            AppInviteDialog appInviteDialog = new AppInviteDialog(this);
            appInviteDialog.registerCallback(facebookCallbackManager, new InvitationCallback(this));
            appInviteDialog.show(content);
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the badge update runs on that
     * thread's next loop pass rather than inside the listener call itself.
     */
    @Override
    public void onChanged() {
        new Handler().post(new UnreadBadgeUpdater(this));
    }
}
