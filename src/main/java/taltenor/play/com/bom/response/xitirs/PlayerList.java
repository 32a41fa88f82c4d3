package taltenor.play.com.bom.response.xitirs;

/**
 * A card dealt to a Xi To player (Gson), with the hand type and the cards that make it ("#"-joined).
 */
public class PlayerList {
    private long uid;
    private int cardsType;
    /**
     * The cards that make the hand, joined by "#"; split on "#" to get each card.
     */
    private String focusCards;
    private int card;

    public long getUid() {
        return uid;
    }

    public int getCardsType() {
        return cardsType;
    }

    public String getFocusCards() {
        return focusCards;
    }

    public int getCard() {
        return card;
    }
}
