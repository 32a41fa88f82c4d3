/*
 * Shows the result of one match held in a BauCuaMatchInfo: the match number, the current user's
 * own money on each of the six pots, that user's winnings with the configured currency, and up to
 * three result icons built from a '#'-separated card string. The match must come through
 * newInstance, since onCreate reads it back from the arguments and onViewCreated uses it without a
 * null check. The host activity has to implement ShowResultListener; onAttach keeps it, and the
 * result checkbox forwards each toggle to it. The close button removes the fragment registered
 * under dialogTag.
 */
package taltenor.play.com.bom.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BauCuaResultDialog extends android.support.v4.app.DialogFragment implements View.OnClickListener {
    /**
     * The tag the dialog must be shown under. onClick looks the fragment up by this tag to remove
     * it, so a dialog shown with another tag does not close from its button.
     */
    public static String dialogTag = "bc_result";


    private TextView matchNumText;
    private TextView dateText;
    private TextView fishText;
    private TextView crabText;
    private TextView roosterText;
    private TextView deerText;
    private TextView shrimpText;
    private TextView gourdText;
    private ImageView card1Image;
    private ImageView card2Image;
    private ImageView card3Image;
    private TextView totalMoneyText;
    private CheckBox showResultCheckBox;

    /**
     * Read from the arguments in onCreate. It is null if the dialog was built without newInstance,
     * and then onViewCreated fails.
     */
    private BauCuaMatchInfo matchInfo;

    public static BauCuaResultDialog newInstance(BauCuaMatchInfo historyItem) {
        BauCuaResultDialog fragment = new BauCuaResultDialog();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putParcelable("datass", historyItem);
        fragment.setArguments(args);
        return fragment;
    }

    public BauCuaResultDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchInfo = getArguments().getParcelable("datass");
        }
    }

    /**
     * Set in onAttach from the host activity and used by ResultCheckListener. It stays null until
     * the dialog is attached.
     */
    ShowResultListener resultListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ShowResultListener.
        resultListener = (ShowResultListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bau_cua_result_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view also gets this listener, but onClick has no case for it, so a tap there is
        // taken and ignored.
        getView().findViewById(R.id.root).setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        matchNumText = (TextView) getView().findViewById(R.id.tvStt);
        dateText = (TextView) getView().findViewById(R.id.tvDate);
        fishText = (TextView) getView().findViewById(R.id.tvCa);
        crabText = (TextView) getView().findViewById(R.id.tvCua);
        roosterText = (TextView) getView().findViewById(R.id.tvGa);
        deerText = (TextView) getView().findViewById(R.id.tvHuou);
        shrimpText = (TextView) getView().findViewById(R.id.tvTom);
        gourdText = (TextView) getView().findViewById(R.id.tvBau);
        totalMoneyText = (TextView) getView().findViewById(R.id.tvTotalMoney);
        card1Image = (ImageView) getView().findViewById(R.id.ivR1);
        card2Image = (ImageView) getView().findViewById(R.id.ivR2);
        card3Image = (ImageView) getView().findViewById(R.id.ivR3);
        showResultCheckBox = (CheckBox) getView().findViewById(R.id.cbShowResult);

        matchNumText.setText(matchInfo.getMatchNum() + "");

        // Pot ids 1 to 6 are fish, crab, rooster, deer, shrimp and gourd. This is the same
        // numbering showCards uses for the result icons.
        fishText.setText(matchInfo.getPotXD(1).getMyMoney() + "");
        crabText.setText(matchInfo.getPotXD(2).getMyMoney() + "");
        roosterText.setText(matchInfo.getPotXD(3).getMyMoney() + "");
        deerText.setText(matchInfo.getPotXD(4).getMyMoney() + "");
        shrimpText.setText(matchInfo.getPotXD(5).getMyMoney() + "");
        gourdText.setText(matchInfo.getPotXD(6).getMyMoney() + "");

        // The winnings are those of the player entry whose id matches the logged-in user.
        long winVal = matchInfo.getPlayerFromID(UserManager.getInstance().getUserInfo().getId()).getWinMoney();
        totalMoneyText.setText(winVal + " " + ConfigManager.getInstance().getConfig().getCurrency());

        // For example, cards "3#1#6" splits into three entries and shows rooster, fish and gourd
        // in slots 0, 1 and 2.
        showCards(matchInfo.getCards().trim().split("#"));

        showResultCheckBox.setOnCheckedChangeListener(new ResultCheckListener(this));

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss");

        // Shows the date and time at which the view is built, not a time stored in the match. The
        // kk pattern gives hours 1 to 24.
        String formatText = dateFormat.format(new Date()) + "\n" + timeFormat.format(new Date());
        dateText.setText(formatText);

    }

    /**
     * Passes each check change of the result checkbox to the host's ShowResultListener.
     */
    class ResultCheckListener implements CompoundButton.OnCheckedChangeListener {
        final BauCuaResultDialog dialog;

        ResultCheckListener(BauCuaResultDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            dialog.resultListener.onShowResultToggled(isChecked);
        }
    }

    /**
     * Maps each entry's number from 1 to 6 to its icon and loads it into the slot at that entry's
     * index. Other numbers leave that slot as laid out.
     */
    private void showCards(String[] cardList) {
        if (cardList != null && cardList.length > 0) {
            // One try covers the whole loop, so a non-numeric entry stops it and the slots after
            // it keep their layout image. An empty card string splits to one empty entry and loads
            // nothing.
            try {
                for (int i = 0; i < cardList.length; i++) {
                    int c = Integer.parseInt(cardList[i]);
                    switch (c) {
                        case 1:
                            loadCardImage(i, R.raw.icon_bc_history_ca);
                            break;
                        case 2:
                            loadCardImage(i, R.raw.icon_bc_history_cua);
                            break;
                        case 3:
                            loadCardImage(i, R.raw.icon_bc_history_ga);
                            break;
                        case 4:
                            loadCardImage(i, R.raw.icon_bc_history_huou);
                            break;
                        case 5:
                            loadCardImage(i, R.raw.icon_bc_history_tom);
                            break;
                        case 6:
                            loadCardImage(i, R.raw.icon_bc_history_bau);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * slot is the image slot. Only 0, 1 and 2 map to an ImageView; a higher slot is decoded but
     * never shown. cardResId is a raw resource id.
     */
    private void loadCardImage(int slot, int cardResId) {
        try {
            // If loading fails, the exception is printed and the slot keeps its current image.
            Bitmap cardBitmap = BitmapLoader.loadBitmap(getContext(), cardResId, "add118@fpsMTRG");
            switch (slot) {
                case 0:
                    card1Image.setImageBitmap(cardBitmap);
                    break;
                case 1:
                    card2Image.setImageBitmap(cardBitmap);
                    break;
                case 2:
                    card3Image.setImageBitmap(cardBitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Looks the dialog up by dialogTag and removes it in a new transaction. If nothing
                // is registered under that tag, nothing happens.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(dialogTag);
                if (prev != null) {
                    android.support.v4.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                }
                break;
        }
    }

}
