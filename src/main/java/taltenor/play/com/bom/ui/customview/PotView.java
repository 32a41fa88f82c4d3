/*
 * Custom FrameLayout for a betting pot. It inflates the pot_view layout and finds two text views
 * for the pot and total amounts plus a FrameCallView frame. When the styled attribute at index 0
 * names an image, it decodes that raw resource onto the frame. Amount texts are formatted through
 * MoneyFormatter, while chip lists, minimum bet, frame type, winner flag, pot money and outer rect
 * are passed straight to the FrameCallView. The frame therefore holds the game state, and the text
 * views show only what callers set.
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

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class PotView extends FrameLayout {

    private FrameCallView callView;
    private TextView potText;
    private TextView potAllText;
    private String imageName;
    private Bitmap backgroundBitmap;

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public PotView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public PotView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context, attrs, 0);
    }

    public PotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Reads the image name from the MIDecode styled attributes. With a null AttributeSet, as from
     * the one-argument constructor, getString returns null, and no frame image is loaded.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AttrStyles.MIDecode, 0, 0);

        try {
            imageName = a.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the layout is attached to this view, root is this PotView, and the layout's
        // views become its children.
        View root = inflater.inflate(R.layout.pot_view,this,true);

        potText = (TextView) root.findViewById(R.id.pot);
        potAllText = (TextView) root.findViewById(R.id.potAll);
        callView = (FrameCallView) root.findViewById(R.id.frame);

        // load frame image
        if(!TextUtils.isEmpty(imageName)){
            // Reads the named raw resource through the application instance, decodes it to a
            // bitmap and shows it on the frame.
            backgroundBitmap = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getInstance(), imageName));
            callView.setImageBitmap(backgroundBitmap);
        }
    }

    public void setPotText(long value) {
        potText.setText(MoneyFormatter.formatMoney(value));
    }

    public void setPotAllText(long value) {
        potAllText.setText(MoneyFormatter.formatMoney(value));
    }

    public void clearWinner() {
        setIsWinner(false);
        // The frame's flag changes first; this container is then asked to redraw.
        invalidate();
    }

    public String getPotAllMoneyString(){
        // Returns the displayed, formatted text, not a number; getPotAllMoney returns the value
        // held by the frame, and the two are set separately.
        return potAllText.getText().toString();
    }

    public void addChipInfo(ChipInfo chipInfo) {
        callView.addChipInfo(chipInfo);
    }

    public ArrayList<ChipInfo> getChipInfosByUid(long uid) {
        return callView.getChipInfosByUid(uid);
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return callView.getChipInfos();
    }

    public void setMinBet(long minBet) {
        callView.setMinBet(minBet);
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        callView.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return callView.getTypeFrame();
    }

    public void setTypeFrame(int type) {
        callView.setTypeFrame(type);
    }

    public void setIsWinner(boolean isWinner) {
        callView.setIsWinner(isWinner);
    }

    public long getPotMoney(){
        // Read from the frame, not parsed from the pot text.
        return callView.getPotMoney();
    }

    public void setPotMoney(long potMoney){
        // Only the frame's stored value changes; the pot text shown on screen is updated
        // separately through setPotText.
        callView.setPotMoney(potMoney);
    }

    public long getPotAllMoney(){
        return callView.getPotAllMoney();
    }

    public void setPotAllMoney(long potAllMoney){
        // Likewise, this leaves potAllText unchanged; setPotAllText is the call that updates the
        // display.
        callView.setPotAllMoney(potAllMoney);
    }

    public Rect getOutRect(){
        return callView.getOutRect();
    }

    public FrameCallView getCallView() {
        return callView;
    }

    public void setCallView(FrameCallView callView) {
        // Replacing the reference does not change the inflated child view; later delegating calls
        // go to the new object.
        this.callView = callView;
    }
}
