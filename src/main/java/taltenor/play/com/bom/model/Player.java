/*
 * Holds everything the table screens show for one seat and moves it between components as a
 * Parcel. The state arrives in pieces. updateData copies a joining player's identity and money
 * from either join reply. The id setters mark whether this seat is the owner, the dealer or the
 * player to move. The String setters replace the hand or the focused cards with what CardParser
 * makes of the server's "#"-joined text. writeToParcel and the Parcel constructor must list the
 * fields in the same order, with each boolean as an int 1 or 0.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

import taltenor.play.com.bom.response.cardgame.TableValue;
import taltenor.play.com.bom.util.CardParser;

import java.util.ArrayList;

/**
 * A seat at a table: who sits there, the money, the state flags of the round and the cards. The
 * setters that take an id (turn, owner, boss) set the flag when the id is this player's own, so
 * one id can be handed to every player.
 */
public class Player implements Parcelable {

    private long id;
    private String userName;
    private String avatar;
    private int level;
    private long money;
    private int numHand;
    private boolean isReady;
    private boolean isObserve;
    private boolean isFold;
    private boolean isOut;
    private boolean isOwner;
    private boolean isBoss;
    private boolean isTurn;
    private long winMoney;
    private long potMoney;
    private int resourceId;
    private boolean isSamCall;
    private boolean isUnSamCall;
    /**
     * cardsType starts at -1, while every other int starts at 0. The parcel writes and reads it as
     * is, so -1 survives a round trip.
     */
    private int cardsType = -1;
    private boolean isUpCard;
    /**
     * Both card lists start empty rather than null, so addOneCard works on a new Player before any
     * hand is set.
     */
    private ArrayList<Card> myCards = new ArrayList<>();
    private ArrayList<Card> focusCards = new ArrayList<>();
    private String note;

    public Player() {

    }

    /**
     * Reads in writeToParcel's order. Each boolean arrives as an int, and only 1 counts as true. A
     * field added to one method and not the other shifts every later read.
     */
    protected Player(Parcel in) {
        id = in.readLong();
        userName = in.readString();
        avatar = in.readString();
        level = in.readInt();
        money = in.readLong();
        numHand = in.readInt();
        isReady = in.readInt() == 1;
        isObserve = in.readInt() == 1;
        isFold = in.readInt() == 1;
        isOut = in.readInt() == 1;
        isOwner = in.readInt() == 1;
        isBoss = in.readInt() == 1;
        isTurn = in.readInt() == 1;
        winMoney = in.readLong();
        potMoney = in.readLong();
        resourceId = in.readInt();
        isSamCall = in.readInt() == 1;
        isUnSamCall = in.readInt() == 1;
        cardsType = in.readInt();
        isUpCard = in.readInt() == 1;
        // writeTypedList writes a null list as a count of -1, and createTypedArrayList turns that
        // back into null, not an empty list.
        myCards = in.createTypedArrayList(Card.CREATOR);
        focusCards = in.createTypedArrayList(Card.CREATOR);
        note = in.readString();
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are written as 1 or 0 with writeInt, the form the Parcel constructor tests for.
        parcel.writeLong(id);
        parcel.writeString(userName);
        parcel.writeString(avatar);
        parcel.writeInt(level);
        parcel.writeLong(money);
        parcel.writeInt(numHand);
        parcel.writeInt(isReady ? 1 : 0);
        parcel.writeInt(isObserve ? 1 : 0);
        parcel.writeInt(isFold ? 1 : 0);
        parcel.writeInt(isOut ? 1 : 0);
        parcel.writeInt(isOwner ? 1 : 0);
        parcel.writeInt(isBoss ? 1 : 0);
        parcel.writeInt(isTurn ? 1 : 0);
        parcel.writeLong(winMoney);
        parcel.writeLong(potMoney);
        parcel.writeInt(resourceId);
        parcel.writeInt(isSamCall ? 1 : 0);
        parcel.writeInt(isUnSamCall ? 1 : 0);
        parcel.writeInt(cardsType);
        parcel.writeInt(isUpCard ? 1 : 0);
        parcel.writeTypedList(myCards);
        parcel.writeTypedList(focusCards);
        parcel.writeString(note);
    }

    /**
     * Takes a seat of a card table from the join reply.
     */
    public void updateData(TableValue value) {
        // Copies only the identity, the money and the ready, observe and fold flags. numHand, the
        // turn, owner and dealer flags, the money fields of the round and the cards keep their
        // current values.
        id = value.getId();
        userName = value.getUsername();
        avatar = value.getAvatar();
        level = value.getLevel();
        money = value.getMoney();
        isReady = value.isIsReady();
        isObserve = value.isIsObserve();
        isFold = value.isIsFold();
    }

    /**
     * Takes a player of a Bau Cua table from the join reply.
     */
    public void updateData(PlayerBC value) {
        // Copies only what PlayerBC holds, so every state flag and both card lists stay as they
        // were.
        id = value.getId();
        userName = value.getUsername();
        avatar = value.getAvatar();
        level = value.getLevel();
        money = value.getMoney();
    }

    /**
     * Adds one card at the end of the hand; -1 adds a face-down card.
     */
    public void addOneCard(int card) {
        // Appends to the current list, so after setMyCards(String) the new card goes after the
        // parsed ones.
        myCards.add(new Card(card));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNumHand(int numHand) {
        this.numHand = numHand;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setIsReady(boolean isReady) {
        this.isReady = isReady;
    }

    public boolean isObserve() {
        return isObserve;
    }

    public void setIsObserve(boolean isObserve) {
        this.isObserve = isObserve;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setIsFold(boolean isFold) {
        this.isFold = isFold;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * Compares against this seat's id, so setId must come first: a Player still at id 0 given
     * ownerId 0 becomes owner. With id 7, ownerId 7 sets true and ownerId 9 sets false.
     */
    public void setIsOwner(long ownerId) {
        this.isOwner = ownerId == id;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setIsBoss(boolean isBoss) {
        this.isBoss = isBoss;
    }

    /**
     * Same comparison as the owner overload: handed dealerId 12, only a seat whose id is 12
     * becomes boss, and every other seat is set to false.
     */
    public void setIsBoss(long dealerId) {
        this.isBoss = dealerId == id;
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setIsTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    /**
     * -1 clears the turn of every player.
     */
    public void setIsTurn(long turnId) {
        // Handed to every seat, the id leaves the turn only on seats whose id matches and clears
        // it on the rest.
        this.isTurn = turnId == id;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(long winMoney) {
        this.winMoney = winMoney;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setIsSamCall(boolean isSamCall) {
        this.isSamCall = isSamCall;
    }

    public boolean isUnSamCall() {
        return isUnSamCall;
    }

    public void setIsUnSamCall(boolean isUnSamCall) {
        this.isUnSamCall = isUnSamCall;
    }

    public int getCardsType() {
        return cardsType;
    }

    public void setCardsType(int cardsType) {
        this.cardsType = cardsType;
    }

    public boolean isUpCard() {
        return isUpCard;
    }

    public void setIsUpCard(boolean isUpCard) {
        this.isUpCard = isUpCard;
    }

    public ArrayList<Card> getMyCards() {
        return myCards;
    }

    public void setMyCards(ArrayList<Card> myCards) {
        this.myCards = myCards;
    }

    /**
     * Cards as the server sends them, "#"-joined.
     */
    public void setMyCards(String cards) {
        // Replaces the list object, so a list taken earlier from getMyCards stops following the
        // hand.
        this.myCards = CardParser.getInstance().parseCards(cards, "#");
    }

    public ArrayList<Card> getFocusCards() {
        return focusCards;
    }

    public void setFocusCards(ArrayList<Card> focusCards) {
        this.focusCards = focusCards;
    }

    /**
     * Cards as the server sends them, "#"-joined.
     */
    public void setFocusCards(String cards) {
        // Like setMyCards(String), this swaps in a new list rather than changing the old one.
        this.focusCards = CardParser.getInstance().parseCards(cards, "#");
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
