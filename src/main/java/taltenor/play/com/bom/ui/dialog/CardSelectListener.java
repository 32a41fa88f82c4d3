/*
 * Callback that receives the chosen card value from a card-choosing dialog.
 */
package taltenor.play.com.bom.ui.dialog;

public interface CardSelectListener {
    void onCardSelected(int card);
}
