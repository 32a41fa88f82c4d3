/*
 * Shows one betting pot: two money labels over a FrameCallView, which holds the chip list, the pot
 * amounts, the winner and multiplier flags, and the bounds. Almost every method forwards to that
 * frame view. An optional image name from the styled attributes is decoded from a raw resource and
 * drawn in the frame.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class PotBCView extends FrameLayout {
    private TextView potText, potAllText;
    private FrameCallView frameView;

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public PotBCView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PotBCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PotBCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private String imageName;

    /**
     * Reads styled attribute index 0 as the image name; when it is absent or empty, no image is
     * decoded.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AttrStyles.MIDecode, 0, 0);

        try {
            imageName = a.getString(0);

        } finally {
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pot_bc_view, this, true);

        potText = (TextView) view.findViewById(R.id.pot);
        potAllText = (TextView) view.findViewById(R.id.potAll);
        frameView = (FrameCallView) view.findViewById(R.id.frame);


        if (!TextUtils.isEmpty(imageName)) {
            bitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getAppContext(), imageName));
            frameView.setImageBitmap(bitmap);
        }

    }

    private Bitmap bitmap;

    /**
     * Only updates the label; the frame's pot amount is set separately through setPotMoney.
     */
    public void setPot(long pot) {
        potText.setText(MoneyFormatter.formatMoney(pot));
    }

    public void setPotAll(long potAll) {
        potAllText.setText(MoneyFormatter.formatMoney(potAll));
    }

    /**
     * Clears the winner, x2 and x3 flags and restores full opacity.
     */
    public void reset() {
        setIsWinner(false);
        setIsX2(false);
        setIsX3(false);
        setAlpha(1);
        invalidate();
    }

    public void addChip(ChipInfo chipInfo) {
        frameView.addChipInfo(chipInfo);
    }

    /**
     * Returns the frame's chips for one user id.
     */
    public ArrayList<ChipInfo> calcChipInfos(long uid) {
        return frameView.getChipInfosByUid(uid);
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return frameView.getChipInfos();
    }


    public void setMinBet(long minBet) {
        frameView.setMinBet(minBet);
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        frameView.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return frameView.getTypeFrame();
    }

    public void setTypeFrame(int type) {
        frameView.setTypeFrame(type);
    }

    public void setIsWinner(boolean isWinner) {
        frameView.setIsWinner(isWinner);
    }

    public void setIsX2(boolean isX2) {
        frameView.setIsX2(isX2);
    }

    public void setIsX3(boolean isX3) {
        frameView.setIsX3(isX3);
    }

    public long getPotMoney() {
        return frameView.getPotMoney();
    }

    public void setPotMoney(long potMoney) {
        frameView.setPotMoney(potMoney);
    }

    public long getPotAllMoney() {
        return frameView.getPotAllMoney();
    }

    public void setPotAllMoney(long potMoney) {
        frameView.setPotAllMoney(potMoney);
    }

    public Rect getOutRect() {
        return frameView.getOutRect();
    }

    public FrameCallView getCallView() {
        return frameView;
    }

    /**
     * Replaces only the reference. The inflated frame stays in the layout, and later calls go to
     * the new view.
     */
    public void setCallView(FrameCallView callView) {
        this.frameView = callView;
    }
}
