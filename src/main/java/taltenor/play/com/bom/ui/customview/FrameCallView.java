/*
 * Shows one betting pot: a background image named by a layout attribute, with the pot's chips
 * scattered over it and optional win, x2 and x3 overlays. Initialisation preloads each chip image
 * in a small and a large size, scaled by screen width, plus the three overlay images. Callers hand
 * over the pot with setPotXocDia before using any chip method, since those read its chip list
 * directly. Adding or removing a chip updates the list and two running totals (the current user's
 * stake and everyone's stake), then invalidates so onDraw places the chips again and stores each
 * chip's on-screen location back into it.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.parser.ScreenInfo;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Random;

public class FrameCallView extends ImageView {

    private String imageName;

    /**
     * Source of the chip list; null until setPotXocDia, and onDraw skips the chips while it is
     * null.
     */
    private PotXocDia potXocDia;

    /**
     * Stored and returned only; no drawing in this class reads it.
     */
    private int typeFrame;

    private Bitmap backgroundBitmap;


    private Bitmap chip1SmallBitmap;
    private Bitmap chip2SmallBitmap;
    private Bitmap chip3SmallBitmap;
    private Bitmap chip4SmallBitmap;

    private Bitmap chip1LargeBitmap;
    private Bitmap chip2LargeBitmap;
    private Bitmap chip3LargeBitmap;
    private Bitmap chip4LargeBitmap;

    private Bitmap winBitmap;
    private Bitmap x2Bitmap;
    private Bitmap x3Bitmap;
    private boolean winner;

    private boolean x2;

    private boolean x3;

    /**
     * Refilled by getDrawingRect at the start of each onDraw; chip placement and the overlay
     * targets are measured from it.
     */
    private Rect outRect = new Rect();

    private Rect winRect = new Rect();
    private Rect x2Rect = new Rect();
    private Rect x3Rect = new Rect();

    private long minBet;

    /**
     * Size of the chip being placed: set from the small chip 1 at init, then reset per chip in
     * onDraw from chip 1 of the matching size, so placement treats every chip as chip 1's size.
     */
    private int chipWidth;

    private int chipHeight;

    /**
     * Sum of the current user's chips in this pot; addPotMoney keeps it at zero or above,
     * setPotMoney does not.
     */
    private long potMoney;

    /**
     * Sum of every player's chips here, kept at zero or above the same way.
     */
    private long potAllMoney;

    /**
     * Reused buffer for getLocationInWindow, so onDraw does not allocate one per frame.
     */
    private int[] locationInWindow = new int[2];

    private int screenWidth;

    public FrameCallView(Context context) {
        super(context);

        initFromAttributes(context, null);
    }

    public FrameCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public FrameCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        float smallChipScale = 0;
        float largeChipScale = 0;
        // Index 0 of the MIDecode attribute set holds the raw resource name of the background
        // image; the TypedArray is recycled in finally even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.MIDecode, 0, 0);
        try {
            imageName = a.getString(0);
        } finally {
            a.recycle();
        }

        // Without a name no background is set, and only chips and overlays are drawn.
        if (!TextUtils.isEmpty(imageName)) {
            backgroundBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), imageName));
            setImageBitmap(backgroundBitmap);
        }
        screenWidth = ScreenInfo.getInstance().getScreenWidth();

        // Chip scale depends on screen width: at 720 pixels wide small chips are 0.35 and large
        // 0.5 of their drawable size; at 1080 they are 0.5 and 0.8.
        if (screenWidth < 1000) {
            smallChipScale = 0.35F;
            largeChipScale = 0.5f;
        } else {
            smallChipScale = 0.5F;
            largeChipScale = 0.8f;
        }

        // Both scales stay below 1, so loadChipBitmap picks the plain chip drawables, not the
        // select ones.
        chip1SmallBitmap = loadChipBitmap(1, smallChipScale);
        chip2SmallBitmap = loadChipBitmap(2, smallChipScale);
        chip3SmallBitmap = loadChipBitmap(3, smallChipScale);
        chip4SmallBitmap = loadChipBitmap(4, smallChipScale);

        chip1LargeBitmap = loadChipBitmap(1, largeChipScale);
        chip2LargeBitmap = loadChipBitmap(2, largeChipScale);
        chip3LargeBitmap = loadChipBitmap(3, largeChipScale);
        chip4LargeBitmap = loadChipBitmap(4, largeChipScale);

        // The same local holds each overlay drawable in turn; each is scaled to 0.4, and its full
        // bounds become the source rect when drawing.
        BitmapDrawable winDraw = null;
        try {
            winDraw = BitmapLoader.loadDrawable(getContext(), R.raw.ico_xd_win, "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        winBitmap = MoneyFormatter.scaleToBitmap(winDraw, 0.4f);
        winRect = new Rect(0, 0, winBitmap.getWidth(), winBitmap.getHeight());

        try {
            winDraw = BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_x2, "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x2Bitmap = MoneyFormatter.scaleToBitmap(winDraw, 0.4f);
        x2Rect = new Rect(0, 0, x2Bitmap.getWidth(), x2Bitmap.getHeight());

        try {
            winDraw = BitmapLoader.loadDrawable(getContext(), R.raw.icon_bc_x3, "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x3Bitmap = MoneyFormatter.scaleToBitmap(winDraw, 0.4f);
        x3Rect = new Rect(0, 0, x3Bitmap.getWidth(), x3Bitmap.getHeight());

        // Default chip size before any draw, taken from the small chip 1.
        chipHeight = chip1SmallBitmap.getHeight();
        chipWidth = chip1SmallBitmap.getWidth();

        potMoney = 0;
        potAllMoney = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawing rect is in view coordinates; the window location turns chip positions into
        // window coordinates below.
        getDrawingRect(outRect);
        getLocationInWindow(locationInWindow);

        if (potXocDia != null) {
            if (potXocDia.getChipInfos().size() > 0) {
                for (ChipInfo chipInfo : potXocDia.getChipInfos()) {
                    int x = 0;
                    int y = 0;
                    // typeLarge 0 means the small image and any other value the large one,
                    // matching getChipBitmap.
                    if (chipInfo.getTypeLarge() == 0) {
                        chipHeight = chip1SmallBitmap.getHeight();
                        chipWidth = chip1SmallBitmap.getWidth();
                    } else {
                        chipHeight = chip1LargeBitmap.getHeight();
                        chipWidth = chip1LargeBitmap.getWidth();
                    }

                    // Each chip's random spot is seeded by the chip itself, so it keeps its spot
                    // on every redraw; nextInt needs the view to be over 20 pixels in each direction.
                    Random random = new Random(System.identityHashCode(chipInfo));
                    // The random origin falls in 0 to width-21 and 0 to height-21; the clamps
                    // below then pull the chip inside the view.
                    x = random.nextInt(outRect.width() - 20);
                    y = random.nextInt(outRect.height() - 20);
                    // Clamps run in order, so the bottom and right ceilings win over the top and
                    // left floors: in a 300x200 view with a 40x40 chip, a draw of x=10, y=170
                    // becomes x=42 and y=200-40-30=130.
                    if (y < chipHeight) {
                        y = chipHeight + 2;
                    }

                    if (x < chipWidth) {
                        x = chipWidth + 2;
                    }

                    if (y + chipHeight > outRect.height() - 30) {
                        y = outRect.height() - chipHeight - 30;
                    }

                    if (x + chipWidth > outRect.width() ) {
                        x = outRect.width() - chipWidth;
                    }
                    if (chipInfo != null) {
                        // Window coordinates of the chip's top-left corner are stored on the chip
                        // itself, so other code can read where it appears on screen.
                        chipInfo.setLocation(new int[]{locationInWindow[0] + x, locationInWindow[1] + y});
                        canvas.drawBitmap(getChipBitmap(chipInfo), x, y, null);
                    }
                }
            }
        }

        if (isWinner()) {
            // The win overlay is stretched to fill the whole drawing rect.
            canvas.drawBitmap(winBitmap, winRect, outRect, null);
        }

        if (isX2()) {
            // The x2 and x3 overlays fill the middle half, with a quarter margin on each side: a
            // 400x200 view draws into 100..300 by 50..150.
            int xMargin = outRect.width() / 4;
            int yMargin = outRect.height() / 4;
            Rect targetRect = new Rect(outRect.left + xMargin, outRect.top + yMargin, outRect.right - xMargin, outRect.bottom - yMargin);
            canvas.drawBitmap(x2Bitmap, x2Rect, targetRect, null);
        }

        // When both flags are set, x3 is drawn over x2 in the same rect.
        if (isX3()) {
            int xMargin = outRect.width() / 4;
            int yMargin = outRect.height() / 4;
            Rect targetRect = new Rect(outRect.left + xMargin, outRect.top + yMargin, outRect.right - xMargin, outRect.bottom - yMargin);
            canvas.drawBitmap(x3Bitmap, x3Rect, targetRect, null);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the parent state is saved, wrapped under SUPER; the pot, flags and totals are not
        // kept across recreation.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle made by onSaveInstanceState and unwraps the parent state from it.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
    }

    private Bitmap loadChipBitmap(int id, float multip) {
        int chipIdNormal = 0;
        // A scale of 1 or more selects the select variant of each chip drawable, below 1 the plain
        // one; the drawable is then scaled by multip.
        if (multip >= 1) {
            switch (id) {
                case 1:
                    chipIdNormal = R.drawable.icon_xd_chip_1_select;
                    break;
                case 2:
                    chipIdNormal = R.drawable.icon_xd_chip_2_select;
                    break;
                case 3:
                    chipIdNormal = R.drawable.icon_xd_chip_3_select;
                    break;
                case 4:
                    chipIdNormal = R.drawable.icon_xd_chip_4_select;
                    break;

            }
        } else {
            switch (id) {
                case 1:
                    chipIdNormal = R.drawable.icon_xd_chip_1;
                    break;
                case 2:
                    chipIdNormal = R.drawable.icon_xd_chip_2;
                    break;
                case 3:
                    chipIdNormal = R.drawable.icon_xd_chip_3;
                    break;
                case 4:
                    chipIdNormal = R.drawable.icon_xd_chip_4;
                    break;

            }
        }

        Drawable drawable = GameApplication.getInstance().getResources().getDrawable(chipIdNormal);
        return MoneyFormatter.scaleToBitmap(drawable, multip);
    }

    private Bitmap getChipBitmap(ChipInfo chipInfo) {
        Bitmap result = null;
        // Chip values 1 to 4 pick their own image in the size set by typeLarge; any other value
        // falls back to the small chip 1.
        switch (chipInfo.getChip()) {
            case 1:
                result = chipInfo.getTypeLarge() == 0 ? chip1SmallBitmap : chip1LargeBitmap;
                break;
            case 2:
                result = chipInfo.getTypeLarge() == 0 ? chip2SmallBitmap : chip2LargeBitmap;
                break;
            case 3:
                result = chipInfo.getTypeLarge() == 0 ? chip3SmallBitmap : chip3LargeBitmap;
                break;
            case 4:
                result = chipInfo.getTypeLarge() == 0 ? chip4SmallBitmap : chip4LargeBitmap;
                break;
            default:
                result = chip1SmallBitmap;
        }
        return result;
    }

    /**
     * Needs setPotXocDia first. The chip's money comes off the user's total only if its uid equals
     * the current user's id, and always off the all-players total; both clamp at zero before the
     * redraw.
     */
    public void removeChipInfo(ChipInfo chipInfo) {
        potXocDia.getChipInfos().remove(chipInfo);
        if (chipInfo.getUid() == UserManager.getInstance().getUserInfo().getId()) {
            addPotMoney(-chipInfo.getMoney());
        }

        addPotAllMoney(-chipInfo.getMoney());

        invalidate();
    }

    /**
     * Mirror of removeChipInfo: the chip's money joins the all-players total, and the player's own
     * total only when the chip belongs to the current user.
     */
    public void addChipInfo(ChipInfo chipInfo) {
        potXocDia.getChipInfos().add(chipInfo);
        if (chipInfo.getUid() == UserManager.getInstance().getUserInfo().getId()) {
            addPotMoney(chipInfo.getMoney());
        }

        addPotAllMoney(chipInfo.getMoney());

        invalidate();
    }

    /**
     * Builds a new list of the chips whose uid matches, in pot order; the pot's own list is left
     * unchanged.
     */
    public ArrayList<ChipInfo> getChipInfosByUid(long uid) {
        ArrayList<ChipInfo> chipInfos = new ArrayList<>();
        for (int i = 0; i < potXocDia.getChipInfos().size(); i++) {
            if (potXocDia.getChipInfos().get(i).getUid() == uid) {
                chipInfos.add(potXocDia.getChipInfos().get(i));
            }
        }
        return chipInfos;
    }

    /**
     * Negative amounts subtract, and a result below zero becomes zero: 100 plus -150 gives 0, not
     * -50.
     */
    public void addPotMoney(long addMoney) {
        potMoney = potMoney + addMoney;
        if (potMoney < 0) {
            potMoney = 0;
        }
    }

    public void addPotAllMoney(long addMoney) {
        potAllMoney = potAllMoney + addMoney;
        if (potAllMoney < 0) {
            potAllMoney = 0;
        }
    }

    /**
     * Returns the pot's own list, so changes made through it skip the money totals and the redraw.
     */
    public ArrayList<ChipInfo> getChipInfos() {
        return potXocDia.getChipInfos();
    }

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    /**
     * Replaces the pot's list without recomputing either total or invalidating.
     */
    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        potXocDia.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return typeFrame;
    }

    public void setTypeFrame(int typeFrame) {
        this.typeFrame = typeFrame;
    }

    public boolean isWinner() {
        return winner;
    }

    /**
     * Each flag setter redraws at once, so its overlay appears or disappears on the next frame.
     */
    public void setIsWinner(boolean value) {
        winner = value;
        invalidate();
    }

    public boolean isX2() {
        return x2;
    }

    public void setIsX2(boolean value) {
        x2 = value;
        invalidate();
    }

    public boolean isX3() {
        return x3;
    }

    public void setIsX3(boolean value) {
        x3 = value;
        invalidate();
    }

    public long getPotMoney() {
        return potMoney;
    }

    /**
     * A direct set: no clamp at zero and no redraw.
     */
    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public long getPotAllMoney() {
        return potAllMoney;
    }

    public void setPotAllMoney(long potAllMoney) {
        this.potAllMoney = potAllMoney;
    }

    public Rect getOutRect() {
        return outRect;
    }

    /**
     * onDraw refills this rect with getDrawingRect, so the values set here last only until the
     * next draw.
     */
    public void setOutRect(Rect outRect) {
        this.outRect = outRect;
    }

    public PotXocDia getPotXocDia() {
        return potXocDia;
    }

    /**
     * Redraws so the new pot's chips are placed at once.
     */
    public void setPotXocDia(PotXocDia potXocDia) {
        this.potXocDia = potXocDia;
        invalidate();
    }
}
