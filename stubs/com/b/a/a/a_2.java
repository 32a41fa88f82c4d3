// Stand-in for the shortened floating-view library class com.b.a.a.a (no served package matches it):
// a panel floating over the game table next to a player's seat, closed with b(boolean).
package com.b.a.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Floating panel over a seat; it wraps a PopupWindow holding the given content view.
 */
public class a_2 {
    private final PopupWindow popup;

    public a_2(View content) {
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /** Shows the panel below the anchor view. */
    public void a(View anchor) {
        popup.showAsDropDown(anchor);
    }

    /** Closes the panel; the flag (animated close) changes nothing here. */
    public void b(boolean animated) {
        popup.dismiss();
    }
}
