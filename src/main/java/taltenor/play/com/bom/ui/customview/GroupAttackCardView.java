/*
 * Screen-sized layer that stacks rows of card views and animates images of selected cards toward
 * the stack. Rows and moving images are positioned by margins measured against the full screen
 * size read at construction, not the layout's own size. Each new view goes to a runnable posted to
 * a Handler on the calling thread, so it is handled on a later pass of that thread's message loop,
 * not at once. createCardViews fills cardViews, and clearCards empties it together with the
 * children.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.CardDown;
import taltenor.play.com.bom.model.CardSelect;
import taltenor.play.com.bom.parser.ScreenInfo;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class GroupAttackCardView extends FrameLayout {
    /**
     * Full screen size from ScreenInfo, the space in which rows are centred.
     */
    private int containerWidth;
    int containerHeight;
    /**
     * Field initialisers run after the FrameLayout constructor, so getResources already works;
     * animateSelectedCards uses these for horizontal spacing and image size.
     */
    public int myCardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
    public int myCardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
    /**
     * Size of one card image scaled to 0.7, given to each view that createCardViews builds.
     */
    private int cardBitmapWidth;
    private int cardBitmapHeight;
    ArrayList<CardView> cardViews = new ArrayList<>();

    public GroupAttackCardView(Context context) {
        super(context);
        loadCardSize();
    }

    public GroupAttackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadCardSize();
    }

    public GroupAttackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadCardSize();
    }

    private void loadCardSize() {
        containerWidth = ScreenInfo.getInstance().getScreenWidth();
        containerHeight = ScreenInfo.getInstance().getScreenHeight();

        // The size is measured from a single raw card image, so every card is taken to share it.
        byte[] bytes = RawResourceLoader.readRawResource(GameApplication.getInstance(), "icon_c_10");
        Bitmap bmpCard = BitmapLoader.decodeBitmap(bytes);
        Bitmap cardBitmap = MoneyFormatter.scaleToBitmap(new BitmapDrawable(getResources(), bmpCard), 0.7f);
        cardBitmapWidth = cardBitmap.getWidth();
        cardBitmapHeight = cardBitmap.getHeight();
    }

    public void clearCards() {
        cardViews.clear();
        removeAllViews();
    }

    public synchronized void addCardView(final ArrayList<CardDown> cardDown, ArrayList<Card> cards, int myCardWidth, int myCardHeight, int[] location) {
        // Null or empty card lists add nothing.
        if (cards == null || cards.size() <= 0) {
            return;
        }
        CardView cardView = new CardView(GameApplication.getInstance(), myCardWidth, myCardHeight);
        cardView.setCard(cards);
        cardView.setIsRotate(true);

        // The vertical slot moves with the number n of tracked rows: with screen height 1000 and
        // row height 200, n=0 or 1 gives 300, and n=3 gives 300 - 66 + 200 = 434 after integer
        // division.
        int offsetY = containerHeight / 2 - cardView.getMyHeight();
        if (cardViews.size() > 0) {
            offsetY = offsetY - ((cardViews.size() - 1) * cardView.getMyHeight() / 2) / cardViews.size() + (cardViews.size() - 1) * cardView.getMyHeight() / 2;
        }
        int offsetX = containerWidth / 2 - cardView.getMyWidth() / 2;
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A given location overrides the centred position; otherwise the row is centred
        // horizontally at the computed slot.
        if (location == null) {
            layoutParams.leftMargin = offsetX;
            layoutParams.topMargin = offsetY;
        } else {
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
        }

        layoutParams.width = cardView.getMyWidth();
        layoutParams.height = cardView.getMyHeight();
        cardView.setLayoutParams(layoutParams);
        // new Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        Handler handler = new Handler();
        handler.post(new GroupAttackCardAddRunnable(this, cardView, location, offsetX, offsetY, cardDown));

        requestLayout();

    }


    public synchronized void animateSelectedCards(final ArrayList<CardDown> cardDowns, ArrayList<CardSelect> cardSelects, int myCardWidth, int myCardHeight) {
        // The target row height is the card height plus a third, so 120 gives 160; this uses the
        // passed myCardHeight, while the x target below uses the fields.
        int offsetY = containerHeight / 2 - (myCardHeight / 3 + myCardHeight);
        if (cardViews.size() > 0) {
            offsetY = offsetY - ((cardViews.size() - 1) * (myCardHeight / 3 + myCardHeight) / 2) / cardViews.size() + (cardViews.size() - 1) * (myCardHeight / 3 + myCardHeight) / 2;
        }

        // A one-element array gives one mutable flag that every listener created in this call
        // shares.
        final boolean[] checkFix = new boolean[1];
        checkFix[0] = true;

        for (int i = 0; i < cardSelects.size(); i++) {
            // Targets sit half a card apart around the centre: with screen width 1000, card width
            // 100 and three cards, x is 400, 450 and 500.
            int currentOffsetX = containerWidth / 2 - cardSelects.size() * this.myCardWidth / 2 + (this.myCardWidth / 2 + this.myCardWidth * i / 2);
            final CardSelect cardSelect = cardSelects.get(i);
            final ImageView imageView = new ImageView(GameApplication.getInstance());
            LayoutParams layoutParams = new LayoutParams((int) (this.myCardWidth * 0.8F), (int) (this.myCardHeight * 0.8F));
            try {
                // Card values are 1-based indexes into cardIcons; a failed load is printed and the
                // image stays empty.
                imageView.setImageDrawable(BitmapLoader.loadDrawable(getContext(), IconResources.cardIcons[cardSelect.getCard() - 1], "add118@fpsMTRG", getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image starts at the selected card's stored location, so the animation deltas run
            // from there to the target slot.
            layoutParams.topMargin = cardSelect.getLocation()[1];
            layoutParams.leftMargin = cardSelect.getLocation()[0];
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(VISIBLE);

            TranslateAnimation animation = new TranslateAnimation(0, currentOffsetX - cardSelect.getLocation()[0], 0, offsetY - cardSelect.getLocation()[1]);
            animation.setDuration(300);
            // Without fill-after the image returns to its start when the 300 ms move ends; the
            // listener handles what follows.
            animation.setFillAfter(false);

            Handler handler = new Handler();
            handler.post(new GroupAttackAddImageRunnable(this, imageView));

            imageView.startAnimation(animation);

            animation.setAnimationListener(new GroupAttackFlipListener(this, imageView, checkFix, cardDowns));

        }


    }

    public void createCardViews(ArrayList<CardDown> cardDowns) {
        // A null or empty list leaves cardViews and the children as they are.
        if (null != cardDowns && cardDowns.size() > 0) {
            cardViews.clear();
            for (final CardDown cardDown : cardDowns) {
                CardView cardView = new CardView(GameApplication.getInstance(), cardBitmapWidth, cardBitmapHeight);
                cardView.setCard(cardDown.getCards());
                cardView.setIsRotate(true);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = cardView.getMyWidth();
                layoutParams.height = cardView.getMyHeight();
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                cardView.setLayoutParams(layoutParams);
                // Rows start hidden and centred at the top, then go to a posted relayout runnable.
                cardView.setVisibility(GONE);
                cardViews.add(cardView);
            }
            Handler handler = new Handler();
            handler.post(new GroupAttackRelayoutRunnable(this));

            requestLayout();
        }
    }

    public ArrayList<CardView> getCardViews() {
        return cardViews;
    }

    /**
     * Replaces the tracked list without touching the layout's children.
     */
    public void setCardViews(ArrayList<CardView> cardViews) {
        this.cardViews = cardViews;
    }
}
