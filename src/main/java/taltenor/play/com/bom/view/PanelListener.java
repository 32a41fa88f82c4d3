package taltenor.play.com.bom.view;

import android.support.v4.app.DialogFragment;

public interface PanelListener {

    /**
     * Show and hide take the reporting dialog, a panel type and an animation resource.
     */
    void onPanelShow(DialogFragment dialog, final int type, final int animResId);

    void onPanelHide(DialogFragment dialog, final int type, final int animResId);

}
