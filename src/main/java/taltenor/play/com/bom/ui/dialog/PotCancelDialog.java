/*
 * Dealer's cancel prompt. newInstance puts the amount text, the user and match ids and the side
 * into the arguments, and onCreate reads them back. onViewCreated fills the labels and wires both
 * buttons. onClick either sends the cancel result and closes, or just closes.
 */
package taltenor.play.com.bom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

/**
 * Non-cancelable prompt offering the dealer to cancel the side it sold ("Chẵn" type 2, "Lẻ"
 * type 1); OK sends the cancel result for that side.
 */
public class PotCancelDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Shown exactly as given, so the caller formats it.
     */
    private String money;
    /**
     * A value of 2 is labelled "Chẵn" and any other value "Lẻ"; the value goes to the server
     * unchanged.
     */
    private int betType;
    /**
     * Identify the player and the match in the result that OK sends.
     */
    private long uid, matchId;

    public static PotCancelDialog newInstance(String money, long uid, long matchId, int betType) {
        PotCancelDialog dialog = new PotCancelDialog();
        Bundle args = new Bundle();
        args.putString("cancel_money", money);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchId);
        args.putInt("cancel_type", betType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            money = getArguments().getString("cancel_money");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
            betType = getArguments().getInt("cancel_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A touch outside does not close the prompt.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_ban_cua_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ((TextView) root.findViewById(R.id.tvLiengCallMoney)).setText("Nhà cái hủy cửa.");
        ((TextView) root.findViewById(R.id.tvCua)).setText(String.format("Hủy %s:", betType == 2 ? "Chẵn" : "Lẻ"));
        ((TextView) root.findViewById(R.id.tvMoney)).setText(money);
        // The OK label is set in code, replacing whatever text the layout holds.
        TextView okButton = (TextView) root.findViewById(R.id.btnOk);
        okButton.setText("Đồng ý");
        okButton.setOnClickListener(this);
        root.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // Sent before dismiss. Without an argument bundle, the ids and the type go out as
                // 0.
                sendVipRequest(GameRequests.sendMatchResult(uid, matchId, 2, betType).toString());
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
