/*
 * Keeps ChangeInfoDialog's female button opposite to the male one: checking male unchecks female,
 * and unchecking male checks female.
 */
package taltenor.play.com.bom.ui.dialog;

import android.widget.CompoundButton;

class MaleRadioListener implements CompoundButton.OnCheckedChangeListener {
    final ChangeInfoDialog dialog;

    MaleRadioListener(ChangeInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked notifies listeners only on an actual change, so the two listeners stop after
        // one round.
        dialog.femaleRadio.setChecked(!isChecked);
    }
}
