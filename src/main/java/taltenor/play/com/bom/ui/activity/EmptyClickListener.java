/*
 * Click listener that does nothing; installing it makes a view clickable but inert.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BaseGameActivity activity;

    EmptyClickListener(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
