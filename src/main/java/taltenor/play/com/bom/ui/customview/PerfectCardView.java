/*
 * FrameLayout that reports a card size worked out from screen density, plus extra width and height
 * terms, for callers that lay out cards around it.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import taltenor.play.com.bom.parser.ScreenInfo;

public class PerfectCardView extends FrameLayout {
    /**
     * Static, so this value is shared by every instance.
     */
    private static int extraHeight = 0;
    private int extraWidth = 0;


    private int cardWidth, cardHeight;

    public PerfectCardView(Context context) {
        super(context);
        initSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize();
    }


    private void initSize() {
        // Density is truncated to an int before multiplying; density 2.75 becomes 2, giving 2 × 50
        // × 2 / 3 = 66 wide and 2 × 70 × 2 / 3 = 93 high.
        cardWidth = (int) ScreenInfo.getInstance().getDensity() * 50 * 2 / 3;
        cardHeight = (int) ScreenInfo.getInstance().getDensity() * 70 * 2 / 3;
    }


    public int getMyHeight() {
        return cardHeight + extraHeight;
    }

    public int getMyWidth() {
        return extraWidth + cardWidth;
    }
}
