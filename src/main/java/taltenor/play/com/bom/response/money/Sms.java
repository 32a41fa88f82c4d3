/*
 * Built from JSON by Gson and carried between components as a Parcelable, with Tygia writing it
 * inside its own parcel. The parcel holds the three strings in the fixed order number, syntax1,
 * syntax2.
 */
package taltenor.play.com.bom.response.money;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SMS of a top-up rate (Gson): the number to send to and the two message syntaxes.
 */
public class Sms implements Parcelable {
    private String number;
    private String syntax1;
    private String syntax2;

    /**
     * Reads must match the order in writeToParcel; swapping two of them would silently exchange
     * values, since all three are strings.
     */
    protected Sms(Parcel in) {
        number = in.readString();
        syntax1 = in.readString();
        syntax2 = in.readString();
    }

    public static final Creator<Sms> CREATOR = new Creator<Sms>() {
        @Override
        public Sms createFromParcel(Parcel in) {
            return new Sms(in);
        }

        @Override
        public Sms[] newArray(int size) {
            return new Sms[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(number);
        parcel.writeString(syntax1);
        parcel.writeString(syntax2);
    }

    public String getNumber() {
        return number;
    }

    public String getSyntax1() {
        return syntax1;
    }

    public String getSyntax2() {
        return syntax2;
    }
}
