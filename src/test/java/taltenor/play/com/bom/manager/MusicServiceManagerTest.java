/*
 * Checks that background music starts once a user reaches the home screen, and that dragging the
 * settings music slider to zero sets both of the player's channel volumes to zero. The media
 * player shadow is set up before the Host starts, so the player the music service creates is
 * caught in a field and its volumes can be read.
 */
package taltenor.play.com.bom.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.RemoteException;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceManagerTest {
    private MediaPlayer player;

    /**
     * True only when a player has been created, the service binder is bound and it reports status
     * 1; a RemoteException from the binder counts as not playing.
     */
    private boolean playing() {
        try {
            return player != null && MusicServiceManager.getInstance().getMusicBinder() != null
                    && MusicServiceManager.getInstance().getMusicBinder().getStatus() == 1;
        } catch (RemoteException e) {
            return false;
        }
    }

    @Test
    public void musicPlaysOnTheHomeScreenAndIsSilencedWhenMutedInSettings() {
        // The device decodes every track; the test keeps the player the music service makes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        Host host = new Host();
        GameHomeActivity home = host.login("hbgMusic", "secret1");
        assertTrue(host.waitFor(this::playing, Host.TIMEOUT));

        home.findViewById(R.id.btnHoneSetting).performClick();
        BaseActionActivity settings = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        assertTrue(host.waitFor(() -> settings.findViewById(R.id.sbMusic) != null, Host.TIMEOUT));
        SeekBar music = (SeekBar) settings.findViewById(R.id.sbMusic);
        music.setProgress(0);
        // setProgress fires no touch callbacks, so the stop-tracking callback is called by hand,
        // as when a finger leaves the bar.
        shadowOf(music).getOnSeekBarChangeListener().onStopTrackingTouch(music);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
    }
}
