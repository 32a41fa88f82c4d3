/*
 * Saves the music volume and applies it to the running music service when the user releases the
 * music seek bar; progress changes while dragging are ignored.
 */
package taltenor.play.com.bom.ui.settings;

import android.os.RemoteException;
import android.widget.SeekBar;

import taltenor.play.com.bom.manager.MusicServiceManager;
import taltenor.play.com.bom.manager.Settings;

class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is saved before the remote call, so it stays stored even if setVolume fails
        // with RemoteException, which is only printed.
        Settings.getInstance().setMusicVolume(seekBar.getProgress());
        try {
            MusicServiceManager.getInstance().getMusicBinder()
                    .setVolume(seekBar.getProgress());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
