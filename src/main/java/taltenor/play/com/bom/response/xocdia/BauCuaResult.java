package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One past Bau Cua round (Gson): status (84), total money (8), dice values (6) and faces (11), both
 * "#"-joined.
 */
public class BauCuaResult implements Parcelable {
    @SerializedName("84")
    private long _84;
    @SerializedName("8")
    private long _8;
    @SerializedName("6")
    private String _6;
    @SerializedName("11")
    private String _11;

    protected BauCuaResult(Parcel in) {
        _84 = in.readLong();
        _8 = in.readLong();
        _6 = in.readString();
        _11 = in.readString();
    }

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
        parcel.writeLong(_84);
        parcel.writeLong(_8);
        parcel.writeString(_6);
        parcel.writeString(_11);
    }

    public long get84() {
        return _84;
    }

    public long get8() {
        return _8;
    }

    public String get6() {
        return _6;
    }

    public String get11() {
        return _11;
    }
}
