package taltenor.play.com.bom.response.money;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One top-up rate (Gson): what is paid (money) and the chips received (virtualAmt), with the SMS
 * to send when the way is SMS. Parcelable so a dialog can take it as an argument.
 */
public class Tygia implements Parcelable {
    private String name;
    /**
     * virtualAmt is the chips received and money the amount paid.
     */
    private long virtualAmt;
    private long money;
    private Sms sms;

    protected Tygia(Parcel in) {
        // The read order must match writeToParcel, with the Sms last.
        name = in.readString();
        virtualAmt = in.readLong();
        money = in.readLong();
        // The Sms class loader is passed so the nested parcelable can be found.
        sms = in.readParcelable(Sms.class.getClassLoader());
    }

    public static final Creator<Tygia> CREATOR = new Creator<Tygia>() {
        @Override
        public Tygia createFromParcel(Parcel in) {
            return new Tygia(in);
        }

        @Override
        public Tygia[] newArray(int size) {
            return new Tygia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeLong(virtualAmt);
        parcel.writeLong(money);
        // writeParcelable records null as well, so a rate without an SMS comes back with a null
        // sms.
        parcel.writeParcelable(sms, i);
    }

    public String getName() {
        return name;
    }

    public long getVirtualAmt() {
        return virtualAmt;
    }

    public long getMoney() {
        return money;
    }

    public Sms getSms() {
        return sms;
    }
}
