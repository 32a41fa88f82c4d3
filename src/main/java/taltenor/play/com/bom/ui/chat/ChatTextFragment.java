/*
 * Shows the preset chat phrases from a string-array resource in a grid and sends a tapped phrase
 * as a room message. The room id travels through the fragment arguments into roomId in onCreate,
 * and ChatTextClickListener reads that field when a phrase is tapped.
 */
package taltenor.play.com.bom.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import taltenor.play.com.bom.ui.adapter.ChatTextAdapter;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class ChatTextFragment extends ServiceFragment {

    private GridView gridText;
    private ChatTextAdapter adapter;
    /**
     * Stays 0 when no arguments were set; read by ChatTextClickListener.
     */
    int roomId;

    public static ChatTextFragment newInstance(int roomId) {
        ChatTextFragment fragment = new ChatTextFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same array feeds both the adapter, as Strings, and the click listener, as raw
        // CharSequences, so a grid position picks the same phrase in each.
        CharSequence[] charSequences = getActivity().getResources().getTextArray(R.array.chat_text);
        ArrayList<String> strings = new ArrayList<>();
        for (CharSequence charSequence : charSequences) {
            strings.add(charSequence.toString());
        }

        gridText = (GridView) getView().findViewById(R.id.gvChatText);
        adapter = new ChatTextAdapter(getActivity(), R.layout.item_chat_text, strings);
        gridText.setAdapter(adapter);
        gridText.setOnItemClickListener(new ChatTextClickListener(this, charSequences));
    }
}
