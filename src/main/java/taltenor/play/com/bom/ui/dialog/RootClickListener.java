/*
 * Listener that BaseDialog sets on each layout's root view; its handler does nothing, so root
 * clicks have no effect.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    RootClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Swallows clicks on the dialog root.
    }
}
