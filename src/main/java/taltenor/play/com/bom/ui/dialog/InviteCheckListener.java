/*
 * Stores the invite setting as the inverse of the checkbox: a checked box stores false and an
 * unchecked box stores true.
 */
package taltenor.play.com.bom.ui.dialog;

import android.widget.CompoundButton;

import taltenor.play.com.bom.manager.Settings;

class InviteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InviteDialog owner;

    InviteCheckListener(InviteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings.getInstance().setInvite(!isChecked);
    }
}
