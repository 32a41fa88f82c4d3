/*
 * Sets ChatMainFragment's historyLabel to GONE; showChatMessage posts it with a 600 ms delay.
 */
package taltenor.play.com.bom.ui.dialog;

import android.view.View;

class HideLabelTask implements Runnable {


    final ChatMainFragment owner;

    HideLabelTask(ChatMainFragment chatMainFragment) {
        owner = chatMainFragment;
    }

    @Override
    public void run() {
        owner.historyLabel.setVisibility(View.GONE);
    }
}
