/*
 * Callback that receives the desk name, level and bet chosen in CreateDeskDialog.
 */
package taltenor.play.com.bom.ui.dialog;

public interface CreateDeskListener {
    void onCreateDesk(String deskName, int level, long bet);
}
