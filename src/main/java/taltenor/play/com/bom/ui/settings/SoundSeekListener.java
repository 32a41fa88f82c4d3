/*
 * Stores the sound volume from the sound seek bar when the user lets go of the thumb; unlike the
 * music bar, no running service is told of the change.
 */
package taltenor.play.com.bom.ui.settings;

import android.widget.SeekBar;

import taltenor.play.com.bom.manager.Settings;

class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Settings.getInstance().setSoundVolume(seekBar.getProgress());
    }
}
