/*
 * Wraps one card number so cards can travel in a Parcel and in typed lists; the parcel holds just
 * that int.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card by its number: 1-52 index the card images, -1 is a card shown face down.
 */
public class Card implements Parcelable {

    private int card;

    public Card(int card) {
        this.card = card;
    }

    /**
     * Reads back the single int that writeToParcel writes, so a face-down -1 comes back as -1.
     */
    protected Card(Parcel in) {
        card = in.readInt();
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(card);
    }

    public int getCard() {
        return card;
    }

    /**
     * Changes the card in place, so every list holding this Card sees the new number.
     */
    public void setCard(int card) {
        this.card = card;
    }
}
