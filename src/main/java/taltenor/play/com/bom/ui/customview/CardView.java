/*
 * Draws a horizontal row of card bitmaps, each shifted half a card width from the previous one,
 * optionally tilted at random. setCard turns card codes into scaled bitmaps and takes the card
 * size from them. onDraw lays them out in the order set by the spread flag and type, and
 * getMyWidth and getMyHeight report the space that layout needs. In rotated mode the row starts
 * one card width in and each card gets a new random angle on every draw.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Use to draw the card list in list fold cards with margin
 */

public class CardView extends ImageView {

	/**
	 * cardWidth and cardHeight come from the last bitmap loaded, so every card is assumed to share
	 * one size.
	 */
	private ArrayList<Bitmap> bitmaps;
	private int cardWidth;
	private int cardHeight;
	private int offsetX;
	private int type;
	private float scale;
	private Matrix matrix;
	private boolean spread;
	private Random random;
	private boolean foldCards;
	private boolean rotated = false;

	private Paint paint;

	public CardView(Context context) {
		super(context);
		init();
	}

	/**
	 * The preset size only lasts until setCard loads bitmaps and overwrites it.
	 */
	public CardView(Context context, int cardWidth, int cardHeight) {
		super(context);
		this.setCardHeight(cardHeight);
		this.setCardWidth(cardWidth);
		init();
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		bitmaps = new ArrayList<>();
		matrix = new Matrix();
		random = new Random();
		// Scale 0.8 is the default factor applied to each card bitmap in setCard.
		setScale(0.8f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When spread, only types 2, 3 and 4 draw anything, since the switch has no default
		// branch.
		if (spread) {
			switch (type) {
				case 2:
					if (rotated) {
						offsetX = cardWidth;
					} else {
						offsetX = 0;
					}
					// Type 2 walks the list backwards, so the last bitmap sits leftmost and bitmap
					// 0 is drawn last, rightmost and on top.
					for (int i = bitmaps.size() - 1; i >= 0; i--) {
						// need to reset matrix first, otherwise it will be concat
						if(rotated) {
							if (i % 2 == 0) {
								// Even indices tilt clockwise by 0 to 14 degrees and odd ones
								// counterclockwise by 0 to 4, about the bitmap's top-left corner
								// before the translate.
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
						// The half-width step makes cards overlap. With 100 px cards the offsets
						// are 0, 50 and 100, so three unrotated cards span 200 px, which matches
						// getMyWidth.
						offsetX += cardWidth / 2;
					}
					break;
				case 3:
				case 4:
					if (rotated) {
						offsetX = cardWidth;
					} else {
						offsetX = 0;
					}
					// Types 3 and 4 draw in list order, so later cards overlap earlier ones.
					for (int i = 0; i < bitmaps.size(); i++) {
						// need to reset matrix first, otherwise it will be concat
						if(rotated) {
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
						Log.e("margin", "margin :" + offsetX);
						offsetX += cardWidth / 2;
					}
					break;
			}
		} else {
			if(rotated) {
				offsetX = cardWidth;
			} else {
				offsetX = 0;
			}
			for (int i = 0; i < bitmaps.size(); i++) {
				// need to reset matrix first, otherwise it will be concat
				if(rotated) {
					if (i % 2 == 0) {
						matrix.setRotate(random.nextInt(15));
					} else {
						matrix.setRotate(-random.nextInt(5));
					}
					// The folded rotated row drops only a sixth of the card height, for example 20
					// px for a 120 px card.
					matrix.postTranslate(offsetX, cardHeight / 6);
				} else {
					matrix.setRotate(0);
					matrix.postTranslate(offsetX, 0);
				}
				canvas.drawBitmap(bitmaps.get(i), matrix, null);
				offsetX += cardWidth / 2;
			}
		}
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
		if (cards == null) {
			Log.e("setCard", "setCard null");
		} else {
			// A fresh list replaces the old one rather than clearing it, so a list given earlier
			// to setBitmaps is left untouched.
			bitmaps = new ArrayList<>();
			int size = cards.size();
			for (int i = 0; i < size; i++) {
				Bitmap bitmap;
				// A positive card code c picks cardIcons[c - 1]; zero or a negative code uses the
				// icon_card1 resource.
				int resourceId = cards.get(i).getCard() > 0 ? IconResources.cardIcons[cards.get(i).getCard() - 1] : R.raw.icon_card1;
				try {
					bitmap = BitmapLoader.loadBitmap(getContext(), resourceId, "add118@fpsMTRG");
					bitmap = MoneyFormatter.scaleToBitmap(new BitmapDrawable(getResources(), bitmap), getScale());
					cardWidth = bitmap.getWidth();
					cardHeight = bitmap.getHeight();
					bitmaps.add(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			invalidate();
		}
	}

	/**
	 * Rotation is cleared before loading, so showCards always yields a straight row.
	 */
	public void showCards(ArrayList<Card> cards, boolean isSpread) {
		this.setIsRotate(false);
		spread = isSpread;
		setCard(cards);
	}

	public void reset() {
		cardWidth = 0;
		cardHeight = 0;
		// This clears the current list in place, including one passed in through setBitmaps.
		bitmaps.clear();
		offsetX = 0;
		setFoldCards(false);
		invalidate();
	}

	public void setIsRotate(boolean isRotate) {
		this.rotated = isRotate;
		invalidate();
	}

	public int getMyHeight() {
		// Rotated rows add a third of a card height, for example 120 becomes 160.
		return rotated ?  cardHeight + cardHeight / 3 : cardHeight;
	}

	public int getMyWidth() {
		// For three 100 px cards: 350 rotated (150 + 200), leaving room for the one-card inset and
		// the tilt, and 200 unrotated (150 + 50).
		return rotated ? bitmaps.size() * cardWidth / 2 + cardWidth * 2 : bitmaps.size() * cardWidth / 2 + cardWidth / 2;
	}

	public void setCardWidth(int cardWidth) {
		this.cardWidth = cardWidth;
	}

	public void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setFoldCards(boolean foldCards) {
		this.foldCards = foldCards;
	}

}
