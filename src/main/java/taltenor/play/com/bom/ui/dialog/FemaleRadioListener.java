/*
 * Keeps ChangeInfoDialog's male button opposite to the female one: checking female unchecks male,
 * and unchecking female checks male.
 */
package taltenor.play.com.bom.ui.dialog;

import android.widget.CompoundButton;

class FemaleRadioListener implements CompoundButton.OnCheckedChangeListener {
    final ChangeInfoDialog dialog;

    FemaleRadioListener(ChangeInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked notifies listeners only on an actual change, so the two listeners stop after
        // one round.
        dialog.maleRadio.setChecked(!isChecked);
    }
}
