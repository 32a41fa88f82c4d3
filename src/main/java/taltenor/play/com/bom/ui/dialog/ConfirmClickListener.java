/*
 * On click, sends a match action request built from the SellBetDialog's user id, match id and bet
 * type through its sendVipRequest, then dismisses the dialog.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;

import taltenor.play.com.bom.network.GameRequests;

class ConfirmClickListener implements View.OnClickListener {
       final SellBetDialog dialog;

       ConfirmClickListener(SellBetDialog dialog) {
           this.dialog = dialog;
       }

       @Override
       public void onClick(View view) {
           dialog.sendVipRequest(GameRequests.sendMatchAction(dialog.uid, dialog.matchId, 2, dialog.betType).toString());
           dialog.dismiss();
       }
}
