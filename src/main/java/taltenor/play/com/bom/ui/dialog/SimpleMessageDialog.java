/*
 * Plain alert dialog that packs title, message, two button labels and an action id into the base
 * class's argument keys and leaves confirmation to BaseAlertDialog.
 */
package taltenor.play.com.bom.ui.dialog;

import android.os.Bundle;

public class SimpleMessageDialog extends BaseAlertDialog {

    public static SimpleMessageDialog newInstance(String title, String message, String button0, String button1, int actionID) {
        SimpleMessageDialog dialog = new SimpleMessageDialog();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putString(keyMessage, message);
        // button0 goes under keyButton1 and button1 under keyButton2.
        args.putString(keyButton1, button0);
        args.putString(keyButton2, button1);
        args.putInt(keyActionId, actionID);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
    }

}
