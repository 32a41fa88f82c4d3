package taltenor.play.com.bom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import taltenor.play.com.bom.model.MatchInfo;

/**
 * Receives the match info that GameManagerService rebroadcasts when the game screen resumes, and
 * hands it to the screen when it is of the screen's own match type.
 */
class MatchStateReceiver extends BroadcastReceiver {
    final BaseGame game;

    MatchStateReceiver(BaseGame game) {
        this.game = game;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MatchInfo info = intent.getParcelableExtra("arg_game_info");
        // While the screen has no match info it accepts any type; after that, only info of the
        // same concrete class.
        if (info != null && (game.matchInfo == null || game.matchInfo.getClass() == info.getClass())) {
            // A missing status extra is passed as 0.
            game.handleMatchUpdate(intent.getIntExtra("arg_game_status", 0), info);
        }
    }
}
