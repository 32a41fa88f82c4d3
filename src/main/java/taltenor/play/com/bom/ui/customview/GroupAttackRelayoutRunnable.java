/*
 * Runnable that rebuilds a GroupAttackCardView's children from its cardViews list. It removes all
 * children and trims the list, then re-adds every card with a top margin that stacks the cards
 * half a card height apart around the middle of the container.
 */
package taltenor.play.com.bom.ui.customview;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

class GroupAttackRelayoutRunnable implements Runnable {
    final GroupAttackCardView groupView;

    GroupAttackRelayoutRunnable(GroupAttackCardView groupView) {
        super();
        this.groupView = groupView;
    }

    @Override
    public void run() {
        groupView.removeAllViews();
        // keep at most three cards, stacked around the vertical centre
        if(groupView.cardViews.size() > 3){
            // Only the oldest card is dropped on each run, so a list of four becomes three.
            groupView.cardViews.remove(0);
        }
        if(groupView.cardViews != null && groupView.cardViews.size() > 0){
            int index = groupView.cardViews.size() - 1;
            // Worked example: with 3 cards of height 100 and a containerHeight of 600, index is 2,
            // offset is (2*100/2)/3 = 33, and left is 300-100 = 200.
            int offset = (index * groupView.cardViews.get(0).getMyHeight() / 2) / groupView.cardViews.size();
            int left = groupView.containerHeight / 2 - groupView.cardViews.get(0).getMyHeight();
            for( int i = 0; i < groupView.cardViews.size(); i++){
                CardView cardView = groupView.cardViews.get(i);
                FrameLayout.LayoutParams cardParam = (FrameLayout.LayoutParams)cardView.getLayoutParams();
                // Continuing that example, the margins are 167, 217 and 267; the offset uses the
                // height of card 0, while each step uses the card's own height.
                cardParam.topMargin = (left - offset) + (cardView.getMyHeight() * i) / 2;
                Log.e("updateUI", cardParam.topMargin + " " + offset);
                groupView.addView(cardView);
                cardView.setVisibility(View.VISIBLE);
            }
        }
    }
}
