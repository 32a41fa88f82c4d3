package taltenor.play.com.bom.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import taltenor.play.com.bom.manager.Settings;

/**
 * Prepares and starts a MediaPlayer for soundResId off the UI thread. context and soundResId are
 * never assigned here, so they must be set before execute.
 */
public class SoundPlayTask extends AsyncTask<String, Integer, String> {

    private Context context;
    MediaPlayer mediaPlayer;
    boolean looping;
    private int soundResId;

    @Override
    protected String doInBackground(String... params) {
        return prepareAndPlay(params);
    }

    protected String prepareAndPlay(String... params)
    {
        prepare();
        play();
        return null;
    }


    public void prepare()
    {
        try{
            float maxVolume 		= 1;
            // Settings volume is a percentage; for example 40 gives 0.4 for both channels.
            float currentVolume 	=maxVolume * Settings.getInstance().getMusicVolume()/100;
            // create returns null on failure; the resulting NullPointerException is swallowed, and
            // play and pause then do nothing.
            mediaPlayer = MediaPlayer.create(context, soundResId);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(currentVolume, currentVolume);
        }catch(Exception e){

        }
    }
    public void play()
    {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }
    public void pause() {
        try {
            mediaPlayer.pause();
        }catch(Exception e){

        }
    }
}
