/*
 * Turns seek bar progress into the amount for ChanleThuaDialog. It writes the amount into the
 * dialog's package-private selectedMoney and shows it, formatted, in the dialog's amount text.
 */
package taltenor.play.com.bom.ui.dialog;

import android.widget.SeekBar;

import taltenor.play.com.bom.util.MoneyFormatter;

class ChanleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ChanleThuaDialog dialog;

    ChanleSeekBarListener(ChanleThuaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts up from minBet, so minBet 5000 with progress 2000 gives 7000. This also
        // runs when the plus and minus buttons move the bar, so selectedMoney follows the bar.
        long money = dialog.minBet + progress;
        dialog.selectedMoney = money;
        dialog.liengCallMoneyText.setText(MoneyFormatter.formatMoney(money));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
