/*
 * Android text field that, when inflated with attributes outside the layout editor, sets its
 * typeface through FontUtil from the CustomFontView attribute set, and can return its text with
 * surrounding whitespace trimmed.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.util.FontUtil;

public class EditText extends android.widget.EditText {

    /**
     * Built from code there is no attribute set, so no custom typeface is applied.
     */
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, AttrStyles.CustomFontView);
        }
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, AttrStyles.CustomFontView);
        }
    }

    public String getTrimmedText(){
        return getText().toString().trim();
    }
}
