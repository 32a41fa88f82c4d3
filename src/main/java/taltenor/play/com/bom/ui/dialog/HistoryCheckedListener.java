/*
 * Forwards each change of the history dialog's checkbox to the owner's ShowResultListener, which
 * BauCuaHistoryDialog.onAttach takes from the host activity.
 */
package taltenor.play.com.bom.ui.dialog;

import android.widget.CompoundButton;

class HistoryCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final BauCuaHistoryDialog owner;
        HistoryCheckedListener(BauCuaHistoryDialog owner) {
           this.owner = owner;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            owner.listener.onShowResultToggled(isChecked);
        }
}
