/*
 * android.widget.ToggleButton subclass whose two attribute-taking constructors apply a custom
 * typeface from the CustomFontView attributes through FontUtil outside edit mode. The one-argument
 * constructor has no attributes and keeps the default typeface.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.util.FontUtil;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context,attrs);

        if (!isInEditMode())
            FontUtil.applyTypeface(this,context,attrs, AttrStyles.CustomFontView);

    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        if (!isInEditMode())
            FontUtil.applyTypeface(this,context,attrs, AttrStyles.CustomFontView);

    }

}
