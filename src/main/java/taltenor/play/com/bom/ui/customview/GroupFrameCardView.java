/*
 * Lays out a hand of cards as a horizontal row of image views and draws selection frames,
 * overlays, dividers and combination icons over that row. showCards stores the hand and, while
 * sorting is on, reorders a copy with getSortCard. It then builds one ImageView per card, each
 * placed one step to the right of the last, records each card's screen position in cardSelectList,
 * and posts a CardLayoutRunnable. The step is cardSpacing, shrunk when the row would be wider than
 * spreadWidth. highlightCards, highlightCard and addGroupDivider work out the same step or read
 * the built views, so they expect showCards to have run first.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.CardSelect;
import taltenor.play.com.bom.parser.ScreenInfo;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;

public class GroupFrameCardView extends FrameLayout {

    /**
     * Card size in pixels, read from dimension resources in every constructor.
     */
    public int cardWidth;
    public int cardHeight;
    /**
     * Widest the row may grow before the step between cards shrinks: screen width minus an xlarge
     * margin on each side.
     */
    private int spreadWidth;
    private int screenWidth;
    private int screenHeight;
    /**
     * Default horizontal step between neighbouring cards, 93% of the card width, so each card
     * slightly covers the one before it.
     */
    private int cardSpacing;
    private int topMargin;
    /**
     * Screen x where a row of full steps would start if centred; added to each left margin to give
     * the screen locations stored in cardSelectList.
     */
    private int startX;
    private int totalWidth;
    /**
     * Running left margin while showCards places cards; afterwards it equals the card count times
     * the step, which getMyWidth reads.
     */
    private int offsetX = 0;
    private ArrayList<Card> cards;
    /**
     * One CardSelect per shown card, in the same order as cardViews; replaced by a new list on
     * every showCards.
     */
    private ArrayList<CardSelect> cardSelectList = new ArrayList<>();
    private boolean sortCard = false;
    private boolean isFold = false;
    ArrayList<CardSelect> listCardSelect = new ArrayList<>();
    /**
     * Card image views from the latest showCards, in layout order (sorted order while sorting is
     * on).
     */
    ArrayList<ImageView> cardViews = new ArrayList<>();

    boolean isChooseCard;

    public GroupFrameCardView(Context context) {
        super(context);
        cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
        cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
        // Truncated to int; for example, a 60 px card gives 55.8, stored as 55.
        cardSpacing = (int) (cardWidth * 0.93);
        this.initLayout();
    }

    public GroupFrameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
        cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
        cardSpacing = (int) (cardWidth * 0.93);
    this.initLayout();
  }

    public GroupFrameCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
        cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
        cardSpacing = (int) (cardWidth * 0.93);
        this.initLayout();

    }

    /**
     * Screen size is copied from the ScreenInfo singleton once, at construction, so later changes
     * to ScreenInfo do not reach this view.
     */
    private void initLayout() {
        this.screenWidth = ScreenInfo.getInstance().getScreenWidth();
        this.screenHeight = ScreenInfo.getInstance().getScreenHeight();

        // A sixth of my_card_height2 plus 15 dp in pixels; for example, 120 px at density 2 gives
        // 20 + 30 = 50.
        this.topMargin = (int) (getResources().getDimension(R.dimen.my_card_height2) / 6 + 15.0 * ScreenInfo.getInstance().getDensity());
        this.spreadWidth = screenWidth - ((int) getResources().getDimension(R.dimen.xlarge_margin)) * 2;
        if (this.cards != null)
            this.showCards(this.cards, false);
    }

    /**
     * Flips sorting and lays out the current hand again without animation, so two calls in a row
     * bring back the original order.
     */
    public void refresh() {
        this.setSortCard(!this.sortCard);
        this.showCards(this.getCards(), false);
    }

    // cards 14..26 come first, followed by the remaining cards
    private ArrayList<Card> getSortCard() {
        ArrayList<Card> otherCards = new ArrayList<>();
        ArrayList<Card> rangeCards = new ArrayList<>();
        for (int i = 0; i < this.cards.size(); i++) {
            if (this.cards.get(i).getCard() <= 26 && this.cards.get(i).getCard() >= 14) {
                rangeCards.add(this.cards.get(i));
            } else {
                otherCards.add(this.cards.get(i));
            }
        }
        // Each group is ordered by its own comparator, so the result is not a single overall sort;
        // this.cards itself is left in its original order.
        Collections.sort(otherCards, new SecondCardNumberComparator(this));
        Collections.sort(rangeCards, new CardNumberComparator(this));
        ArrayList<Card> sortedCards = new ArrayList<>();
        for (int i = 0; i < rangeCards.size(); i++) {
            sortedCards.add(rangeCards.get(i));
        }
        for (int i = 0; i < otherCards.size(); i++) {
            sortedCards.add(otherCards.get(i));
        }
        return sortedCards;
    }

    /**
     * Only folding lays the hand out again; unfolding just clears the flag.
     */
    public void setFold(boolean fold) {
        this.setIsFold(fold);
        if (this.isFold) {
            this.showCards(this.getCards(), false);
        }
    }


    public void showCards(ArrayList<Card> newCards, boolean animationEnabled) {
        // Placement restarts at the left edge on every call.
        this.offsetX = 0;
        if (newCards == null) {
            newCards = new ArrayList<>();
        }

        // The unsorted hand is stored, so getCards and later sorts always start from the caller's
        // order, while the views and cardSelectList below follow the sorted copy.
        this.setCards(newCards);

        if (this.sortCard) {
            newCards = new ArrayList<>(this.getSortCard());
        }

        totalWidth = newCards.size() * cardSpacing;
        // For example, a 1280 px screen with 10 cards at step 55 gives a total of 550 and startX
        // 640 − 275 = 365.
        startX = (screenWidth / 2 - (totalWidth) / 2);

        int minSpacing = cardSpacing;
        // An empty hand gives a total of 0, so the division below is skipped.
        if (totalWidth > spreadWidth) {
            // Removes the overflow spread over all cards, rounded up by one; for example, 20 cards
            // at 55 is 1100 against a spread of 1000: 100 / 20 + 1 = 6, so the step becomes 49 and
            // the row spans 980.
            minSpacing = (totalWidth - spreadWidth) / newCards.size() + 1;
            minSpacing = cardSpacing - minSpacing;
        }
        // New lists are made, so lists handed out earlier through getListCardSelect are not
        // changed by this call.
        cardSelectList=new ArrayList<>();
        listCardSelect = new ArrayList<>();

        cardViews.clear();
        cardViews = new ArrayList<>();
        for (int i = 0; i < newCards.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            params.gravity = Gravity.BOTTOM;
            ImageView imageView = new ImageView(getContext());
            // Screen-relative y (screen height less 50 px and a card height); it feeds only the
            // tag and the stored location, not the layout.
            int top = screenHeight - 50 - cardHeight;
            params.leftMargin = offsetX;
            params.topMargin = topMargin;
            if (newCards.size() != 0) {
                offsetX = offsetX + minSpacing;
            }

            imageView.setLayoutParams(params);

            // Card value v uses cardIcons[v − 1], so value 1 takes the first icon; 0 or a negative
            // value falls back to icon_card1.
            int resourceId = newCards.get(i).getCard() > 0 ? IconResources.cardIcons[newCards.get(i).getCard() - 1] : R.raw.icon_card1;
            try {
                // A failed load is only printed; the view stays without an image and the loop goes
                // on.
                imageView.setImageBitmap(BitmapLoader.loadBitmap(getContext(), resourceId, "add118@fpsMTRG"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The card value is kept as the content description.
            imageView.setContentDescription(String.valueOf(newCards.get(i).getCard()));
            // With animation the cards start invisible, and setVisibleView reveals them from the
            // left.
            imageView.setVisibility(animationEnabled == true ? View.INVISIBLE : View.VISIBLE);
            // Tag format is "leftMargin;top;flag", for example "110;590;false".
            imageView.setTag(params.leftMargin + ";" + top + ";" + "false");
            cardViews.add(imageView);


            int[] location = new int[2];
            // Screen x is the row-relative margin plus the centred start.
            location[0] = params.leftMargin + startX;
            location[1] = top;
            CardSelect cardSelect = new CardSelect(newCards.get(i).getCard(), location);
            cardSelectList.add(cardSelect);

        }
        for (ImageView imageView : cardViews) {
            // Listeners are attached only after every card view exists.
            imageView.setOnClickListener(new CardSelectClickListener(this));
        }
        // Handler() binds to the calling thread's Looper, so showCards must be called on a thread
        // that has one, normally the UI thread; the layout step runs after this call returns.
        Handler handler = new Handler();
        handler.post(new CardLayoutRunnable(this));
        invalidate();

    }

    /**
     * Reveals cards 0 through index inclusive; an index past the end is clamped to the last card,
     * and a negative index reveals nothing.
     */
    public void setVisibleView(int index) {
        if (cardViews != null && cardViews.size() > 0) {
            if (index > cardViews.size() - 1)
                index = cardViews.size() - 1;
            for (int i = 0; i <= index; i++) {
                cardViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Adds a thin divider at the right edge of the visible part of the card at index, so the
     * chosen cards stand apart from the rest of the row.
     */
    void addGroupDivider(int index) {
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardViews.get(index).getLayoutParams();
        // Distance to the next card's left margin, or a full card width for the last card; with
        // margins 0 and 49, the 4 px divider starts at 45.
        int step = index + 1 < cardViews.size()
                ? ((FrameLayout.LayoutParams) cardViews.get(index + 1).getLayoutParams()).leftMargin - cardParams.leftMargin
                : cardWidth;
        ImageView divider = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(4, cardHeight);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = cardParams.leftMargin + step - 4;
        params.topMargin = topMargin;
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.YELLOW);
        addView(divider);
    }

    /**
     * Adds a selection frame over each listed card found in the hand. Cards that are not found
     * are skipped. The frames follow the row as showCards laid it out: the step comes from the
     * whole hand, and the order is the sorted one while sorting is on.
     */
    public void highlightCards(ArrayList<Card> cardsToHighlight) {
        // Matches the order showCards used, so the index found below is the card's slot in the
        // row.
        ArrayList<Card> shownCards = this.sortCard ? this.getSortCard() : this.cards;

        totalWidth = shownCards.size() * cardSpacing;

        int minSpacing = cardSpacing;
        if (totalWidth > spreadWidth) {
            minSpacing = (totalWidth - spreadWidth) / shownCards.size() + 1;
            minSpacing = cardSpacing - minSpacing;
        }

        for (int i = 0, size = cardsToHighlight.size(); i < size; i++) {
            int index = -1;
            // Matched by card value; with duplicate values, only the first slot gets a frame.
            for (int j = 0, sizeJ = shownCards.size(); j < sizeJ; j++) {
                if (shownCards.get(j).getCard() == cardsToHighlight.get(i).getCard()) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                final ImageView imageView = new ImageView(getContext());
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth + 5 * 1, cardHeight + 5 * 1);
                // Equals the margin showCards gave that slot, since it starts at 0 and adds one
                // step per card; the frame is 5 px larger than a card each way.
                params.leftMargin = index * minSpacing;
                params.topMargin = topMargin;
                params.gravity = Gravity.BOTTOM;

                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.bg_card_select);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // Added through this view's own queue, after the current pass, at the card's index
                // among the children.
                post(new AddViewAtRunnable(this, imageView, index));
            }
        }
    }

    /**
     * Keys 53 through 60 each pick a named raw icon; any other key keeps icon_mauthau. Decoding
     * happens at once on the calling thread, and only adding the centred view is posted.
     */
    public void showSpecialIcon(int keyCard) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        imageView.setLayoutParams(params);
        String icon = "icon_mauthau";
        switch (keyCard) {
            case 53:
                icon = "icon_doi";
                break;
            case 54:
                icon = "icon_thu";
                break;
            case 55:
                icon = "icon_samco";
                break;
            case 56:
                icon = "icon_sanh";
                break;
            case 57:
                icon = "icon_thung";
                break;
            case 58:
                icon = "icon_culu";
                break;
            case 59:
                icon = "icon_tuqui";
                break;
            case 60:
                icon = "icon_thungphasanh";
                break;
            default:
                break;
        }

        imageView.setImageBitmap(BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), icon)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Handler handler = new Handler();
        handler.post(new AddImageRunnable(this, imageView));
    }

    /**
     * Does nothing until the row has children; the overlay covers the slot at index using the same
     * step as showCards.
     */
    public void highlightCard(int index) {
        if (getChildCount() > 0) {
            totalWidth = this.cards.size() * cardSpacing;

            int minSpacing = cardSpacing;
            if (totalWidth > spreadWidth) {
                minSpacing = (totalWidth - spreadWidth) / this.cards.size() + 1;
                minSpacing = cardSpacing - minSpacing;
            }

            final ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth + 5 * 1, cardHeight + 5 * 1);
            params.leftMargin = minSpacing * index;
            params.topMargin = topMargin;
            params.gravity = Gravity.BOTTOM;

            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.bg_overlay);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Tag follows the card tag format "x;y;flag".
            imageView.setTag("0;0;false");
            Handler handler = new Handler();
            handler.post(new AddImageViewRunnable(this, imageView));
        }
    }

    public ArrayList<Card> getCards() {
        return this.cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    /**
     * Card height plus a sixth of my_card_height2 plus the top margin set in initLayout.
     */
    public int getMyHeight() {
        return (int) (cardHeight + (getResources().getDimension(R.dimen.my_card_height2) / 6) + topMargin);
    }

    /**
     * After showCards this is the card count times the step plus a card width; for example, 10
     * cards at step 55 and width 60 give 610, and before any layout it is just the card width.
     */
    public int getMyWidth() {
        return offsetX + cardWidth;
    }



    /**
     * Checks the card value in the stored hand but reads the location from cardSelectList, which
     * is in layout order. Returns a zeroed pair for an empty hand or a card value of 0, and throws
     * for an index past the end.
     */
    public int[] getCardLocation(int indexCard) {
        int[] center = new int[2];
        if (this.cards.size() > 0 && this.cards.get(indexCard).getCard()!= 0) {
            return cardSelectList.get(indexCard).getLocation();

        }
        return center;
    }


    public ArrayList<CardSelect> getListCardSelect() {
        return listCardSelect;
    }


    public void setListCardSelect(ArrayList<CardSelect> listCardSelect) {
        this.listCardSelect = listCardSelect;
    }

    public void setIsChooseCard(boolean isChooseCard) {
        this.isChooseCard = isChooseCard;
    }


    /**
     * Takes effect only at the next showCards or refresh.
     */
    public void setSortCard(boolean sortCard) {
        this.sortCard = sortCard;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setIsFold(boolean fold) {
        isFold = fold;
    }

}
