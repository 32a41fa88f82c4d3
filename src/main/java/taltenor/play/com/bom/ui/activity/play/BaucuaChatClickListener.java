/*
 * Forwards a click on whatever view it is attached to into the Baucua activity's openChat call,
 * and holds no state of its own.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

class BaucuaChatClickListener implements View.OnClickListener {
    private final BaucuaActivity activity;

    BaucuaChatClickListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openChat();
    }
}
