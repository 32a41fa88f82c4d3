/*
 * Runs when the wheel stops: reports the won prize, then updates the spin screen on the UI thread.
 */
package taltenor.play.com.bom.ui.freecoins;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.AnimationCallback;

class SpinFinishListener implements AnimationCallback {

    final SpinFragment fragment;

    SpinFinishListener(SpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // The prize string at targetIndex must parse as a long, or Long.parseLong throws
        // NumberFormatException.
        long prizeCoins = Long.parseLong(fragment.prizes.get(fragment.targetIndex));
        fragment.sendVipRequest(GameRequests.sendNote(prizeCoins, "", 2).toString());
        fragment.getActivity().runOnUiThread(new SpinFinishRunnable(this));
    }
}
