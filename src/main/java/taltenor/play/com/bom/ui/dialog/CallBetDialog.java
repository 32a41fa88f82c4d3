/*
 * Bet-amount dialog. newInstance puts the limits into the arguments. onCreate reads them back and,
 * for a raise, caps the top amount at the user's cash. onViewCreated sets up a seek bar whose
 * progress is the amount above minBet. The plus and minus buttons move the bar by one minBet, and
 * onProgressChanged keeps selectedMoney in step. The call buttons hand an amount to the host's
 * CountdownListener and close the dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.view.CountdownListener;

import ick.Rikgame.rickvi2017.R;

/**
 * Amount picker for a raise (Xì Tố, Liêng) or the dealer's "Chẵn Thừa"/"Lẻ Thừa" sale (type 2/1).
 * The chosen amount goes to the host activity's CountdownListener under the pressed button's id.
 */
public class CallBetDialog extends BaseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Lowest amount offered; also the step of the plus and minus buttons.
     */
    private long minBet;
    /**
     * Highest amount; after onCreate it is also exactly what the call-all button sends.
     */
    private long maxMoney;
    /**
     * Negative for a raise, which caps maxMoney by cash; 2 and 1 pick the two sale titles.
     */
    private int type;
    /**
     * Starts at minBet and becomes minBet plus the seek bar progress after each progress change.
     */
    private long selectedMoney;
    /**
     * Host activity seen as a CountdownListener; stays null if the host does not implement it, and
     * the call buttons then only close.
     */
    private CountdownListener listener;
    private Animation clickAnimation;

    private SeekBar moneySeekBar;
    private TextView selectedMoneyText;

    /**
     * Arguments survive the fragment being recreated, so the limits are read back in onCreate
     * instead of being passed to a constructor.
     */
    public static CallBetDialog newInstance(int gameId, long minBet, long maxMoney, int type) {
        CallBetDialog dialog = new CallBetDialog();
        Bundle args = new Bundle();
        args.putLong("call_min_bet", minBet);
        args.putLong("call_max_money", maxMoney);
        args.putInt("call_type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a CountdownListener throws here; the exception is printed and
            // listener keeps null.
            listener = (CountdownListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            minBet = getArguments().getLong("call_min_bet");
            maxMoney = getArguments().getLong("call_max_money");
            type = getArguments().getInt("call_type");
            // Example: minBet 100, cash 1000 and maxMoney 5000 give min(5000, 900) = 900. Cash
            // below minBet gives 0.
            if (type < 0) {
                // A raise is paid on top of the minimum bet out of the cash, so it is capped at the cash less that bet.
                maxMoney = Math.min(maxMoney, Math.max(0, UserManager.getInstance().getUserInfo().getCash() - minBet));
            }
        }
        // Loaded once here and reused by every button in onClick.
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A touch outside does not close the dialog, so it ends through its own buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_chanle_thua_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedMoneyText = (TextView) view.findViewById(R.id.tvLiengCallMoney);
        moneySeekBar = (SeekBar) view.findViewById(R.id.sbMoney);

        view.findViewById(R.id.btnDialogCall).setOnClickListener(this);
        view.findViewById(R.id.btnDialogCallAll).setOnClickListener(this);
        view.findViewById(R.id.btnLiengCallClose).setOnClickListener(this);
        view.findViewById(R.id.btnCallTru).setOnClickListener(this);
        view.findViewById(R.id.btnCallPlus).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tvCLTitle)).setText(type == 2 ? "Chẵn Thừa" : type == 1 ? "Lẻ Thừa" : "Tố");
        ((TextView) view.findViewById(R.id.tvCLMoney)).setText(String.format("%s %s", MoneyFormatter.formatMoney(maxMoney), ConfigManager.getInstance().getConfig().getCurrency()));

        // Progress is the offset above minBet, as in ChanleThuaDialog.
        selectedMoney = minBet;
        selectedMoneyText.setText(MoneyFormatter.formatMoney(selectedMoney));
        // Example: minBet 100 and maxMoney 900 give a range of 0..800, that is, amounts 100..900.
        // When maxMoney is below minBet, the range is 0 and only minBet can be chosen.
        moneySeekBar.setMax((int) Math.max(0, maxMoney - minBet));
        moneySeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(clickAnimation);
        switch (view.getId()) {
            case R.id.btnCallTru:
                // One step is one minimum bet; the seek bar clamps the progress to its range.
                moneySeekBar.setProgress(moneySeekBar.getProgress() - (int) minBet);
                break;
            case R.id.btnCallPlus:
                // Example: progress 0 with minBet 100 becomes 100, which onProgressChanged turns
                // into an amount of 200.
                moneySeekBar.setProgress(moneySeekBar.getProgress() + (int) minBet);
                break;
            // Sends the seek-bar amount under this button's id, so the host can tell it apart from
            // call-all.
            case R.id.btnDialogCall:
                if (listener != null) {
                    listener.onCountdownTick(R.id.btnDialogCall, selectedMoney);
                }
                dismiss();
                break;
            case R.id.btnDialogCallAll:
                // Sends maxMoney whatever the seek bar shows.
                if (listener != null) {
                    listener.onCountdownTick(R.id.btnDialogCallAll, maxMoney);
                }
                dismiss();
                break;
            case R.id.btnLiengCallClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for the plus and minus buttons' setProgress alike, so the amount
        // and its label follow either.
        selectedMoney = minBet + progress;
        selectedMoneyText.setText(MoneyFormatter.formatMoney(selectedMoney));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
