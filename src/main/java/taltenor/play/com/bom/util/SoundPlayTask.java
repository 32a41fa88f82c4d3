package taltenor.play.com.bom.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import taltenor.play.com.bom.manager.Settings;

/**
 * Prepares and starts a MediaPlayer for soundResId off the UI thread, with the context and resource
 * id given to the constructor.
 */
public class SoundPlayTask extends AsyncTask<String, Integer, String> {

    private Context context;
    MediaPlayer mediaPlayer;
    boolean looping;
    private int soundResId;

    public SoundPlayTask(Context context, int soundResId) {
        this.context = context;
        this.soundResId = soundResId;
    }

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
            // create returns null on failure; the resulting NullPointerException is printed, and
            // play and pause then do nothing.
            mediaPlayer = MediaPlayer.create(context, soundResId);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(currentVolume, currentVolume);
        }catch(Exception e){
            e.printStackTrace();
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
