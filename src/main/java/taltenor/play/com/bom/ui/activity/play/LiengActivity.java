/*
 * Plays Liêng on top of the Xito activity and changes only how a match starts and how its result
 * is shown. A start deals as many cards as the user's own hand holds and then opens the first
 * turn. A result updates each player's seat with icon, winnings, note, coins and animation, and
 * then reveals opponents' hands. The reveal flag depends on how many players are still in the
 * hand. Finally it resets the table and calls finishMatch.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.view.CountdownListener;

public class LiengActivity extends XitoActivity implements View.OnClickListener, CountdownListener {
    @Override
    public void onMatchStart(XitoMatchInfo xitoMatchInfo) {
        try {
            // The deal count comes from the user's own hand; any exception from the lookup or the
            // deal is printed, and startTurn is skipped.
            dealCards(xitoMatchInfo, xitoMatchInfo.getPlayerFromID(this.userInfo.getId()).getMyCards().size());
            startTurn(xitoMatchInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showResult(XitoMatchInfo xsMatchInfo) {
        // Counts the players still in the hand.
        int playersInHand = 0;
        for (Player player : xsMatchInfo.getListPlayer()) {
            try {
                if (!player.isFold() && !player.isObserve()) {
                    playersInHand++;
                }
                // Each seat is found by mapping the player id to a seat index in playerViews; a
                // NullPointerException skips the rest of that player's updates only.
                this.playerViews.get(this.playerSeatMap.get(player.getId())).setWinRateIcon(player.getResourceId(), false);
                if (player.getWinMoney() != 0) {
                    // A sign is added only for gains: 500 shows "+500" and -200 shows "-200".
                    this.playerViews.get(this.playerSeatMap.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
                }
                this.playerViews.get(this.playerSeatMap.get(player.getId())).showMessage(player.getNote(), false);
                this.playerViews.get(this.playerSeatMap.get(player.getId())).setCoins(player.getMoney());
                this.playerViews.get(this.playerSeatMap.get(player.getId())).playActionAnimation();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // With one player left, every opponent's cards are shown with the flag set; otherwise the
        // flag follows whether that opponent folded.
        if (playersInHand == 1) {
            for (Player player : xsMatchInfo.getListPlayer()) {
                try {
                    if (player.getId() != this.userInfo.getId()) {
                        this.playerViews.get(this.playerSeatMap.get(player.getId())).showGroupCards(player.getMyCards(), true);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (Player player : xsMatchInfo.getListPlayer()) {
                try {
                    if (player.getId() != this.userInfo.getId()) {
                        this.playerViews.get(this.playerSeatMap.get(player.getId())).showGroupCards(player.getMyCards(), player.isFold());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        resetTable();
        finishMatch(xsMatchInfo);
    }

    @Override
    public String getGameName() {
        return "Liêng";
    }
}
