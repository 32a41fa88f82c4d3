/*
 * Callback for countdown ticks, given a state code and the milliseconds left.
 */
package taltenor.play.com.bom.view;

public interface CountdownListener {

    void onCountdownTick(final int state, final long millisUntilFinished);
}
