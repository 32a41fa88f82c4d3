/*
 * Runs when the end-of-match animation finishes and clears departed players from the table.
 * Players flagged out are collected first. Each other player's seat view is then reset and
 * unmapped, while the local player being out shows a toast, opens RoomGameActivity for the same
 * channel and finishes this game. Afterwards the handler matching the info's type drops its out
 * players, endAnimationDone is set, and players, controls and header are refreshed from the same
 * info.
 */
package taltenor.play.com.bom.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.match.TienLenMatchHandler;
import taltenor.play.com.bom.match.XitoMatchHandler;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.ui.activity.main.RoomGameActivity;
import taltenor.play.com.bom.ui.customview.PlayerView;

import java.util.ArrayList;

class GameEndListener<T extends MatchInfo> implements Animation.AnimationListener {
    final BaseGame<T> game;
    final T info;

    GameEndListener(BaseGame<T> baseGame, T matchInfo) {
        this.game = baseGame;
        this.info = matchInfo;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ArrayList<Player> playerOutList = new ArrayList<>();
        for (Player player : info.getListPlayer()) {
            if (player.isOut()) {
                playerOutList.add(player);
            }
        }
        for (Player player : playerOutList) {
            if (player.getId() != game.userInfo.getId()) {
                // The seat map turns the player id into a seat index, which selects the
                // PlayerView.
                PlayerView playerView = game.playerViews.get(game.playerSeatMap
                        .get(player.getId()));
                playerView.resetPlayer();
                playerView.hideTimer();
                playerView.setmPlayer(null);
                // The mapping is removed after the view is cleared, so the seat shows as free when
                // updatePlayerInfo redraws it.
                game.playerSeatMap.remove(player.getId());
                playerView.updatePlayerInfo();
            } else {
                // the local player left the match: go back to the room list
                Toast.makeText(GameApplication.getAppContext(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(GameApplication.getAppContext(), RoomGameActivity.class);
                intent.putExtra("game_id", game.channelId);
                game.startActivity(intent);
                game.finish();
                // The break ends handling of other out players, but the code after the loop still
                // runs on this finishing activity.
                break;
            }
        }
        // Only the TienLen and Xito info types have a handler to prune; other MatchInfo types skip
        // this step.
        if (info instanceof TienLenMatchInfo) {
            TienLenMatchHandler.getInstance().removeOutPlayers();
        } else if (info instanceof XitoMatchInfo) {
            XitoMatchHandler.getInstance().removeOutPlayers();
        }
        game.endAnimationDone = true;
        game.refreshPlayers(true, info);
        // Controls are left unchanged when channelId is 17; players and header are still
        // refreshed.
        if (game.channelId != 17) {
            game.updateControls(info);
        }
        game.updateHeaderText(info);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
