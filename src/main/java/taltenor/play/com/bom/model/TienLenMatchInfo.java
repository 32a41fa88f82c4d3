package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

import taltenor.play.com.bom.util.CardParser;

import java.util.ArrayList;

/**
 * Match state for Tien Len and Sam: who played last, the cards of that turn, the groups played
 * onto the table this round, the Sam caller and the sound of the turn.
 */
public class TienLenMatchInfo extends MatchInfo implements Parcelable {

    private long currId;
    private ArrayList<Card> cardSTurn = new ArrayList<>();
    /**
     * Only cleared and added to, never replaced, so a list taken from getCardsInDesk stays the
     * live one.
     */
    private ArrayList<CardDown> cardsInDesk = new ArrayList<>();
    private long samCallId;
    private boolean isUnALlCall;
    /**
     * Not parceled, so it is 0 after a parcel round trip.
     */
    private int soundId;

    public TienLenMatchInfo() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the MatchInfo fields; the
     * sound is not part of the parcel.
     */
    protected TienLenMatchInfo(Parcel in) {
        // MatchInfo's fields come first, because writeToParcel writes super first.
        super(in);
        currId = in.readLong();
        cardSTurn = in.createTypedArrayList(Card.CREATOR);
        // Groups travel as a count, then one typed Card list per group. Groups of 3 and 1 cards
        // write 2, then the 3-card list, then the 1-card list.
        int groups = in.readInt();
        for (int g = 0; g < groups; g++) {
            cardsInDesk.add(new CardDown(in.createTypedArrayList(Card.CREATOR)));
        }
        samCallId = in.readLong();
        isUnALlCall = in.readInt() == 1;
    }

    public static final Creator<TienLenMatchInfo> CREATOR = new Creator<TienLenMatchInfo>() {
        @Override
        public TienLenMatchInfo createFromParcel(Parcel in) {
            return new TienLenMatchInfo(in);
        }

        @Override
        public TienLenMatchInfo[] newArray(int size) {
            return new TienLenMatchInfo[size];
        }
    };

    /**
     * Order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(currId);
        parcel.writeTypedList(cardSTurn);
        parcel.writeInt(cardsInDesk.size());
        for (CardDown cardDown : cardsInDesk) {
            parcel.writeTypedList(cardDown.getCards());
        }
        parcel.writeLong(samCallId);
        parcel.writeInt(isUnALlCall ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The table is cleared with the rest of the round.
     */
    @Override
    public void resetMatch() {
        super.resetMatch();
        this.currId = 0;
        // A new list, so a CardDown or caller holding the old one keeps its cards.
        this.cardSTurn = new ArrayList<>();
        this.cardsInDesk.clear();
        this.samCallId = 0;
        this.isUnALlCall = false;
    }

    /**
     * A new round starts with an empty table.
     */
    @Override
    public void resetNewRound() {
        super.resetNewRound();
        // When isNewRound is false, the table is kept.
        if (isNewRound()) {
            cardsInDesk.clear();
        }
    }

    public long getCurrId() {
        return currId;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }

    public ArrayList<Card> getCardSTurn() {
        return cardSTurn;
    }

    /**
     * Takes the cards of the turn as the server sends them, "#"-joined, and lays them onto the
     * table as a new group; a pass (no cards) adds nothing.
     */
    public void setCardSTurn(String cards) {
        this.cardSTurn = CardParser.getInstance().parseCards(cards, "#");
        // A null or empty parse counts as a pass, but cardSTurn still takes that value.
        if (cardSTurn != null && cardSTurn.size() > 0) {
            // The group shares the list with cardSTurn and does not copy it.
            cardsInDesk.add(new CardDown(cardSTurn));
        }
    }

    public ArrayList<CardDown> getCardsInDesk() {
        return cardsInDesk;
    }

    public long getSamCallId() {
        return samCallId;
    }

    public void setSamCallId(long samCallId) {
        this.samCallId = samCallId;
    }

    public boolean isUnALlCall() {
        return isUnALlCall;
    }

    public void setIsUnALlCall(boolean isUnALlCall) {
        this.isUnALlCall = isUnALlCall;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }
}
