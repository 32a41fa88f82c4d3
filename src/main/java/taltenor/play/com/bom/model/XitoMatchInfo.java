package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Match state for Xi To and Lieng: the money in the pot, the bet limits set when joining, and
 * whether the last event dealt a new card.
 */
public class XitoMatchInfo extends MatchInfo implements Parcelable {

    private long potMoney;
    private long maxOnBet;
    private long minOnBet;
    private boolean isNewCard;

    public XitoMatchInfo() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the MatchInfo fields.
     */
    protected XitoMatchInfo(Parcel in) {
        // MatchInfo reads its fields first because writeToParcel writes them first.
        super(in);
        potMoney = in.readLong();
        maxOnBet = in.readLong();
        minOnBet = in.readLong();
        // The flag travels as an int, 1 for true and anything else for false, matching
        // writeToParcel.
        isNewCard = in.readInt() == 1;
    }

    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final Creator<XitoMatchInfo> CREATOR = new Creator<XitoMatchInfo>() {
        @Override
        public XitoMatchInfo createFromParcel(Parcel in) {
            return new XitoMatchInfo(in);
        }

        @Override
        public XitoMatchInfo[] newArray(int size) {
            return new XitoMatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent fields go first, and these four follow in the order the Parcel constructor
        // reads them; changing one side without the other shifts every later value.
        super.writeToParcel(parcel, i);
        parcel.writeLong(potMoney);
        parcel.writeLong(maxOnBet);
        parcel.writeLong(minOnBet);
        parcel.writeInt(isNewCard ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The pot is emptied with the rest of the round.
     */
    @Override
    public void resetMatch() {
        super.resetMatch();
        // The bet limits are kept because they are set once, when joining; only the pot and the
        // new-card flag belong to one round.
        this.potMoney = 0;
        this.isNewCard = false;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public long getMaxOnBet() {
        return maxOnBet;
    }

    public void setMaxOnBet(long maxOnBet) {
        this.maxOnBet = maxOnBet;
    }

    public long getMinOnBet() {
        return minOnBet;
    }

    public void setMinOnBet(long minOnBet) {
        this.minOnBet = minOnBet;
    }

    public boolean isNewCard() {
        return isNewCard;
    }

    public void setIsNewCard(boolean isNewCard) {
        this.isNewCard = isNewCard;
    }
}
