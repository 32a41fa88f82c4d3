/*
 * Runs the free-coins wheel: a tap on the start button picks a prize slot, spins the wheel to it
 * and spends one stored spin. The spin count comes from Settings in onCreate and is written back
 * after each spin, and the prize list comes from a string-array resource. When the wheel stops,
 * SpinFinishListener reads targetIndex and prizes from this fragment to report the win, and
 * SpinFinishRunnable reads spinsLeft and startButton to restore the button.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.ui.customview.IconicsImageView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Random;

public class SpinFragment extends ServiceFragment implements View.OnClickListener {

    private IconicsImageView wheel;
    private int wheelDuration = 35;
    private Handler handler = new Handler();
    ImageView startButton;
    /**
     * Persisted through Settings; the start button is shown only while this is positive.
     */
    int spinsLeft;
    int targetIndex;
    /**
     * Indexed by targetIndex and parsed as a long by SpinFinishListener; its size also sets the
     * turn length used for the spin target.
     */
    ArrayList<String> prizes;
    private TextView luotText;

    public static SpinFragment newInstance() {
        SpinFragment fragment = new SpinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        spinsLeft = Settings.getInstance().getSpin();
        prizes = new ArrayList<>();
        String[] list = getResources().getStringArray(R.array.free_coins);
        for (String prize : list) {
            prizes.add(prize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheel = (IconicsImageView) getView().findViewById(R.id.ivSp);
        getView().findViewById(R.id.ivStart).setOnClickListener(this);
        startButton = (ImageView) getView().findViewById(R.id.ivStart);
        luotText = (TextView) getView().findViewById(R.id.tvLuot);
        luotText.setText(String.format("X%d\nLượt", spinsLeft));
        startButton.setVisibility(spinsLeft > 0 ? View.VISIBLE : View.GONE);
        wheel.setFinishListener(new SpinFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStart:
                // Same shared flag FreeCoinsFragment checks; while set, taps on start do nothing.
                if (UserManager.getInstance().getChecked()) {
                    return;
                }
                if (spinsLeft> 0) {
                    Random rand = new Random();
                    // nextInt(8) gives 0..7 and 0 is moved to 1, so the slot is 1..7 with 1 twice
                    // as likely; prizes needs at least 8 entries for every such index to be valid.
                    targetIndex = rand.nextInt(8);
                    if (targetIndex == 0)
                        targetIndex = 1;
                    // Six full turns, then stop on the chosen slot
                    int target = prizes.size() * 6 + (prizes.size() - targetIndex);
                    // With 8 prizes and targetIndex 3, target is 8*6 + (8-3) = 53, the value
                    // passed to startSpin.
                    wheel.startSpin(target);
                    spinsLeft--;
                    // Saved when the spin starts, before the wheel stops, so the spin counts as
                    // spent from this point.
                    Settings.getInstance().setSpin(spinsLeft);
                    luotText.setText(String.format("X%d\nLượt", spinsLeft));
                    // Hidden until SpinFinishRunnable shows it again after the wheel stops.
                    startButton.setVisibility(View.GONE);
                } else {
                    Toast.makeText(GameApplication.getContext(), "Bạn đã hết lượt quay.",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
