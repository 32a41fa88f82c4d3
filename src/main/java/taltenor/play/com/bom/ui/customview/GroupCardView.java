/*
 * Image view that draws a hand of card bitmaps as one row, each card starting half a card width
 * after the one before. setCard and setCardImages load the cards, scale them to 0.4 and take
 * cardWidth and cardHeight from the images; these sizes drive both onDraw and the getMyWidth and
 * getMyHeight values callers use for layout. With rotate on, cards get fresh random tilts on every
 * draw and are shifted down by one card height. Bitmaps, type and both flags survive
 * instance-state saving.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Random;

public class GroupCardView extends ImageView {

    private ArrayList<Bitmap> bitmaps;
    private int offsetX;

    private Paint paint;

    private int cardWidth;
    private int cardHeight;

    /**
     * Reused for every card; setRotate resets it before postTranslate in the branches that set a
     * rotation.
     */
    private Matrix matrix;

    /**
     * Chooses the upCard draw order: 2 draws last to first, 3 and 4 first to last, and any other
     * value draws nothing.
     */
    private int type;

    /**
     * Seeded once, so tilts differ from one redraw to the next.
     */
    private Random random;

    private boolean rotate = false;

    /**
     * Set only from restored state in this class; otherwise false, so onDraw takes the plain row
     * branch.
     */
    private boolean upCard;



    public GroupCardView(Context context) {
        super(context);
        this.initFields();
    }

    /**
     * Sizes given here are replaced by the next setCard or setCardImages call that loads a card.
     */
    public GroupCardView(Context context, int cardWidth, int cardHeight) {
        super(context);
        setCardHeight(cardHeight);
        setCardWidth(cardWidth);
        this.initFields();
    }

    public GroupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFields();
    }

    public GroupCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initFields();
    }

    private void initFields() {
        paint = new Paint();
        bitmaps = new ArrayList<>();
        matrix = new Matrix();
        random = new Random();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw lays the row out from its start: one card height in when rotated, else 0.
        offsetX = rotate ? cardHeight : 0;
        if (!upCard) {

            for (int i = 0; i < bitmaps.size(); i++) {
                if (rotate) {
                    // Even cards tilt 0 to 14 degrees clockwise and odd ones 0 to 4 degrees the
                    // other way, then move down one card height to make room.
                    if (i % 2 == 0) {
                        matrix.setRotate(random.nextInt(15));
                    } else {
                        matrix.setRotate(-random.nextInt(5));
                    }
                    matrix.postTranslate(offsetX, cardHeight);
                } else {
                    matrix.setRotate(0);
                    matrix.postTranslate(offsetX, 0);
                }
                canvas.drawBitmap(bitmaps.get(i), matrix, null);
                // Half-width steps put each card over half of the one before: three 60-pixel cards
                // start at 0, 30 and 60.
                offsetX = offsetX + cardWidth / 2;
            }
        } else {
            switch (type) {
                case 2:
                    // Reverse order draws the last card leftmost and first, so the row reads
                    // backwards and earlier cards lie on top.
                    for (int i = bitmaps.size() - 1; i >= 0; i--) {
                        if (rotate) {
                            if (i % 2 == 0) {
                                matrix.setRotate(random.nextInt(15));
                            } else {
                               matrix.setRotate(-random.nextInt(5));
                            }
                            matrix.postTranslate(offsetX, cardHeight);
                        }

                        // With five or more cards, the fifth slot shows the first card's bitmap.
                        if (bitmaps.size() >= 5 && i == 4) {
                            canvas.drawBitmap(bitmaps.get(0), matrix, null);
                        } else {
                            canvas.drawBitmap(bitmaps.get(i), matrix, null);
                        }

                        offsetX = offsetX + cardWidth / 2;
                    }
                    break;

                case 3:
                case 4:
                    for (int i = 0; i < bitmaps.size(); i++) {
                        if (rotate) {
                            if (i % 2 == 0) {
                                matrix.setRotate(random.nextInt(15));
                            } else {
                                matrix.setRotate(-random.nextInt(5));
                            }
                            matrix.postTranslate(offsetX, cardHeight);
                        }

                        if (bitmaps.size() >= 5 && i == 4) {
                            canvas.drawBitmap(bitmaps.get(0), matrix, null);
                        } else {
                            canvas.drawBitmap(bitmaps.get(i), matrix, null);
                        }

                        offsetX = offsetX + cardWidth / 2;
                    }


                    break;


            }
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Bitmap is Parcelable, so the whole list goes into the Bundle along with the type and
        // both flags.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putParcelableArrayList("key_bitmap", bitmaps);
        bundle.putInt("key_type", type);
        bundle.putBoolean("key_rotate", rotate);
        bundle.putBoolean("key_upcard", upCard);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle from onSaveInstanceState; card sizes are not saved and keep their
        // current values.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        this.bitmaps = bundle.getParcelableArrayList("key_bitmap");
        this.type = bundle.getInt("key_type");
        this.rotate = bundle.getBoolean("key_rotate");
        this.upCard = bundle.getBoolean("key_upcard");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public void setCard(ArrayList<Card> cards) {
        // A fresh list replaces the old one; card size comes from the last card loaded, so an
        // empty list keeps the old size.
        bitmaps = new ArrayList<>();
        offsetX = 0;
        int count = cards.size();

        for (int i = 0; i < count; i++) {
            // Card values are 1-based indexes into cardIcons.
            int cardId = IconResources.cardIcons[cards.get(i).getCard() - 1];
            Drawable drawable = GameApplication.getInstance().getResources().getDrawable(cardId);
            Bitmap bitmap = MoneyFormatter.scaleToBitmap(drawable, 0.4f);
            cardWidth = bitmap.getWidth();
            cardHeight = bitmap.getHeight();
            bitmaps.add(bitmap);
        }
        invalidate();
    }

    public void setCardImages(boolean useBackCard, ArrayList<Card> cards) {
        bitmaps = new ArrayList<>();
        offsetX = 0;

        int count = cards.size();

        for (int i = 0; i < count; i++) {
            int cardId = 0;
            // With useBackCard every slot shows the same back image, and the cards only set the
            // count.
            if (useBackCard) {
                cardId = R.raw.icon_card1;
            } else {
                cardId = IconResources.cardIcons[cards.get(i).getCard() - 1];
            }

            try {
                Bitmap loadedBitmap = BitmapLoader.loadBitmap(getContext(), cardId, "add118@fpsMTRG");
                Bitmap bitmap = MoneyFormatter.scaleToBitmap(new BitmapDrawable(getResources(), loadedBitmap), 0.4f);
                cardWidth = bitmap.getWidth();
                cardHeight = bitmap.getHeight();
                bitmaps.add(bitmap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        invalidate();
    }

    public void setIsRotate(boolean rotate) {
        // Rotation starts the row one card height in to leave room for the tilt; onDraw starts
        // every row there.
        if (rotate) {
            offsetX = cardHeight;
        }
        this.rotate = rotate;
        invalidate();
    }

    public int getMyHeight() {
        if (rotate) {
            // Rotated height leaves room for the downward shift and tilt: card height 90 gives 180
            // + 30 = 210.
            return cardHeight * 2 + cardHeight / 3;
        }
        return cardHeight;
    }

    public int getMyWidth() {
        if (rotate) {
            // For n cards of width w and height h, rotated width is n*w/2 + 2h (4, 60 and 90 give
            // 300), and flat width is n*w/2 + w/2 (150), which ends at the last card's right edge.
            return bitmaps.size() * cardWidth / 2 + cardHeight * 2;
        } else {
            return bitmaps.size() * cardWidth / 2 + cardWidth / 2;
        }
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }
}
