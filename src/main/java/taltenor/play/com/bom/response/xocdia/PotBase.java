package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Money on one pot: the current user's stake (5), everyone's stakes (6) and the pot id (7).
 * Subclasses parcel these three first.
 */
public class PotBase {
    @SerializedName("5")
    private long _5;
    @SerializedName("6")
    private long _6;
    @SerializedName("7")
    private long _7;

    public PotBase() {
    }

    protected PotBase(Parcel in) {
        _5 = in.readLong();
        _6 = in.readLong();
        _7 = in.readLong();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(_5);
        parcel.writeLong(_6);
        parcel.writeLong(_7);
    }

    public long get5() {
        return _5;
    }

    public void set5(long _5) {
        this._5 = _5;
    }

    public long get6() {
        return _6;
    }

    public void set6(long _6) {
        this._6 = _6;
    }

    public long get7() {
        return _7;
    }

    public void set7(long _7) {
        this._7 = _7;
    }
}
