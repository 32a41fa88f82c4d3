/*
 * Shows the chat panel for a game room. It has a history list built from the ChatItem list passed
 * in the arguments, a text field, and an emoticon ViewPager whose pages come from TabPagerAdapter
 * for the room id. Taps go through one onClick switch, which trades the soft keyboard against the
 * pager, swaps the emoticon button icon, and either sends the typed text as a room chat request or
 * hides the fragment tagged "Chatingame". Outgoing requests are wrapped in an Intent and started
 * on IVipService. Incoming messages reach showChatMessage, which flashes them on a label that
 * HideLabelTask hides 600 ms later.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.service.ServiceAlarmUtils;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class ChatMainFragment extends BaseDialog implements View.OnClickListener {
    private ListView chatHistoryList;
    private ViewPager emoticonPager;
    /**
     * Package-private so ChatPageChangeListener can swap its icon when the pager page changes.
     */
    ImageView emoticonButton;
    private ImageView textButton;
    private EditText contentInput;
    private TextView sendButton;
    /**
     * Package-private so HideLabelTask can hide it once the delay runs out.
     */
    TextView historyLabel;
    private taltenor.play.com.bom.ui.adapter.TabPagerAdapter emoticonAdapter;
    private taltenor.play.com.bom.ui.adapter.ChatAdapter historyAdapter;
    /**
     * Handed to ChatAdapter in onViewCreated; the else branch in onCreate supplies an empty list,
     * so the adapter still gets a list when no arguments were set.
     */
    private ArrayList<ChatItem> chatItems;
    private InputMethodManager inputMethodManager;
    /**
     * Read from the arguments; it stays 0 when none were set. It is passed both to every
     * TabPagerAdapter built here and to sendRoomChat.
     */
    private int roomId;

    /**
     * Values go through the arguments Bundle so the system can restore them if it recreates the
     * fragment; the keys "roomId" and "list_data" must match the reads in onCreate.
     */
    public static ChatMainFragment newInstance(int roomId, ArrayList<ChatItem> items) {
        ChatMainFragment fragment = new ChatMainFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        args.putParcelableArrayList("list_data", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            chatItems = getArguments().getParcelableArrayList("list_data");
        } else {
            chatItems = new ArrayList<>();
        }
        // Cached once, which needs getActivity() to be non-null at onCreate. onViewCreated and
        // every onClick branch except close use it to show or hide the keyboard.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatHistoryList = (ListView) getView().findViewById(R.id.lvChatHistory);
        emoticonPager = (ViewPager) getView().findViewById(R.id.vpChat);
        emoticonButton = (ImageView) getView().findViewById(R.id.btnChatEmoticon);
        textButton = (ImageView) getView().findViewById(R.id.btnChatText);
        contentInput = (EditText) getView().findViewById(R.id.edChatContent);
        sendButton = (TextView) getView().findViewById(R.id.btnChatSend);
        historyLabel = (TextView) getView().findViewById(R.id.tvHisoryChat);

        // The third constructor argument is an empty string here, while PrivateChatFragment passes
        // the partner name in that slot and 0 as the id.
        emoticonAdapter = new taltenor.play.com.bom.ui.adapter.TabPagerAdapter(getFragmentManager(), roomId, "");
        emoticonPager.setAdapter(emoticonAdapter);
        historyAdapter = new taltenor.play.com.bom.ui.adapter.ChatAdapter(getActivity(), R.layout.item_hr_chat, chatItems);
        chatHistoryList.setAdapter(historyAdapter);
        sendButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        // Focus and the keyboard open at once, so the user can type without first tapping the
        // field.
        contentInput.requestFocus();
        inputMethodManager.showSoftInput(contentInput, 0);
        contentInput.setOnClickListener(this);
        emoticonPager.addOnPageChangeListener(new ChatPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the five ids wired in onViewCreated reach this switch; any other id matches no case
        // and does nothing.
        switch (v.getId()) {
            // Closes by hiding the fragment tagged "Chatingame". If it is not added, an empty
            // transaction is committed.
            case R.id.btnClose:
                // Hide the in-game chat fragment if it is showing
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("Chatingame");
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (prev != null && prev.isAdded()) {
                    ft.hide(prev);
                }
                ft.commit();
                break;
            case R.id.btnChatEmoticon:
                // The keyboard is hidden before the pager is shown so the two do not compete for
                // the screen. If the icon fails to load, the error is only printed and the old
                // icon stays.
                inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion_select, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emoticonPager.setVisibility(View.VISIBLE);
                // A new adapter is built on every tap instead of reusing emoticonAdapter. Page 0
                // is the page on which ChatPageChangeListener shows the selected icon.
                emoticonAdapter = new taltenor.play.com.bom.ui.adapter.TabPagerAdapter(getFragmentManager(), roomId, "");
                emoticonPager.setAdapter(emoticonAdapter);
                emoticonPager.setCurrentItem(0);
                break;
            // The text button opens the same pager on page 1 and puts the emoticon button back to
            // its plain icon.
            case R.id.btnChatText:
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                emoticonPager.setVisibility(View.VISIBLE);
                emoticonAdapter = new taltenor.play.com.bom.ui.adapter.TabPagerAdapter(getFragmentManager(), roomId, "");
                emoticonPager.setAdapter(emoticonAdapter);
                emoticonPager.setCurrentItem(1);
                break;
            // Tapping the input field sets the pager to GONE and brings the keyboard back, so only
            // one of them is on screen.
            case R.id.edChatContent:
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputMethodManager.showSoftInput(contentInput, 0);
                emoticonPager.setVisibility(View.GONE);
                break;
            // The keyboard is hidden and the icon reset first, whether or not anything is sent.
            case R.id.btnChatSend:
                inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                try {
                    emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_emotion, "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Text is sent only if it is non-empty. For example, typing "hi" in room 5 sends
                // sendRoomChat("hi", 5) and then clears the field. TextUtils.isEmpty is false for
                // text made only of spaces, so such text is sent as well.
                if (!TextUtils.isEmpty(contentInput.getText().toString())) {
                    sendVipRequest(GameRequests.sendRoomChat(contentInput.getText().toString(), roomId).toString());
                    contentInput.setText("");
                } else {
                    // Nothing to send: close the chat instead
                    Fragment ftag = getActivity().getSupportFragmentManager().findFragmentByTag("Chatingame");
                    FragmentTransaction fta = getActivity().getSupportFragmentManager().beginTransaction();
                    if (ftag != null && ftag.isAdded()) {
                        fta.hide(ftag);
                    }
                    fta.commit();
                }
                break;
        }
    }

    /**
     * Each request string goes into the extras under the key "response", with a fixed action, and
     * MoneyFormatter.prepareServiceIntent processes the intent before startService. getActivity()
     * must be non-null, so the fragment has to be attached when anything is sent.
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
     * Shows only the newest message, on historyLabel. If data exactly matches an emoticon name,
     * the label loses its text and takes that emoticon's icon as background: the name at index 3
     * picks ecomIcons[3]. Any other data is shown as text over the talkbg background.
     */
    public void showChatMessage(String user, String data) {
        Log.e("onChatListener", "onChatListener " + user);
        ChatItem chat = new ChatItem(user, data);
        historyLabel.setVisibility(View.VISIBLE);
        if (IconResources.getEmoticonNames().contains(data)) {
            historyLabel.setText("");
            historyLabel.setBackgroundResource(IconResources.ecomIcons[IconResources.getEmoticonNames().indexOf(data)]);
        } else {
            historyLabel.setBackgroundResource(R.drawable.talkbg);
            historyLabel.setText(data);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread. Each call posts its own hide. With two messages 400 ms apart,
        // the first timer hides the label 200 ms after the second message appears.
        new Handler().postDelayed(new HideLabelTask(this), 600);
    }


}
