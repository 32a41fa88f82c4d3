/*
 * Shows two ClearView cards in the free-coins area and enables them only when cardsUnlocked is
 * positive.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.ui.customview.ClearView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class FreeCardFragment extends ServiceFragment {

    /**
     * Starts at 0 and is read only in onViewCreated, so with this value both cards are created
     * disabled.
     */
    private int cardsUnlocked = 0;
    private ClearView card1, card2;

    public static FreeCardFragment newInstance() {
        FreeCardFragment fragment = new FreeCardFragment();
        Bundle args = new Bundle();
        // Arguments are an empty Bundle, so onCreate's non-null check has nothing to read.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_free, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        card1 = (ClearView) getView().findViewById(R.id.clCard1);
        card2 = (ClearView) getView().findViewById(R.id.clCard2);
        // Both cards share one condition, so they are enabled or disabled together.
        card1.setEnabled(cardsUnlocked > 0);
        card2.setEnabled(cardsUnlocked > 0);
    }
}
