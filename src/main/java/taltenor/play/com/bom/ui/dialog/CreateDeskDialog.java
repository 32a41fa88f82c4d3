/*
 * Lets a player pick a desk name, a level and a bet, then hands them to the hosting activity
 * through CreateDeskListener. The level chooses a ChipType in updateDisplay, and the bet is
 * computed as the chip's value times a multiplier. Changing the level resets the multiplier to its
 * minimum, while the pot buttons step it up and down within a per-level cap. onViewCreated must
 * bind levelView and potView before updateDisplay first runs, because updateDisplay writes to
 * both.
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class CreateDeskDialog extends BaseDialog implements View.OnClickListener{
    private EditText deskNameInput;
    private TextView potView, levelView;
    private ImageView potNextButton, potPrevButton;
    /**
     * Set from the hosting activity in onAttach; it stays null if the activity does not implement
     * CreateDeskListener, and the create button calls it.
     */
    private CreateDeskListener listener;
    private int level;
    private int gameId;
    /**
     * Lowest multiplier the pot buttons can reach, so the smallest bet is this times the chip
     * value.
     */
    private int minMultiplier;
    private long bet = 0;
    private int multiplier = 0;
    private ChipType chip;
    private Animation clickAnimation;

    public static CreateDeskDialog newInstance(int level, int gameId) {
        CreateDeskDialog dialog = new CreateDeskDialog();
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putInt("game_id", gameId);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws ClassCastException when the activity lacks the interface, and that
            // exception is only logged.
            listener = (CreateDeskListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("level");
            gameId = bundle.getInt("game_id");
        }
        // Loaded once here and replayed on every clicked button in onClick.
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_create_desk_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnLevelPr).setOnClickListener(this);
        getView().findViewById(R.id.btnLevelNext).setOnClickListener(this);
        getView().findViewById(R.id.btnPotPr).setOnClickListener(this);
        getView().findViewById(R.id.btnPotNext).setOnClickListener(this);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);
        deskNameInput = (EditText) getView().findViewById(R.id.edDeskName);
        levelView = (TextView) getView().findViewById(R.id.tvDeskLevel);
        potView = (TextView) getView().findViewById(R.id.tvDeskPot);
        potNextButton = (ImageView) getView().findViewById(R.id.btnPotNext);
        potPrevButton = (ImageView) getView().findViewById(R.id.btnPotPr);
        // Minimum multiplier depends on the game id

        switch (gameId){
            case 2:
            case 10:
            case 13:
            case 17:
                minMultiplier = 1;
                break;
            case 5:
            case 7:
            case 8:
            case 12:
                minMultiplier = 0;
                break;
        }
        // updateDisplay needs the level to be 1 to 4 at this point, because chip has no value
        // until one of its cases runs.
        updateDisplay();
        if (AppConfig.vipLevelEnabled) {

        }
        minMultiplier = 1;
        multiplier = minMultiplier;
        // At level 1 this gives multiplier 1 times Chip1's value 10, so the pot starts at 10 in
        // the configured currency.
        bet = multiplier * chip.value;
        potView.setText(String.format("%s %s", MoneyFormatter.formatMoney(bet), ConfigManager.getInstance().getConfig().getCurrency()));
    }

    @Override
    public void onClick(View v) {
        // Every button, including create and cancel, plays the click animation first.
        v.startAnimation(clickAnimation);
        switch (v.getId()) {
            case R.id.btnPotNext:
                changePot(true);
                break;
            case R.id.btnPotPr:
                changePot(false);
                break;
            case R.id.btnLevelNext:
                changeLevel(true);
                break;
            case R.id.btnLevelPr:
                changeLevel(false);
                break;
            case R.id.btnCreate:
                if (TextUtils.isEmpty(deskNameInput.getText().toString())) {
                    deskNameInput.setError("Bạn chưa nhập tên bàn chơi.");
                } else {
                    // The bet passed on is the last value computed from chip and multiplier, not a
                    // value read back from the pot text.
                    listener.onCreateDesk(deskNameInput.getText().toString(), level, bet);
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    private void changePot(boolean next) {
        // Upper limit on the bet for each level; level 4 shares level 1's limit of 1000, and any
        // unlisted level gets 1000000.
        long potLevel;
        switch (level) {
            case 1:
                potLevel = 1000;
                break;
            case 2:
                potLevel = 100000;
                break;
            case 3:
                potLevel = 1000000;
                break;
            case 4:
                potLevel = 1000;
                break;
            default:
                potLevel = 1000000;
        }
        if (next) {
            // The cap is checked before incrementing, so the bet can reach the cap exactly but not
            // step past it. At level 1 with chip value 10, multiplier 99 gives a bet of 990; the
            // next press raises the multiplier to 100 and the bet to 1000, and further presses
            // return early.
            if (bet >= potLevel) {
                return;
            } else {
                multiplier++;
            }
        } else {
            multiplier--;
        }
        // Stepping below the minimum clamps back to it, so decreasing never takes the bet under
        // minMultiplier times the chip value.
        if (multiplier <= minMultiplier) {
            multiplier = minMultiplier;
        }
        // multiplier and chip.value are both int, so the product is computed in int and then
        // widened to long; the largest product reached, at level 3, is 1000 times 1000.
        bet = multiplier * chip.value;
        potView.setText(String.format("%s %s", MoneyFormatter.formatMoney(bet), ConfigManager.getInstance().getConfig().getCurrency()));
    }

    private void changeLevel(boolean next) {
        if (next) {
            // Example without pro or vip levels: from 4, next gives 5, which exceeds 4 and wraps
            // to 1; from 1, previous gives 0 and wraps to 4. With either flag on, next from 3
            // wraps to 1.
            level++;
        } else {
            level --;
        }
        // Below level 1 the level wraps to 4 (to 1 with pro/vip).
        // Above the top level (3 with pro/vip, otherwise 4), the level wraps to 1.
        if (level < 1) {
            if (AppConfig.proLevelEnabled || AppConfig.vipLevelEnabled) {
                level = 1;
            } else {
                level = 4;
            }
        } else if (level > ((AppConfig.proLevelEnabled || AppConfig.vipLevelEnabled) ? 3 : 4)) {
            level = 1;
        }
        // Refreshing the display also resets the multiplier, so switching level discards any bet
        // chosen with the pot buttons.
        updateDisplay();
    }

    private void updateDisplay() {
        // A level outside 1 to 4 leaves chip at its previous tier, while the level text and the
        // bet are still refreshed.
        switch (level){
            case 1:
                chip = ChipType.Chip1;
                break;
            case 2:
                chip = ChipType.Chip2;
                break;
            case 3:
                chip = ChipType.Chip3;
                break;
            case 4:
                chip = ChipType.Chip4;
                break;
        }
        levelView.setText(chip.toString());
        // Each level change therefore starts the bet from the lowest multiplier; moving to level 2
        // with a minimum of 1 gives 1 times 100, a bet of 100.
        multiplier = minMultiplier;
        bet = multiplier * chip.value;
        potView.setText(String.format("%s %s", MoneyFormatter.formatMoney(bet), ConfigManager.getInstance().getConfig().getCurrency()));
    }
}
