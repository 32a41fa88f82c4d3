/*
 * Plays the dice sound through the shared SoundManager instance each time it runs, so the sound
 * can be posted or scheduled like any Runnable.
 */
package taltenor.play.com.bom.ui.activity.play;

import taltenor.play.com.bom.util.SoundManager;

class BaucuaSoundRunnable implements Runnable {
    private final BaucuaActivity activity;

    BaucuaSoundRunnable(BaucuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.diceSound);
    }
}
