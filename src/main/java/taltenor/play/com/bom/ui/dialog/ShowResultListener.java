/*
 * Host activities of BauCuaResultDialog implement this to receive each state change of its result
 * checkbox.
 */
package taltenor.play.com.bom.ui.dialog;

public interface ShowResultListener {
    public void onShowResultToggled(boolean isShowResultToAll);
}
