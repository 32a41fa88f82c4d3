/*
 * Presents a card top-up form whose serial and PIN are checked for emptiness and then sent as a
 * request string to IVipService through a started-service intent, along with the card type fixed
 * at creation. newInstance stores the type in the arguments and onCreate reads it back.
 * onViewCreated binds the two inputs and three buttons, and onClick validates the fields and sends
 * the request.
 */
package taltenor.play.com.bom.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.ui.customview.EditText;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

public class AddMoneyDialog extends BaseDialog implements View.OnClickListener{
    private EditText serialInput, pinInput;
    private int cardType;

    /**
     * The card type travels in the arguments bundle under "type", so it survives the system
     * recreating the fragment.
     */
    public static AddMoneyDialog newInstance(int type) {
        AddMoneyDialog dialog = new AddMoneyDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the card type stays 0.
            cardType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs while the dialog window is still being set up, before the view is returned;
        // the transparent background lets the inflated layout draw its own frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_add_money_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        serialInput = (EditText) getView().findViewById(R.id.edSerial);
        pinInput = (EditText) getView().findViewById(R.id.edPin);
        getView().findViewById(R.id.btnDialogNap).setOnClickListener(this);
        getView().findViewById(R.id.btnAddMoneyClose).setOnClickListener(this);
        getView().findViewById(R.id.btnDialogCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDialogNap:
                // The serial is checked first, so with both fields empty only the serial shows an
                // error; the PIN is marked only once the serial is filled.
                if (TextUtils.isEmpty(serialInput.getText().toString())) {
                    serialInput.setError("Bạn phải nhập số serial !");
                } else if (TextUtils.isEmpty(pinInput.getText().toString())) {
                    pinInput.setError("Bạn phải nhập số pin !");
                } else {
                    Intent intent = new Intent(GameApplication.getAppContext(), IVipService.class);
                    intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
                    Bundle bundle = new Bundle();
                    // The built request object is turned into a string and placed under the
                    // "response" extra, which is where the service intent carries its payload.
                    bundle.putString("response", AccountRequests.buildCardRequest(serialInput.getText().toString(), pinInput.getText().toString(), cardType).toString());
                    intent.putExtras(bundle);
                    // The intent passes through MoneyFormatter.prepareServiceIntent before it is
                    // started, and the dialog stays open after sending.
                    getActivity().startService(MoneyFormatter.prepareServiceIntent(GameApplication.getAppContext(), intent));
                }
                break;
            case R.id.btnDialogCancel:
            // Cancel and close both dismiss without sending anything.
            case R.id.btnAddMoneyClose:
                dismiss();
                break;
        }
    }
}
