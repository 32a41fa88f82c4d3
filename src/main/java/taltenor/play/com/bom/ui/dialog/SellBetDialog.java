/*
 * Asks the user to confirm selling a bet side for a refund amount. newInstance packs the amount,
 * bet type, user id and match id into the arguments, and onCreate reads them into fields. betType,
 * uid and matchId are package-private so ConfirmClickListener can build the match action request
 * from them. onViewCreated fills the labels and attaches CancelClickListener and
 * ConfirmClickListener to the two buttons.
 */
package taltenor.play.com.bom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class SellBetDialog extends BaseDialog {
    private long money;
    private TextView cancelButton;
    private TextView okButton;

    private TextView cuaView;
    private TextView moneyView;
    /**
     * Picks the side label in onViewCreated: 2 gives "Chẵn", any other value "Lẻ".
     */
    int betType;
    long uid, matchId;

    public static SellBetDialog newInstance(long moneyRefund, int betType, long uid, long matchid) {
        SellBetDialog dialog = new SellBetDialog();
        Bundle args = new Bundle();
        args.putLong("chanlethua_money", moneyRefund);
        args.putInt("chanlethua_type", betType);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchid);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            money = getArguments().getLong("chanlethua_money");
            betType = getArguments().getInt("chanlethua_type");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window calls come before inflating because a window feature must be requested before
        // content is added. Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_ban_cua_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        // Calls the base method so the root view gets its click-swallowing listener.
        super.onViewCreated(root, savedInstanceState);
        cancelButton = (TextView) root.findViewById(R.id.btnCancel);
        okButton = (TextView) root.findViewById(R.id.btnOk);

        cuaView = (TextView) root.findViewById(R.id.tvCua);
        moneyView = (TextView) root.findViewById(R.id.tvMoney);
        ((TextView) root.findViewById(R.id.tvLiengCallMoney)).setText("Nhà cái bán cửa.");
        okButton.setText("Đồng ý");

        // The amount is formatted by MoneyFormatter and shown without a currency suffix.
        moneyView.setText(MoneyFormatter.formatMoney(money));
        cuaView.setText(String.format("Bán %s:", betType == 2 ? "Chẵn" : "Lẻ"));

        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
