/*
 * Holds the three stakes of one pot, read by Gson from numeric keys and kept up to date through
 * setters. The class is not Parcelable itself; a subclass implements Parcelable and uses the
 * Parcel constructor and writeToParcel here for these three fields.
 */
package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Money on one pot: the current user's stake (5), everyone's stakes (6) and the pot id (7).
 * Subclasses parcel these three first.
 */
public class PotBase {
    @SerializedName("5")
    private long myMoney;
    @SerializedName("6")
    private long totalMoney;
    @SerializedName("7")
    private long potId;

    /**
     * Gson and subclasses use this when no Parcel is involved.
     */
    public PotBase() {
    }

    /**
     * Reads myMoney, totalMoney, potId in that order, the same order writeToParcel writes them,
     * before a subclass reads its own fields.
     */
    protected PotBase(Parcel in) {
        myMoney = in.readLong();
        totalMoney = in.readLong();
        potId = in.readLong();
    }

    /**
     * Not an override here; a subclass's writeToParcel must call this before writing its own
     * fields, or the reads in the Parcel constructor misalign.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(myMoney);
        parcel.writeLong(totalMoney);
        parcel.writeLong(potId);
    }

    public long getMyMoney() {
        return myMoney;
    }

    /**
     * Lets the client change its own stake locally, e.g. after placing a bet, before the next push
     * arrives.
     */
    public void setMyMoney(long myMoney) {
        this.myMoney = myMoney;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getPotId() {
        return potId;
    }

    public void setPotId(long potId) {
        this.potId = potId;
    }
}
