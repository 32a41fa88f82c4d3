package taltenor.play.com.bom;

import ick.Rikgame.rickvi2017.R;

/**
 * The custom view attribute sets of res/values/attrs.xml, in the index order their views read them.
 */
public class AttrStyles {
    /**
     * Each array is the generated R.styleable one, so the R.styleable index constants apply to it.
     */
    public static final int[] MIDecode = R.styleable.MIDecode;
    public static final int[] CustomFontView = R.styleable.CustomFontView;
    public static final int[] PlayerType = R.styleable.PlayerType;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
