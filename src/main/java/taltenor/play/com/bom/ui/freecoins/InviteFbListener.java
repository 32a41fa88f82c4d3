/*
 * Callback the host activity implements to carry out a Facebook invite.
 */
package taltenor.play.com.bom.ui.freecoins;

public interface InviteFbListener {
    void onInvite();
}
