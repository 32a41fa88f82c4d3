/*
 * Rebuilds the GroupFrameCardView's children from its cardViews list, removing all views first so
 * repeated runs do not add duplicates.
 */
package taltenor.play.com.bom.ui.customview;

class CardLayoutRunnable implements Runnable {

    final GroupFrameCardView cardView;

    CardLayoutRunnable(GroupFrameCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        cardView.removeAllViews();
        for (int i = 0; i < cardView.cardViews.size(); i++) {
            cardView.addView(cardView.cardViews.get(i));
            // When isChooseCard is set, a group divider follows the first card (i == 0) and the
            // fifth (i == 4); with fewer than five cards only the first divider appears.
            if (cardView.isChooseCard && i == 0) {
                cardView.addGroupDivider(0);
            }
            if (cardView.isChooseCard && i == 4) {
                cardView.addGroupDivider(4);
            }
        }
    }

}
