/*
 * Runnable that plays the dice sound through the SoundManager singleton.
 */
package taltenor.play.com.bom.ui.activity.play;

import taltenor.play.com.bom.util.SoundManager;

class XocDiaSoundRunnable implements Runnable {
    final XocDiaActivity activity;

    XocDiaSoundRunnable(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.diceSound);
    }
}
