/*
 * A callback for the host of BaucuaFragment that receives the changed view's id and its new
 * checked state.
 */
package taltenor.play.com.bom.ui.fragment.baucua;

public interface BetChangeListener {
    void onBetChanged(int betId, boolean isChecked);
}
