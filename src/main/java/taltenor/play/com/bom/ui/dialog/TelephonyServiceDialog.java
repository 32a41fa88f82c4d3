/*
 * Offers two SMS top-up choices taken from a rate object and opens a messaging app with the
 * matching message text. The rate arrives as a Parcelable argument, and the first button's label
 * follows the SIM's carrier type. Each button picks one of the two message syntaxes and then
 * dismisses the dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taltenor.play.com.bom.parser.SimInfo;
import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

public class TelephonyServiceDialog extends DialogFragment implements View.OnClickListener{
    protected static String RATE_KEY = "title";
    private Tygia tygia;
    private TextView viettelView, otherView;
    public static TelephonyServiceDialog newInstance(Tygia tygia) {
        TelephonyServiceDialog dialog = new TelephonyServiceDialog();
        Bundle args = new Bundle();
        args.putParcelable(RATE_KEY, tygia);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tygia = getArguments().getParcelable(RATE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_choose_telephony_service_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viettelView = (TextView) getView().findViewById(R.id.btnViettel);
        otherView = (TextView) getView().findViewById(R.id.btnOther);
        viettelView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        // Carrier types 1 to 3 each relabel the first button with a carrier name, and any other
        // type keeps the layout's label.
        switch(SimInfo.getInstance().getCarrierType()) {
            case 1:
                viettelView.setText("Viettel");
                break;
            case 2:
                viettelView.setText("Vina");
                break;
            case 3:
                viettelView.setText("Mobi");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnViettel:
                // Type 0 selects the first message syntax and type 1 the second.
                sendSms(tygia, 0);
                dismiss();
                break;
            case R.id.btnOther:
                sendSms(tygia, 1);
                dismiss();
                break;
        }
    }

    private void sendSms(Tygia tygia, int type) {
        // Without SMS details nothing is launched, though onClick still dismisses the dialog.
        if(tygia.getSms()==null)
            return;
        Uri uri = Uri.parse("tel:" +tygia.getSms().getNumber());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // The new-task flag lets the activity be started from this intent, and the "address" and
        // "sms_body" extras carry the number and the chosen syntax to the messaging app.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("address", tygia.getSms().getNumber());
        if(type==0)
            it.putExtra("sms_body", tygia.getSms().getSyntax1());
        else
            it.putExtra("sms_body", tygia.getSms().getSyntax2());
        it.setType("vnd.android-dir/mms-sms");
        getActivity().startActivity(it);
    }
}
