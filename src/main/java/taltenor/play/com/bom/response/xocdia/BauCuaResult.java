/*
 * Holds one past Bau Cua round as Gson fills it from numeric keys and carries it inside
 * BCHistoryResponse through a Parcel. The two strings stay joined; splitting them on "#" is left
 * to the code that shows them.
 */
package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One past Bau Cua round (Gson): status (84), total bet (8), the pots' totals (6) and the dice
 * faces (11), both "#"-joined.
 */
public class BauCuaResult implements Parcelable {
    /**
     * Keys are per message: "8" is the total bet here but money in ProfileResponse.
     */
    @SerializedName("84")
    private long status;
    @SerializedName("8")
    private long totalBet;
    @SerializedName("6")
    private String potTotals;
    @SerializedName("11")
    private String cards;

    /**
     * Reads in the same order as writeToParcel: two longs, then two strings; changing one side
     * without the other shifts every later field.
     */
    protected BauCuaResult(Parcel in) {
        status = in.readLong();
        totalBet = in.readLong();
        potTotals = in.readString();
        cards = in.readString();
    }

    /**
     * Used by BCHistoryResponse's createTypedArrayList to rebuild each round.
     */
    public static final Creator<BauCuaResult> CREATOR = new Creator<BauCuaResult>() {
        @Override
        public BauCuaResult createFromParcel(Parcel in) {
            return new BauCuaResult(in);
        }

        @Override
        public BauCuaResult[] newArray(int size) {
            return new BauCuaResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order here must stay status, totalBet, potTotals, cards to match the Parcel constructor.
        parcel.writeLong(status);
        parcel.writeLong(totalBet);
        parcel.writeString(potTotals);
        parcel.writeString(cards);
    }

    public long getStatus() {
        return status;
    }

    public long getTotalBet() {
        return totalBet;
    }

    public String getPotTotals() {
        return potTotals;
    }

    public String getCards() {
        return cards;
    }
}
