/*
 * Shows two cards from the list passed in the arguments as images and reports a tap through the
 * hosting activity. onCreate reads the cards and loads the click animation. onViewCreated draws
 * cards 0 and 1, using each card's value as a 1-based index into IconResources.cardIcons. onClick
 * plays the animation on the tapped image and gives that view to CardClickListener.
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.Card;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class ChooseCardDialog extends BaseDialog implements View.OnClickListener {
    private ImageView card1View;
    private ImageView card2View;
    private Animation clickAnimation;

    /**
     * Set in onAttach by casting the activity, so an activity that does not implement
     * CardSelectListener causes a ClassCastException when the dialog attaches.
     */
    CardSelectListener listener;
    ArrayList<Card> cards;
    public static ChooseCardDialog newInstance(ArrayList<Card> cards) {
        ChooseCardDialog fragment = new ChooseCardDialog();

        Bundle args = new Bundle();
        // The cards are stored under "min_bet", the same key that onCreate reads them back from.
        args.putParcelableArrayList("min_bet", cards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (CardSelectListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            cards = bd.getParcelableArrayList("min_bet");
        }
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Taps outside do not close the dialog. The title bar is removed and the window background
        // is transparent, so only the inflated layout shows.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_choose_card_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        card1View = (ImageView) getView().findViewById(R.id.ivCard1);
        card2View = (ImageView) getView().findViewById(R.id.ivCard2);
        try {
            // Card values are 1-based: a card whose getCard() is 1 uses cardIcons[0]. The list
            // needs at least two cards. A null or shorter list, or an out-of-range value, throws
            // inside the try; the error is printed and the remaining images stay unset.
            card1View.setImageDrawable(BitmapLoader.loadDrawable(getContext(), IconResources.cardIcons[cards.get(0).getCard() - 1], "add118@fpsMTRG", getResources()));
            card2View.setImageDrawable(BitmapLoader.loadDrawable(getContext(), IconResources.cardIcons[cards.get(1).getCard() - 1], "add118@fpsMTRG", getResources()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        card1View.setOnClickListener(this);
        card2View.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The shared animation is set again on every tap to 50 ms with no fill-after, so the view
        // springs back after the effect. CardClickListener receives this dialog and the tapped
        // view.
        clickAnimation.setFillAfter(false);
        clickAnimation.setDuration(50);
        view.startAnimation(clickAnimation);
        clickAnimation.setAnimationListener(new CardClickListener(this, view));
    }


}
