/*
 * Click handler for the kick action in a player's menu: it calls b(true) on the dialog holder,
 * then either refuses with a toast or sends a request to remove the player from the match.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.a.a_2;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.PlayerView;

class KickClickListener implements View.OnClickListener {
    final BaseGame game;
    final PlayerView view;
    final a_2 dialog;
    final MatchInfo info;

    KickClickListener(BaseGame baseGame, PlayerView playerView, a_2 dialogHolder, MatchInfo matchInfo) {
        this.game = baseGame;
        this.view = playerView;
        this.dialog = dialogHolder;
        this.info = matchInfo;
    }

    @Override
    public void onClick(View view) {
        Player p = this.view.getmPlayer();
        dialog.b(true);
        // a player who is playing in a started match cannot be kicked
        if (!p.isObserve() && info.isStartedMatch()) {
            Toast.makeText(GameApplication.getAppContext(), String.format("%s đang chơi.Bạn không thể đuổi %s", p.getUserName(), p.getUserName()), Toast.LENGTH_LONG).show();
        } else {
            // The match id is narrowed to int for the request builder.
            game.sendRequest(GameRequests.requestMatchUser((int) info.getMatchId(), p.getId()).toString());
        }
    }
}
