package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    private final BaucuaActivity activity;

    ActivityClickListener(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openChat();
    }
}
