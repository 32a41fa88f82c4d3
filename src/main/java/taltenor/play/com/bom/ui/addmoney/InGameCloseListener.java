/*
 * Listens on the close button and dismisses the in-game add-money dialog it was built with.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.view.View;

class InGameCloseListener implements View.OnClickListener {
    final InGameAddMoneyFragment fragment;

    InGameCloseListener(InGameAddMoneyFragment inGameAddMoneyFragment) {
        fragment = inGameAddMoneyFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
