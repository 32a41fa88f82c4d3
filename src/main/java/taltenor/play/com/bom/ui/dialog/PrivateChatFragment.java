/*
 * Runs a private chat panel: a list of conversation partners beside the history of the selected
 * one. Every message, whether from the arguments at start-up or later through showChatMessage, is
 * filed in historyByUser by sender. A message the local user sent is filed under the current
 * partner instead, and a new sender gets a row in the user list. The history list shows only
 * messages between the local user and partnerName. UserItemClickListener swaps it to another
 * partner's thread and requests player info for that partner's stored messages. Sends go to
 * IVipService as private chat requests, and the close button pops the back stack.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.MessageHistory;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateChatFragment extends BaseDialog implements View.OnClickListener {
    private ListView historyList;
    private ListView userList;
    private ViewPager emoticonPager;
    ImageView emoticonButton;
    private EditText contentInput;
    private TextView sendButton;
    private FrameLayout chatContainer;
    private LinearLayout chatPanel;
    private taltenor.play.com.bom.ui.adapter.TabPagerAdapter emoticonAdapter;
    /**
     * Package-private, like historyByUser and userNames, so UserItemClickListener can swap the
     * thread on show.
     */
    taltenor.play.com.bom.ui.adapter.ChatAdapter historyAdapter;
    private taltenor.play.com.bom.ui.adapter.NameAdapter userAdapter;
    private ArrayList<ChatItem> chatItems;
    /**
     * Starts from "destUser" and changes through setPartnerName when a row is picked. It is the
     * recipient of every send and the key under which the local user's own messages are filed.
     */
    private String partnerName;
    private InputMethodManager inputMethodManager;

    /**
     * One message list per conversation, keyed by the other person's name, each in arrival order.
     * UserItemClickListener passes these lists to replaceItems.
     */
    HashMap<String, ArrayList<ChatItem>> historyByUser = new HashMap<>();
    /**
     * The list passed to NameAdapter. UserItemClickListener reads names from it by the tapped row
     * position, so it must stay in the same order as the rows on screen.
     */
    ArrayList<String> userNames = new ArrayList<>();

    public static PrivateChatFragment newInstance(String userName, ArrayList<ChatItem> items) {
        PrivateChatFragment fragment = new PrivateChatFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list_data", items);
        args.putString("destUser", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chatItems = getArguments().getParcelableArrayList("list_data");
            partnerName = getArguments().getString("destUser");

        } else {
            chatItems = new ArrayList<ChatItem>();
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_private_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chatPanel = (LinearLayout) getView().findViewById(R.id.linearLayout7);
        chatContainer = (FrameLayout) getView().findViewById(R.id.containerChat);
        historyList = (ListView) getView().findViewById(R.id.lvChatHistory);
        userList = (ListView) getView().findViewById(R.id.lvChatUser);
        emoticonPager = (ViewPager) getView().findViewById(R.id.vpChat);
        emoticonButton = (ImageView) getView().findViewById(R.id.btnChatEmoticon);
        contentInput = (EditText) getView().findViewById(R.id.edChatContent);
        sendButton = (TextView) getView().findViewById(R.id.btnChatSend);
        // With no earlier messages, start the user list with the chat partner, and their thread
        // empty so that their first message files under that row
        if (chatItems.size() <= 0) {
            userNames.add(partnerName);
            historyByUser.put(partnerName, new ArrayList<ChatItem>());
        }
        // The adapter gets id 0 and the partner name, and each emoticon tap builds it again with
        // the same values.
        emoticonAdapter = new taltenor.play.com.bom.ui.adapter.TabPagerAdapter(getFragmentManager(), 0, partnerName);
        emoticonPager.setAdapter(emoticonAdapter);
        // The history adapter starts empty; the replay loop below fills it with only the messages
        // that pass the filter in showChatMessage.
        historyAdapter = new taltenor.play.com.bom.ui.adapter.ChatAdapter(GameApplication.getContext(), R.layout.item_hr_chat, new ArrayList<ChatItem>());
        historyList.setAdapter(historyAdapter);
        userAdapter = new taltenor.play.com.bom.ui.adapter.NameAdapter(GameApplication.getContext(), R.layout.item_user_chat, userNames);
        userList.setAdapter(userAdapter);
        sendButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        // The emoticon container starts hidden; the emoticon button shows it and a tap on the
        // input hides it again.
        chatContainer.setVisibility(View.GONE);
        contentInput.requestFocus();
        inputMethodManager.showSoftInput(contentInput, 0);
        contentInput.setOnClickListener(this);
        emoticonPager.addOnPageChangeListener(new PrivatePageChangeListener(this));
        userList.setOnItemClickListener(new UserItemClickListener(this));
        // Replayed only after every adapter exists, because showChatMessage writes to
        // historyAdapter and userAdapter. For example, start-up items from "A", "B", "A", none
        // from the local user, give the rows A and B with two messages and one.
        for (ChatItem item : chatItems) {
            showChatMessage(item.getUserName(), item.getData());
        }
    }

    /**
     * For each stored message from that sender in MessageHistory, sends a player-info request
     * built from the message id. A sender with three stored messages causes three requests;
     * nothing here reads the replies.
     */
    final void loadHistory(String partnerName) {
        for (HistoryMsg msg : MessageHistory.getInstance().getMessagesBySender(partnerName)) {
            sendVipRequest(GameRequests.getPlayerInfo(msg.getId()).toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // Close pops the fragment back stack rather than hiding a tagged fragment.
                getFragmentManager().popBackStack();
                break;
            // Hides the keyboard, shows the selected icon, reveals the container and jumps a
            // freshly built pager to page 0.
            case R.id.btnChatEmoticon:
                inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion_select, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chatContainer.setVisibility(View.VISIBLE);
                emoticonAdapter = new taltenor.play.com.bom.ui.adapter.TabPagerAdapter(getFragmentManager(), 0, partnerName);
                emoticonPager.setAdapter(emoticonAdapter);
                emoticonPager.setCurrentItem(0);
                break;
            // A tap on the input brings back the plain icon and the keyboard and hides the
            // emoticon container.
            case R.id.edChatContent:
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputMethodManager.showSoftInput(contentInput, 0);
                chatContainer.setVisibility(View.GONE);
                break;
            // Only non-empty text is sent, always to the current partner: "hi" with partner "P"
            // sends sendPrivateChat("hi", "P"). Empty input does nothing here, and the keyboard is
            // left as it is.
            case R.id.btnChatSend:
                if (!TextUtils.isEmpty(contentInput.getText().toString())) {
                    sendVipRequest(GameRequests.sendPrivateChat(contentInput.getText().toString(), partnerName).toString());
                    contentInput.setText("");
                }
                break;

        }
    }

    /**
     * Same service hand-off as the room chat: the request goes in the extras under "response", and
     * the fragment must be attached for getActivity() to start the service.
     */
    @Override
    protected void sendVipRequest(String request) {
        Intent intent = new Intent(GameApplication.getContext(), IVipService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putString("response", request);
        intent.putExtras(bundle);
        getActivity().startService(MoneyFormatter.prepareServiceIntent(GameApplication.getContext(), intent));
        Log.e("SERVICE", "SERVICE " + ServiceAlarmUtils.isServiceRunning(GameApplication.getContext(), IVipService.class));

    }

    /**
     * UserManager must already hold user info, since its name is read on every call. Only messages
     * from partnerName or from the local user go into the visible history; all others are still
     * filed below.
     */
    public void showChatMessage(String user, String data) {
        Log.e("onChatListener", "onChatListener " + user);
        ChatItem chat = new ChatItem(user, data);
        if (user.equals(partnerName) || user.equals(UserManager.getInstance().getUserInfo().getName())) {
            historyAdapter.add(chat);
            Log.e("onChatListener", "onChatListener 1" + user);
        }
        // Own messages are filed under the current partner, others under their sender
        if (user.equals(UserManager.getInstance().getUserInfo().getName())) {
            // The local user's messages never add a row. With partner "P", sending "x" appends to
            // P's list, or creates it if P had none.
            if (historyByUser.keySet().contains(getPartnerName())) {
                ArrayList<ChatItem> messages = historyByUser.get(getPartnerName());
                messages.add(chat);
                historyByUser.put(getPartnerName(), messages);
                Log.e("onChatListener", "onChatListener 2" + messages.size() + "  " + historyAdapter.getCount());

            } else {
                ArrayList<ChatItem> messages = new ArrayList<>();
                messages.add(chat);
                historyByUser.put(getPartnerName(), messages);
                Log.e("onChatListener", "onChatListener 3" + user);

            }
        } else {
            // A first message from a new sender creates that sender's list and adds one row; later
            // messages only append. A partner pre-seeded with an empty list at start-up therefore
            // never gets a second row.
            if (historyByUser.keySet().contains(chat.getUserName())) {
                ArrayList<ChatItem> messages = historyByUser.get(chat.getUserName());
                messages.add(chat);
                historyByUser.put(chat.getUserName(), messages);
                Log.e("onChatListener", "onChatListener 4" + user);
            } else {
                ArrayList<ChatItem> messages = new ArrayList<>();
                messages.add(chat);
                historyByUser.put(chat.getUserName(), messages);
                userAdapter.add(chat.getUserName());
                Log.e("onChatListener", "onChatListener 5" + user);

            }

        }
    }

    public String getPartnerName() {
        return partnerName;
    }

    /**
     * Redirects later sends and the filing of own messages, but does not refresh the shown
     * history; UserItemClickListener calls replaceItems before this.
     */
    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }
}
