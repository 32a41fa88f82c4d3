/*
 * Lets the player pick an amount for a Chanle bet and send it as a match move. newInstance stores
 * the cap, minimum, bet type, user id and match id in the arguments, and onCreate reads them back.
 * onViewCreated sizes the seek bar so that its progress is the amount above minBet. The seek bar
 * (through ChanleSeekBarListener) and the plus and minus buttons both update selectedMoney, which
 * the call button sends via sendVipRequest before closing. minBet, selectedMoney and
 * liengCallMoneyText are package-private because ChanleSeekBarListener uses them.
 */
package taltenor.play.com.bom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class ChanleThuaDialog extends BaseDialog implements OnClickListener {
    /**
     * The upper limit for the amount; onViewCreated lowers it further to the user's cash when that
     * is smaller.
     */
    private long betMoney;
    long minBet;
    private int betType;
    private TextView moneyText;
    private SeekBar moneySeekBar;
    private Animation clickAnimation;

    private TextView callButton;
    private TextView callAllButton;
    private TextView titleText;
    TextView liengCallMoneyText;
    /**
     * The amount the call button sends. It is set to minBet once the view is built, then changed
     * by the buttons and the seek bar.
     */
    long selectedMoney = 0;


    private long uid;
    private long matchId;

    public static ChanleThuaDialog newInstance(long minMoney, long betMoney, int betType, long uid, long matchId) {
        ChanleThuaDialog fragment = new ChanleThuaDialog();
        Bundle args = new Bundle();
        args.putLong("chanlethua_money", betMoney);
        args.putInt("chanlethua_type", betType);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchId);
        args.putLong("chanlethua_money_minbet", minMoney);
        fragment.setArguments(args);
        return fragment;
    }

    public ChanleThuaDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            betMoney = getArguments().getLong("chanlethua_money");
            minBet = getArguments().getLong("chanlethua_money_minbet");
            betType = getArguments().getInt("chanlethua_type");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
        }
        // Loaded once here and started on every clicked view in onClick.
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Touches outside the dialog do not close it; it shows without a title bar on a
        // transparent background.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_chanle_thua_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        liengCallMoneyText = (TextView) getView().findViewById(R.id.tvLiengCallMoney);
        callButton = (TextView) getView().findViewById(R.id.btnDialogCall);
        callAllButton = (TextView) getView().findViewById(R.id.btnDialogCallAll);
        titleText = (TextView) getView().findViewById(R.id.tvCLTitle);
        moneyText = (TextView) getView().findViewById(R.id.tvCLMoney);
        moneySeekBar = (SeekBar) getView().findViewById(R.id.sbMoney);

        getView().findViewById(R.id.btnDialogCall).setOnClickListener(this);
        getView().findViewById(R.id.btnDialogCallAll).setOnClickListener(this);
        getView().findViewById(R.id.btnLiengCallClose).setOnClickListener(this);
        getView().findViewById(R.id.btnCallTru).setOnClickListener(this);
        getView().findViewById(R.id.btnCallPlus).setOnClickListener(this);

        moneyText.setText(String.format("%s %s", MoneyFormatter.formatMoney(betMoney), ConfigManager.getInstance().getConfig().getCurrency()));
        selectedMoney = minBet;
        liengCallMoneyText.setText(MoneyFormatter.formatMoney(selectedMoney));
        // The amount goes up to the user's cash, capped at betMoney; progress counts from minBet,
        // so the seek bar's maximum is that cap less minBet.
        long savedMoney = UserManager.getInstance().getUserInfo().getCash();
        if (savedMoney > betMoney) {
            savedMoney = betMoney;
        }
        // For example, cash 50000, betMoney 20000 and minBet 5000 give a cap of 20000 and a seek
        // bar maximum of 15000.
        moneySeekBar.setMax((int) (savedMoney - minBet));
        moneySeekBar.setOnSeekBarChangeListener(new ChanleSeekBarListener(this));

        // The type picks the title here and is also sent with the move. Any other type keeps the
        // layout's title.
        switch (betType) {
            case 1:
                titleText.setText("Lẻ Thừa");
                break;
            case 2:
                titleText.setText("Chẵn Thừa");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(clickAnimation);
        switch (view.getId()) {
            // Steps down 1000 per press while the amount is above minBet, moving the bar to match.
            case R.id.btnCallTru:
                long lowerMoney = selectedMoney;
                if (lowerMoney > minBet) {
                    lowerMoney -= 1000L;
                    selectedMoney = lowerMoney;
                    moneySeekBar.setProgress((int) (lowerMoney - minBet));
                }
                break;
            case R.id.btnCallPlus:
                long higherMoney = selectedMoney;
                // Adds 1000 per press, up to the seek bar's top: betMoney or the cash below it.
                long topMoney = minBet + moneySeekBar.getMax();
                if (higherMoney < topMoney) {
                    higherMoney += 1000L;
                    if (higherMoney >= topMoney) {
                        higherMoney = topMoney;
                    }
                    selectedMoney = higherMoney;
                    moneySeekBar.setProgress((int) (higherMoney - minBet));
                }
                break;
            case R.id.btnDialogCall:
                // Sends selectedMoney together with betType for this user and match, then closes
                // without waiting for a reply.
                String request = GameRequests.sendMatchMove(uid, matchId,
                        2, betType, selectedMoney).toString();
                sendVipRequest(request);
                dismiss();
                break;
            case R.id.btnDialogCallAll:
                dismiss();
                break;
            case R.id.btnLiengCallClose:
                dismiss();
                break;
        }
    }
}
