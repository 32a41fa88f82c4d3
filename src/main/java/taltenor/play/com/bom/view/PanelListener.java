package taltenor.play.com.bom.view;

import android.support.v4.app.t;

public interface PanelListener {

    /**
     * Show and hide take the fragment manager, a panel type and an animation resource.
     */
    void onPanelShow(t fragmentManager, final int type, final int animResId);

    void onPanelHide(t fragmentManager, final int type, final int animResId);

}
