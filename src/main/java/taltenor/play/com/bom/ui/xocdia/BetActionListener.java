/*
 * Callback that reports a bet control's view id and its checked state.
 */
package taltenor.play.com.bom.ui.xocdia;

public interface BetActionListener
{
    void onBetToggled(int betType, boolean isChecked);
}
