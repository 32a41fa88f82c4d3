/*
 * The action panel for the Baucua table. It has a canhet checkbox, six ban checkboxes, a bocai
 * button and a menu that slides up and down. Each accepted change is reported to the host activity
 * as onBetChanged(viewId, checked). Canhet and the ban boxes exclude each other, and at most three
 * ban boxes can be checked at once; selectedCount tracks this and is updated alongside the
 * callbacks.
 */
package taltenor.play.com.bom.ui.fragment.baucua;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class BaucuaFragment extends ServiceFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView menuDownButton;
    private ImageView menuUpButton;
    private TextView bocaiButton;
    private CheckBox canhetCheck;
    private CheckBox banCaCheck;
    private CheckBox banCuaCheck;
    private CheckBox banGaCheck;
    private CheckBox banHuouCheck;
    private CheckBox banTomCheck;
    private CheckBox banBauCheck;
    /**
     * Set from the host in onAttach. The host must implement BetChangeListener; if the cast fails,
     * the error is only printed and this field stays null.
     */
    private BetChangeListener betListener;
    /**
     * Counts the ban boxes that are checked, kept between 0 and 3. Canhet is not counted.
     */
    private int selectedCount = 0;
    /**
     * Package-private so that ShowMenuListener and HideMenuListener can set its visibility when
     * their animations end.
     */
    LinearLayout menuContainer;

    public static BaucuaFragment newInstance() {
        BaucuaFragment fragment = new BaucuaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            betListener = (BetChangeListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baucua_action, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.llXDAction).setOnClickListener(this);

        menuContainer = (LinearLayout) getView().findViewById(R.id.linearLayout8);
        menuDownButton = (ImageView) getView().findViewById(R.id.btnMenuDow);
        menuUpButton = (ImageView) getView().findViewById(R.id.btnMenuUp);
        bocaiButton = (TextView) getView().findViewById(R.id.btnBocai);

        canhetCheck = (CheckBox) getView().findViewById(R.id.btnCanhet);
        banCaCheck = (CheckBox) getView().findViewById(R.id.btnBanCa);
        banCuaCheck = (CheckBox) getView().findViewById(R.id.btnBanCua);
        banGaCheck = (CheckBox) getView().findViewById(R.id.btnBanGa);
        banHuouCheck = (CheckBox) getView().findViewById(R.id.btnBanHuou);
        banTomCheck = (CheckBox) getView().findViewById(R.id.btnBanTom);
        banBauCheck = (CheckBox) getView().findViewById(R.id.btnBanBau);

        menuDownButton.setOnClickListener(this);
        menuUpButton.setOnClickListener(this);
        bocaiButton.setOnClickListener(this);
        canhetCheck.setOnCheckedChangeListener(this);
        banCaCheck.setOnCheckedChangeListener(this);
        banCuaCheck.setOnCheckedChangeListener(this);
        banGaCheck.setOnCheckedChangeListener(this);
        banHuouCheck.setOnCheckedChangeListener(this);
        banTomCheck.setOnCheckedChangeListener(this);
        banBauCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: with two ban boxes checked, checking a third raises selectedCount to 3 and
        // reports it. Checking a fourth finds the count already at 3, so the box is silently
        // unchecked, a toast is shown, and the listener never hears of it.
        if (isChecked) {
            // Checking canhet first unchecks every checked ban box. Each of those unchecks
            // re-enters this method with isChecked false, which lowers the count and reports it.
            // After that the count is set to 0, and finally canhet itself is reported.
            if(buttonView.getId() == R.id.btnCanhet){
                resetOtherBets(buttonView.getId());
                betListener.onBetChanged(buttonView.getId(), isChecked);
            }else{
                // If canhet was checked, unchecking it here runs the else branch below, which
                // reports canhet as unchecked. The count floor then absorbs the decrement.
                canhetCheck.setChecked(false);
                if(selectedCount < 3){
                    selectedCount ++;
                    betListener.onBetChanged(buttonView.getId(), isChecked);
                }else{
                    // undo the rejected check without counting it as an uncheck
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(false);
                    buttonView.setOnCheckedChangeListener(this);
                    Toast.makeText(getActivity(), "Bạn không được bán quá 3 cửa .", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // Every uncheck, canhet included, lowers the count here. Canhet never raised the
            // count, so the floor at 0 keeps it from going negative.
            selectedCount--;
            if(selectedCount < 0){
                selectedCount = 0;
            }
            betListener.onBetChanged(buttonView.getId(), isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenuUp:
                Animation upMenuAnim = AnimationUtils.loadAnimation(GameApplication.getContext(), R.anim.menu_show);
                // Because fillAfter is false, the transform is dropped when the animation ends,
                // and the listener then sets the final visibility.
                upMenuAnim.setFillAfter(false);
                menuContainer.startAnimation(upMenuAnim);
                // Setting the listener after startAnimation still works, because the animation
                // only moves forward on later frames.
                upMenuAnim.setAnimationListener(new ShowMenuListener(this));
                break;
            case R.id.btnMenuDow:
                Animation downMenuAnim = AnimationUtils.loadAnimation(GameApplication.getContext(), R.anim.menu_hide);
                downMenuAnim.setFillAfter(false);
                menuContainer.startAnimation(downMenuAnim);
                downMenuAnim.setAnimationListener(new HideMenuListener(this));
                break;
            // Bocai is reported with isChecked false because it is a plain button, not a checkbox.
            case R.id.btnBocai:
                betListener.onBetChanged(view.getId(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Only the canhet id has an effect here; any other id leaves every box and the count
     * unchanged.
     */
    private void resetOtherBets(int buttonId){
        switch (buttonId){
            case R.id.btnCanhet:
                banCaCheck.setChecked(false);
                banCuaCheck.setChecked(false);
                banGaCheck.setChecked(false);
                banHuouCheck.setChecked(false);
                banTomCheck.setChecked(false);
                banBauCheck.setChecked(false);
                selectedCount = 0;
                break;
            default:
                break;
        }
    }
}
