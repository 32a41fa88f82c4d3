/*
 * UI-thread half of HideChatHeaderTask: it hides the chat header with GONE, so the header takes no
 * layout space.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import ick.Rikgame.rickvi2017.R;

class HideChatHeaderRunnable implements Runnable {
    final HideChatHeaderTask task;

    HideChatHeaderRunnable(HideChatHeaderTask hideChatHeaderTask) {
        this.task = hideChatHeaderTask;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.llHeaderChat).setVisibility(View.GONE);
    }
}
