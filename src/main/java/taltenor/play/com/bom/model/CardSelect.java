package taltenor.play.com.bom.model;

/**
 * A card chosen in the hand, with the screen position it was drawn at.
 */
public class CardSelect {

    private int card;
    private int[] location;

    public CardSelect(int card, int[] location) {
        this.card = card;
        // The array is kept as passed, so later changes to it show here.
        this.location = location;
    }

    public int getCard() {
        return card;
    }

    public int[] getLocation() {
        return location;
    }
}
