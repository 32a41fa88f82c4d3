package taltenor.play.com.bom.model;

import java.util.ArrayList;

/**
 * One group of cards played onto the table in the current round.
 */
public class CardDown {

    private ArrayList<Card> cards;

    public CardDown(ArrayList<Card> cards) {
        // Keeps the list as given, not a copy, so changes to it show here.
        this.cards = cards;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }
}
