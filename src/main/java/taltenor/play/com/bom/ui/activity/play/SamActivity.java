/*
 * Extends the parent table with a Sâm decision phase that opens after a 10-card deal. While
 * samCalled is true, the attack and pass buttons are relabelled to call or decline Sâm and send a
 * timed request instead of a play. Incoming updates go through handleSamCall until one player
 * calls or every active player declines. Ending the phase stops the countdown, clears its overlay
 * and hands the update to the parent's turn logic. Match results, onCreate and onResume also end
 * or reflect the phase from the match info.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.match.TienLenMatchHandler;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.ui.customview.TextView;

import org.json.JSONException;

public class SamActivity extends TienLenMienNamActivity {
    /**
     * Holds at most one countdown: showSamTimer cancels any previous timer before creating a new
     * one, and the stop, result and resume paths cancel it and reset it to null.
     */
    private CountDownTimer countDownTimer;
    RoundCornerProgressBar progressBar;
    /**
     * True while the Sâm decision is open: startMatch sets it, and a call, a full decline, or a
     * caller already known on create or resume clears it.
     */
    boolean samCalled = false;
    private TextView samNoticeView;
    /**
     * Countdown length for the sam decision, also the progress bar maximum in createProgressView.
     */
    private final int timeoutMs = 20000;
    /**
     * Tick interval for the countdown; with the 20000 ms timeout that gives 200 ticks.
     */
    private final int tickIntervalMs = 100;

    @Override
    public void startMatch(TienLenMatchInfo tienLenMatchInfo) {
        // The card count is set before super.startMatch so dealing uses it.
        setCardCount(10);
        super.startMatch(tienLenMatchInfo);
        // The phase opens only after the parent has dealt and started the turn; samCalledByMe is
        // reset so a previous match cannot keep the pass button hidden.
        this.samCalled = true;
        this.samCalledByMe = false;
        // Posting on the container runs SamUpdateTask on the UI thread one second after the deal.
        this.flGameContainer.postDelayed(new SamUpdateTask(this), 1000);
    }

    @Override
    public void updateAttack(TienLenMatchInfo tienLenMatchInfo) {
        // During the phase, an update that handleSamCall does not consume first ends the phase and
        // then runs as a normal turn update.
        if (this.samCalled) {
            if (!handleSamCall(tienLenMatchInfo)) {
                try {
                    notifySamState(tienLenMatchInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.updateAttack(tienLenMatchInfo);
            }
            return;
        }
        super.updateAttack(tienLenMatchInfo);
    }

    @Override
    public void showMatchResult(TienLenMatchInfo tienLenMatchInfo) {
        // The parent shows the result first; then the caller notice, countdown, overlay views and
        // each seat's turn text are cleared.
        super.showMatchResult(tienLenMatchInfo);
        showSamCaller("");
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = null;
        this.flGameContainer.removeAllViews();
        for (Player player : tienLenMatchInfo.getPlayer()) {
            try {
                this.playerViews.get(this.playerSeatMap.get(player.getId())).showNextTurnText(false, "", false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The attack and pass buttons double as call and decline Sâm buttons; hiding them restores
     * their normal labels, so their next visible use shows play text.
     */
    void setSamButtonsVisible(boolean visible) {
        if (visible) {
            this.attackCardButton.setVisibility(View.VISIBLE);
            this.nextTurnButton.setVisibility(View.VISIBLE);
            this.attackCardButton.setText(getString(ick.Rikgame.rickvi2017.R.string.call_sam));
            this.nextTurnButton.setText(getString(ick.Rikgame.rickvi2017.R.string.uncall_sam));
            return;
        }
        this.attackCardButton.setText(getString(ick.Rikgame.rickvi2017.R.string.attack_card));
        this.nextTurnButton.setText(getString(ick.Rikgame.rickvi2017.R.string.next_turn));
        this.attackCardButton.setVisibility(View.INVISIBLE);
        this.nextTurnButton.setVisibility(View.INVISIBLE);
    }

    private void notifySamState(TienLenMatchInfo tienLenMatchInfo) throws JSONException {
        stopSamCountdown();
        runOnUiThread(new PlayerStateUpdater(this, tienLenMatchInfo));
        startTurn(tienLenMatchInfo);
    }

    private void stopSamCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = null;
        setSamButtonsVisible(false);
        runOnUiThread(new ClearViewsTask(this));
    }

    final void showSamTimer() {
        setSamButtonsVisible(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The progress overlay is centred in the game container, and any earlier timer is
        // cancelled so only one drives the phase.
        this.flGameContainer.addView(createProgressView(), layoutParams);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new SamCountdownTimer(this, this.timeoutMs, this.tickIntervalMs);
        this.countDownTimer.start();
    }

    @Override
    public String getGameName() {
        return "Sâm";
    }

    // Returns true when the update is consumed by the sam call phase.
    private boolean handleSamCall(TienLenMatchInfo tienLenMatchInfo) {
        boolean consumed;
        try {
            // A positive caller id means someone called Sâm: their seat is marked, the notice
            // shows their name, and the update is consumed after the phase ends.
            if (tienLenMatchInfo.getSamCallId() > 0) {
                this.playerViews.get(this.playerSeatMap.get(tienLenMatchInfo.getSamCallId())).showNextTurnText(true, "Báo Sâm", true);
                showSamCaller(tienLenMatchInfo.getPlayerFromID(tienLenMatchInfo.getSamCallId()).getUserName());
                notifySamState(tienLenMatchInfo);
                this.samCalled = false;
                consumed = true;
            } else if (tienLenMatchInfo.isUnALlCall()) {
                showSamCaller("");
                for (Player player : tienLenMatchInfo.getPlayer()) {
                    this.playerViews.get(this.playerSeatMap.get(player.getId())).showNextTurnText(true, "Hủy Sâm", true);
                }
                this.samCalled = false;
                consumed = false;
            } else {
                // Otherwise each non-observer has either declined, which marks their seat and
                // stops the user's own countdown, or is still undecided; any undecided player
                // keeps the phase open and consumes the update.
                boolean undecided = false;
                for (Player player : tienLenMatchInfo.getListPlayer()) {
                    if (!player.isObserve()) {
                        if (player.isUnSamCall()) {
                            this.playerViews.get(this.playerSeatMap.get(player.getId())).showNextTurnText(true, "Hủy Sâm", false);
                            if (player.getId() == this.userInfo.getId()) {
                                stopSamCountdown();
                            }
                        } else {
                            undecided = true;
                        }
                    }
                }
                this.samCalled = undecided;
                consumed = undecided;
            }
            return consumed;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private View createProgressView() {
        View view = ((LayoutInflater) GameApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ick.Rikgame.rickvi2017.R.layout.item_loc_pr_bar, null);
        this.progressBar = (RoundCornerProgressBar) view.findViewById(ick.Rikgame.rickvi2017.R.id.progress_1);
        this.progressBar.setProgressColor(getResources().getColor(ick.Rikgame.rickvi2017.R.color.green));
        this.progressBar.setBackgroundColor(Color.TRANSPARENT);
        this.progressBar.setMax(this.timeoutMs);
        this.progressBar.setProgress(0.0f);
        return view;
    }

    @Override
    public void sendAttackCards() {
        // During the phase the attack button means call Sâm, sent as a timed request with true;
        // otherwise the normal card submission runs.
        if (this.samCalled) {
            sendRequest(GameRequests.sendMatchTimed(this.userInfo.getId(), this.matchId, true, 1000).toString());
            setSamButtonsVisible(false);
            return;
        }
        super.sendAttackCards();
    }

    @Override
    public void sendPass() {
        // During the phase the pass button means decline, sent as the same request with false.
        if (this.samCalled) {
            sendRequest(GameRequests.sendMatchTimed(this.userInfo.getId(), this.matchId, false, 1000).toString());
            setSamButtonsVisible(false);
            return;
        }
        super.sendPass();
    }

    public synchronized void showSamCaller(String callerName) {
        Log.e("đã báo sâm.", "  đã báo sâm. " + callerName);
        // An empty name hides the notice; samCalledByMe is true only when the name matches the
        // user's name, and that hides the pass button on the user's turn.
        this.samNoticeView.setVisibility(TextUtils.isEmpty(callerName) ? View.GONE : View.VISIBLE);
        this.samCalledByMe = !TextUtils.isEmpty(callerName) && callerName.equals(this.userInfo.getName());
        this.samNoticeView.setText(String.format("%s đã báo sâm.", new Object[]{callerName}));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Looked up after super.onCreate, which sets the content view; showSamCaller below needs
        // this view.
        this.samNoticeView = (TextView) findViewById(ick.Rikgame.rickvi2017.R.id.tvBaoSam);
        // Joining a match whose caller is already known shows that caller and skips the phase.
        if (this.matchInfo.getSamCallId() > 0) {
            showSamCaller(this.matchInfo.getPlayerFromID(this.matchInfo.getSamCallId()).getUserName());
            this.samCalled = false;
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would touch this screen's views after it is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the handler's stored match info, so a decline or call that arrived while paused
        // ends the phase and removes the overlay.
        TienLenMatchInfo tienLenMatchInfo = TienLenMatchHandler.getInstance().getMatchInfo();
        if (tienLenMatchInfo.isUnALlCall()) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = null;
            this.flGameContainer.removeAllViews();
            this.samCalled = false;
        } else if (tienLenMatchInfo.getSamCallId() > 0) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = null;
            this.flGameContainer.removeAllViews();
            showSamCaller(tienLenMatchInfo.getPlayerFromID(tienLenMatchInfo.getSamCallId()).getUserName());
            this.samCalled = false;
        }
    }
}
