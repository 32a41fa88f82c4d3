/*
 * Settings screen for sound and music volume and for the invite and vibrate toggles. onCreate
 * copies the four values from Settings. onViewCreated pushes them into the widgets and only then
 * attaches listeners. Toggle changes are written to Settings at once through onCheckedChanged. The
 * volume bars are handled by SoundSeekListener and MusicSeekListener, which save only when the
 * user releases the thumb.
 */
package taltenor.play.com.bom.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class ConfigFragment extends ServiceFragment implements CompoundButton.OnCheckedChangeListener {

    private SeekBar soundSeekBar;
    private SeekBar musicSeekBar;
    private ToggleButton inviteToggle;
    private ToggleButton vibrateToggle;

    /**
     * Snapshot taken in onCreate and used only to set the widgets' first state; user changes go
     * straight to Settings and never update these fields.
     */
    private int soundLevel;
    private int musicLevel;
    private boolean inviteEnabled;
    private boolean vibrateEnabled;

    public static ConfigFragment newInstance() {
        ConfigFragment fragment = new ConfigFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    public ConfigFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        soundLevel = Settings.getInstance().getSoundVolume();
        musicLevel = Settings.getInstance().getMusicVolume();
        inviteEnabled = Settings.getInstance().getInvite();
        vibrateEnabled = Settings.getInstance().getVibrate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_configuration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musicSeekBar = (SeekBar) getView().findViewById(R.id.sbMusic);
        soundSeekBar = (SeekBar) getView().findViewById(R.id.sbSound);
        inviteToggle = (ToggleButton) getView().findViewById(R.id.btnInvite);
        vibrateToggle = (ToggleButton) getView().findViewById(R.id.btnVibrate);

        // The initial states are set before the listeners are attached, so initializing the
        // toggles does not fire onCheckedChanged and write the same values back to Settings.
        vibrateToggle.setChecked(vibrateEnabled);
        inviteToggle.setChecked(inviteEnabled);
        musicSeekBar.setProgress(musicLevel);
        soundSeekBar.setProgress(soundLevel);

        inviteToggle.setOnCheckedChangeListener(this);
        vibrateToggle.setOnCheckedChangeListener(this);

        // Both bars span 0 to 100, and the listeners store the progress unchanged as the volume.
        musicSeekBar.setMax(100);
        soundSeekBar.setMax(100);

        soundSeekBar.setOnSeekBarChangeListener(new SoundSeekListener());
        musicSeekBar.setOnSeekBarChangeListener(new MusicSeekListener());
    }


    /**
     * The button id picks the setting to write; any other id is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btnInvite:
                Settings.getInstance().setInvite(isChecked);
                break;
            case R.id.btnVibrate:
                Settings.getInstance().setVibrate(isChecked);
                break;
            default:
                break;
        }
    }
}
