/*
 * Dismisses the given SellBetDialog when its cancel button is clicked, without sending any
 * request.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
       final SellBetDialog dialog;

       CancelClickListener(SellBetDialog dialog) {
           this.dialog = dialog;
       }

       @Override
       public void onClick(View view) {
           dialog.dismiss();
       }
}
