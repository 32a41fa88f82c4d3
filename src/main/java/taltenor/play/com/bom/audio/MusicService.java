package taltenor.play.com.bom.audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import taltenor.play.com.bom.manager.Settings;

/**
 * Plays one looping R.raw track through MediaPlayer for the screens bound to it, at the music
 * volume kept in Settings (0 to 100).
 */
public class MusicService extends Service {
    private final MusicBinder binder = new MusicBinder(this);
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The player is released before the service goes away.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Replaces the current track. MediaPlayer.create returns null for a track it cannot open, and
     * then nothing plays.
     */
    void playMusic(int resId) {
        // The old player is released first, so at most one track plays.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            // The stored volume is applied before start, so the track never plays at the wrong
            // level.
            setVolume(Settings.getInstance().getMusicVolume());
            mediaPlayer.start();
        }
    }

    void setVolume(int volume) {
        if (mediaPlayer != null) {
            // MediaPlayer takes 0.0 to 1.0 per channel, so a setting of 50 gives 0.5 on both. With
            // no player this does nothing.
            mediaPlayer.setVolume(volume / 100f, volume / 100f);
        }
    }

    /**
     * 1 while a track plays, otherwise 0.
     */
    int getStatus() {
        return mediaPlayer != null && mediaPlayer.isPlaying() ? 1 : 0;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
