package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.model.TienLenMatchInfo;

/**
 * Clicking sorts the hand (GroupFrameCardView.refresh toggles the sort) only when the local
 * player's hand has been dealt.
 */
class TienLenSortClickListener implements View.OnClickListener {
    final TienLenMienNamActivity activity;
    /**
     * Captured once at construction, so this listener keeps using this match info even if the
     * match changes.
     */
    final TienLenMatchInfo matchInfo;

    TienLenSortClickListener(TienLenMienNamActivity activity, TienLenMatchInfo matchInfo) {
        this.activity = activity;
        this.matchInfo = matchInfo;
    }

    /**
     * The player id is read from the activity on every click.
     */
    @Override
    public void onClick(View v) {
        // A null hand means no cards yet, so the click does nothing; the player lookup itself is
        // assumed to succeed.
        if (matchInfo.getPlayerFromID(activity.userInfo.getId()).getMyCards() != null)
            activity.groupFrameCardView.refresh();
    }
}
