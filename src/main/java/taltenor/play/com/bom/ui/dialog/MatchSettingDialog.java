/*
 * Lets the user raise or lower a match's pot in steps, then sends the chosen amount as a match
 * option request. newInstance stores the min bet, match id and name; onCreate reads them and
 * resets the step counter. onViewCreated wires the four buttons and shows the min bet as the
 * starting pot. Each step press recomputes totalPot through adjustPot, and the create button sends
 * it only while at least one step is applied.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class MatchSettingDialog extends BaseDialog implements View.OnClickListener {

    private long minBet;
    private long totalPot;
    private long matchId;
    private String deskName;

    private TextView potView;

    /**
     * Number of steps above the min bet, never below zero.
     */
    private int betCount;
    private long potStep;

    public static MatchSettingDialog newInstance(String matchName, long minBet, long matchId) {
        MatchSettingDialog dialog = new MatchSettingDialog();
        Bundle args = new Bundle();
        args.putLong("setting_min_bet", minBet);
        args.putLong("match_id", matchId);
        args.putString("match_name", matchName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            minBet = getArguments().getLong("setting_min_bet");
            matchId = getArguments().getLong("match_id");
            deskName = getArguments().getString("match_name");
        }
        betCount = 0;
        // The step equals the min bet, so the pot is always a multiple of it.
        potStep = minBet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_match, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        root.findViewById(R.id.btnPotPr).setOnClickListener(this);
        root.findViewById(R.id.btnPotNext).setOnClickListener(this);
        root.findViewById(R.id.btnCreate).setOnClickListener(this);
        root.findViewById(R.id.btnCancel).setOnClickListener(this);

        ((EditText) root.findViewById(R.id.edDeskName)).setText(deskName);
        potView = (TextView) root.findViewById(R.id.tvDeskPot);

        potView.setText(String.format("%s %s", MoneyFormatter.formatMoney(minBet), ConfigManager.getInstance().getConfig().getCurrency()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                dismiss();
                break;
            }
            case R.id.btnCreate: {
                // totalPot is assigned only in adjustPot. When betCount is zero nothing is sent,
                // so an unset zero pot never goes out, even after stepping up and back down.
                if (betCount != 0) {
                    sendVipRequest(GameRequests.setMatchOption(matchId, totalPot).toString());
                }
                dismiss();
                break;
            }
            case R.id.btnPotPr: {
                adjustPot(false);
                break;
            }
            case R.id.btnPotNext: {
                adjustPot(true);
                break;
            }
        }
    }

    private void adjustPot(boolean add) {
        if (add) {
            betCount++;
        } else {
            betCount--;
        }

        // Pressing decrease at zero keeps the count at zero, which leaves the pot at the min bet.
        if (betCount <= 0) {
            betCount = 0;
        }

        // With minBet 1000 and betCount 2, totalPot is 1000 + 2 * 1000 = 3000; the int count is
        // widened to long before the multiply.
        totalPot = minBet + betCount * potStep;
        potView.setText(String.format("%s %s", MoneyFormatter.formatMoney(totalPot), ConfigManager.getInstance().getConfig().getCurrency()));
    }
}
