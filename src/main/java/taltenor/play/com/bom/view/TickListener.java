/*
 * Callback for countdown ticks, given a state code and the milliseconds remaining.
 */
package taltenor.play.com.bom.view;

public interface TickListener {

    void onCountdownTick(final int state, final long millisUntilFinished);
}
