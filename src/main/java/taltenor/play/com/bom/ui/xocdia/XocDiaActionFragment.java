/*
 * Betting controls fragment: seven mutually exclusive bet check boxes, a collapsible menu, a bocai
 * button and a bet panel of five rows, each with six amount fields and a result field. Check-box
 * changes and bocai clicks go to the host activity through BetActionListener, obtained in
 * onAttach; panel and menu clicks are handled locally. Amounts arrive through onCountdownTick,
 * which writes one amount into the same column of all five rows, and resetBets zeroes every
 * column. The lookups in onViewCreated and bindBetViews must run before ticks, resets or clicks
 * arrive, since those use the views they find.
 */
package taltenor.play.com.bom.ui.xocdia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.view.TickListener;

import ick.Rikgame.rickvi2017.R;

/**
 * Acts as its own click, checked-change and TickListener, so control events and countdown ticks
 * all land in this one object.
 */
public class XocDiaActionFragment
        extends ServiceFragment
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, TickListener
{
    /**
     * Host activity, set in onAttach; the check-box and bocai callbacks call it, so the host must
     * implement BetActionListener.
     */
    private BetActionListener actionListener;

    /**
     * Bet option boxes, each reporting to onCheckedChanged; checking one unchecks the other six
     * through clearOtherChecks.
     */
    private CheckBox canhetBox;
    private CheckBox banchanBox;
    private CheckBox banleBox;
    private CheckBox huychanBox;
    private CheckBox huyleBox;
    private CheckBox lethuaBox;
    private CheckBox chanthuaBox;

    /**
     * Bet panel grid: one field per bet kind (chan, le, vang4, do3, do4, vang3) in each of five
     * rows numbered 1 to 5; the setXAmount methods write one column across all five rows at once.
     */
    private TextView leBet1;
    private TextView vang4Bet1;
    private TextView do3Bet1;
    private TextView do4Bet1;
    private TextView vang3Bet1;
    private TextView chanBet1;
    private TextView leBet2;
    private TextView vang4Bet2;
    private TextView do3Bet2;
    private TextView do4Bet2;
    private TextView vang3Bet2;
    private TextView chanBet2;
    private TextView leBet3;
    private TextView vang4Bet3;
    private TextView do3Bet3;
    private TextView do4Bet3;
    private TextView vang3Bet3;
    private TextView chanBet3;
    private TextView leBet4;
    private TextView vang4Bet4;
    private TextView do3Bet4;
    private TextView do4Bet4;
    private TextView vang3Bet4;
    private TextView chanBet4;
    private TextView leBet5;
    private TextView vang4Bet5;
    private TextView do3Bet5;
    private TextView do4Bet5;
    private TextView vang3Bet5;
    private TextView chanBet5;

    private FrameLayout betPanel;

    /**
     * Result field of each of the five rows; resetBets sets all five to N/A.
     */
    private TextView result1;
    private TextView result2;
    private TextView result3;
    private TextView result4;
    private TextView result5;

    /**
     * Package-private so the menu animation listeners can change its visibility when an animation
     * ends.
     */
    LinearLayout menuLayout;
    private TextView bocaiButton;
    private ImageView menuUpButton;
    private ImageView menuDownButton;

    public XocDiaActionFragment()
    {
        super();
    }

    /**
     * Sets an empty arguments Bundle; the fragment reads nothing from it.
     */
    public static XocDiaActionFragment newInstance()
    {
        XocDiaActionFragment fragment = new XocDiaActionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A host that does not implement BetActionListener throws ClassCastException here,
            // which is caught and printed, leaving actionListener null.
            actionListener = (BetActionListener) activity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_xoc_dia_action, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.llXDAction).setOnClickListener(this);
        betPanel = (FrameLayout) getView().findViewById(R.id.fmBangCuoc);
        menuLayout = (LinearLayout) getView().findViewById(R.id.linearLayout8);
        menuDownButton = (ImageView) getView().findViewById(R.id.btnMenuDow);
        menuUpButton = (ImageView) getView().findViewById(R.id.btnMenuUp);
        bocaiButton = (TextView) getView().findViewById(R.id.btnBocai);

        canhetBox = (CheckBox) getView().findViewById(R.id.btnCanhet);
        banchanBox = (CheckBox) getView().findViewById(R.id.btnBanchan);
        banleBox = (CheckBox) getView().findViewById(R.id.btnBanle);
        huychanBox = (CheckBox) getView().findViewById(R.id.btnHuychan);
        huyleBox = (CheckBox) getView().findViewById(R.id.btnHuyle);
        lethuaBox = (CheckBox) getView().findViewById(R.id.btnLethua);
        chanthuaBox = (CheckBox) getView().findViewById(R.id.btnChanthua);

        menuDownButton.setOnClickListener(this);
        menuUpButton.setOnClickListener(this);
        bocaiButton.setOnClickListener(this);
        canhetBox.setOnCheckedChangeListener(this);

        banchanBox.setOnCheckedChangeListener(this);
        banleBox.setOnCheckedChangeListener(this);
        huychanBox.setOnCheckedChangeListener(this);
        huyleBox.setOnCheckedChangeListener(this);
        lethuaBox.setOnCheckedChangeListener(this);
        chanthuaBox.setOnCheckedChangeListener(this);
        getView().findViewById(R.id.btnKQClose).setOnClickListener(this);
        getView().findViewById(R.id.btnBangCuoc).setOnClickListener(this);
        // btnBangCuoc is wired but starts hidden; while it stays GONE it cannot be tapped, and
        // btnKQClose is the other control that toggles the panel.
        getView().findViewById(R.id.btnBangCuoc).setVisibility(View.GONE);

        // Must run after betPanel is assigned above, because bindBetViews hides it first.
        bindBetViews();
    }

    /**
     * Caches every row's amount and result fields and starts with the bet panel hidden; rows 1 to
     * 5 share the same six-field layout, with ids suffixed by the row number.
     */
    private void bindBetViews()
    {
        betPanel.setVisibility(View.GONE);

        chanBet1 = (TextView) getView().findViewById(R.id.tvChan1);
        vang4Bet1 = (TextView) getView().findViewById(R.id.tv4Vang1);
        leBet1 = (TextView) getView().findViewById(R.id.tvLe1);
        do3Bet1 = (TextView) getView().findViewById(R.id.tv3Do1);
        do4Bet1 = (TextView) getView().findViewById(R.id.tv4Do1);
        vang3Bet1 = (TextView) getView().findViewById(R.id.tv3Vang1);
        result1 = (TextView) getView().findViewById(R.id.tvKQ1);

        chanBet2 = (TextView) getView().findViewById(R.id.tvChan2);
        vang4Bet2 = (TextView) getView().findViewById(R.id.tv4Vang2);
        leBet2 = (TextView) getView().findViewById(R.id.tvLe2);
        do3Bet2 = (TextView) getView().findViewById(R.id.tv3Do2);
        do4Bet2 = (TextView) getView().findViewById(R.id.tv4Do2);
        vang3Bet2 = (TextView) getView().findViewById(R.id.tv3Vang2);
        result2 = (TextView) getView().findViewById(R.id.tvKQ2);

        chanBet3 = (TextView) getView().findViewById(R.id.tvChan3);
        vang4Bet3 = (TextView) getView().findViewById(R.id.tv4Vang3);
        leBet3 = (TextView) getView().findViewById(R.id.tvLe3);
        do3Bet3 = (TextView) getView().findViewById(R.id.tv3Do3);
        do4Bet3 = (TextView) getView().findViewById(R.id.tv4Do3);
        vang3Bet3 = (TextView) getView().findViewById(R.id.tv3Vang3);
        result3 = (TextView) getView().findViewById(R.id.tvKQ3);

        chanBet4 = (TextView) getView().findViewById(R.id.tvChan4);
        vang4Bet4 = (TextView) getView().findViewById(R.id.tv4Vang4);
        leBet4 = (TextView) getView().findViewById(R.id.tvLe4);
        do3Bet4 = (TextView) getView().findViewById(R.id.tv3Do4);
        do4Bet4 = (TextView) getView().findViewById(R.id.tv4Do4);
        vang3Bet4 = (TextView) getView().findViewById(R.id.tv3Vang4);
        result4 = (TextView) getView().findViewById(R.id.tvKQ4);

        chanBet5 = (TextView) getView().findViewById(R.id.tvChan5);
        vang4Bet5 = (TextView) getView().findViewById(R.id.tv4Vang5);
        leBet5 = (TextView) getView().findViewById(R.id.tvLe5);
        do3Bet5 = (TextView) getView().findViewById(R.id.tv3Do5);
        do4Bet5 = (TextView) getView().findViewById(R.id.tv4Do5);
        vang3Bet5 = (TextView) getView().findViewById(R.id.tv3Vang5);
        result5 = (TextView) getView().findViewById(R.id.tvKQ5);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Clearing the others first means each setChecked(false) that changes a box fires this
        // method again with isChecked false, so the host hears the old option's uncheck before the
        // new option's check. Example: with banchan checked, checking banle calls
        // onBetToggled(btnBanchan, false) and then onBetToggled(btnBanle, true).
        if (isChecked)
        {
            clearOtherChecks(buttonView.getId());
        }
        // The view id serves as the bet type passed to the listener, on both check and uncheck.
        actionListener.onBetToggled(buttonView.getId(), isChecked);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnBangCuoc:
                // Toggles the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
                betPanel.setVisibility(betPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Closing uses the same toggle, so tapping it while the panel is hidden opens it.
            case R.id.btnKQClose:
                betPanel.setVisibility(betPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnMenuDow:
            {
                // menu_hide is loaded on each click; with fill-after off the view returns to its
                // untransformed state when the animation ends, which is why
                // MenuHideAnimationListener then sets it INVISIBLE.
                Animation animation = AnimationUtils.loadAnimation(GameApplication.getAppContext(), R.anim.menu_hide);
                animation.setFillAfter(false);
                menuLayout.startAnimation(animation);
                // Attaching the listener after startAnimation still works because the animation
                // only begins on a later drawn frame.
                animation.setAnimationListener(new MenuHideAnimationListener(this));
                break;
            }
            case R.id.btnMenuUp:
            {
                // Mirror of the hide case, with MenuShowAnimationListener making the menu VISIBLE
                // when menu_show ends.
                Animation animation = AnimationUtils.loadAnimation(GameApplication.getAppContext(), R.anim.menu_show);
                animation.setFillAfter(false);
                menuLayout.startAnimation(animation);
                animation.setAnimationListener(new MenuShowAnimationListener(this));
                break;
            }
            case R.id.btnBocai:
            {
                // Bocai goes through the same callback as the bet boxes, always with false; the
                // host tells it apart by the btnBocai id.
                actionListener.onBetToggled(view.getId(), false);
                break;
            }
        }
    }


    /**
     * Writes the formatted amount into the chan field of all five rows; driven by onCountdownTick
     * position 1, and the other setXAmount methods do the same for their column.
     */
    private void setChanAmount(long amount)
    {
        chanBet1.setText(MoneyFormatter.formatMoney(amount));
        chanBet2.setText(MoneyFormatter.formatMoney(amount));
        chanBet3.setText(MoneyFormatter.formatMoney(amount));
        chanBet4.setText(MoneyFormatter.formatMoney(amount));
        chanBet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Driven by onCountdownTick position 3 and zeroed by resetBets.
     */
    private void setVang4Amount(long amount)
    {
        vang4Bet1.setText(MoneyFormatter.formatMoney(amount));
        vang4Bet2.setText(MoneyFormatter.formatMoney(amount));
        vang4Bet3.setText(MoneyFormatter.formatMoney(amount));
        vang4Bet4.setText(MoneyFormatter.formatMoney(amount));
        vang4Bet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Driven by onCountdownTick position 2 and zeroed by resetBets.
     */
    private void setLeAmount(long amount)
    {
        leBet1.setText(MoneyFormatter.formatMoney(amount));
        leBet2.setText(MoneyFormatter.formatMoney(amount));
        leBet3.setText(MoneyFormatter.formatMoney(amount));
        leBet4.setText(MoneyFormatter.formatMoney(amount));
        leBet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Driven by onCountdownTick position 6 and zeroed by resetBets.
     */
    private void setDo3Amount(long amount)
    {
        do3Bet1.setText(MoneyFormatter.formatMoney(amount));
        do3Bet2.setText(MoneyFormatter.formatMoney(amount));
        do3Bet3.setText(MoneyFormatter.formatMoney(amount));
        do3Bet4.setText(MoneyFormatter.formatMoney(amount));
        do3Bet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Driven by onCountdownTick position 4 and zeroed by resetBets.
     */
    private void setDo4Amount(long amount)
    {
        do4Bet1.setText(MoneyFormatter.formatMoney(amount));
        do4Bet2.setText(MoneyFormatter.formatMoney(amount));
        do4Bet3.setText(MoneyFormatter.formatMoney(amount));
        do4Bet4.setText(MoneyFormatter.formatMoney(amount));
        do4Bet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Driven by onCountdownTick position 5 and zeroed by resetBets.
     */
    private void setVang3Amount(long amount)
    {
        vang3Bet1.setText(MoneyFormatter.formatMoney(amount));
        vang3Bet2.setText(MoneyFormatter.formatMoney(amount));
        vang3Bet3.setText(MoneyFormatter.formatMoney(amount));
        vang3Bet4.setText(MoneyFormatter.formatMoney(amount));
        vang3Bet5.setText(MoneyFormatter.formatMoney(amount));
    }

    /**
     * Looks the button up through getView on each call rather than using bocaiButton, so the view
     * must exist; hiding uses GONE, which frees its layout space.
     */
    public void setBocaiVisible(boolean visible)
    {
        getView().findViewById(R.id.btnBocai).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the round's display: zero in all thirty amount fields, N/A in the five results, panel
     * hidden and bocai shown again; the check boxes keep their state.
     */
    public void resetBets()
    {
        // Zero goes through MoneyFormatter like any other amount, so cleared fields show its
        // formatting of 0.
        setChanAmount(0);
        setLeAmount(0);

        setDo4Amount(0);
        setVang4Amount(0);

        setDo3Amount(0);
        setVang3Amount(0);

        result1.setText("N/A");
        result2.setText("N/A");
        result3.setText("N/A");
        result4.setText("N/A");
        result5.setText("N/A");

        betPanel.setVisibility(View.GONE);
        setBocaiVisible(true);
    }

    // Only one bet option stays checked at a time
    private void clearOtherChecks(int id)
    {
        // Each case unchecks the six boxes other than id; an id matching none of the seven cases
        // changes nothing. Unchecking a box that is already unchecked fires no callback.
        switch (id)
        {
            case R.id.btnCanhet:
                banchanBox.setChecked(false);
                banleBox.setChecked(false);
                huychanBox.setChecked(false);
                huyleBox.setChecked(false);
                lethuaBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
            case R.id.btnBanchan:
                canhetBox.setChecked(false);
                banleBox.setChecked(false);
                huychanBox.setChecked(false);
                huyleBox.setChecked(false);
                lethuaBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
            case R.id.btnBanle:
                canhetBox.setChecked(false);
                banchanBox.setChecked(false);
                huychanBox.setChecked(false);
                huyleBox.setChecked(false);
                lethuaBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
            case R.id.btnHuychan:
                canhetBox.setChecked(false);
                banchanBox.setChecked(false);
                banleBox.setChecked(false);
                huyleBox.setChecked(false);
                lethuaBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
            case R.id.btnHuyle:
                canhetBox.setChecked(false);
                banchanBox.setChecked(false);
                banleBox.setChecked(false);
                huychanBox.setChecked(false);
                lethuaBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
            case R.id.btnChanthua:
                canhetBox.setChecked(false);
                banchanBox.setChecked(false);
                banleBox.setChecked(false);
                huychanBox.setChecked(false);
                huyleBox.setChecked(false);
                lethuaBox.setChecked(false);
                break;
            case R.id.btnLethua:
                canhetBox.setChecked(false);
                banchanBox.setChecked(false);
                banleBox.setChecked(false);
                huychanBox.setChecked(false);
                huyleBox.setChecked(false);
                chanthuaBox.setChecked(false);
                break;
        }
    }

    /**
     * Maps a tick position to a bet column: 1 chan, 2 le, 3 vang4, 4 do4, 5 vang3, 6 do3; other
     * positions are ignored. Example: onCountdownTick(3, 5000) writes the formatted 5000 into
     * vang4Bet1 through vang4Bet5.
     */
    @Override
    public void onCountdownTick(int position, long amount)
    {
        switch (position)
        {
            case 1:
                setChanAmount(amount);
                break;
            case 2:
                setLeAmount(amount);
                break;
            case 3:
                setVang4Amount(amount);
                break;
            case 4:
                setDo4Amount(amount);
                break;
            case 5:
                setVang3Amount(amount);
                break;
            case 6:
                setDo3Amount(amount);
                break;

        }
    }
}
