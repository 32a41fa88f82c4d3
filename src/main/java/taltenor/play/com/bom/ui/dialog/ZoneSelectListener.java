/*
 * Callback that receives the zone id of an accepted invitation from InviteDialog.
 */
package taltenor.play.com.bom.ui.dialog;

public interface ZoneSelectListener {
    void onZoneSelected(int zoneId);
}
