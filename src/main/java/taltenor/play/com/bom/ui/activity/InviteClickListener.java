/*
 * Opens the invite dialog, so repeated clicks keep the user's place.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;

import taltenor.play.com.bom.ui.dialog.InviteDialogFragment;

class InviteClickListener implements View.OnClickListener {
    final BaseGame game;

    InviteClickListener(BaseGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        InviteDialogFragment fragment = (InviteDialogFragment) game.getSupportFragmentManager().findFragmentByTag("Invite_Play");
        // An existing "Invite_Play" fragment supplies its current page; when there is none, the
        // dialog starts at page 1.
        if (fragment == null) {
            game.openInvite(1);
        } else {
            game.openInvite(fragment.getPage());
        }
    }
}
