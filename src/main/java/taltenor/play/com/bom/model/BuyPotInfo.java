/*
 * Holds one pot sale so it can pass between components as a Parcel: writeToParcel writes the
 * fields and the Parcel constructor reads them back in the same order.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bau Cua pot put up for sale by the dealer and who bought it: id -1 while the dealer still
 * holds it.
 */
public class BuyPotInfo implements Parcelable {

    private long id;
    private String name;
    private long money;
    private int typePot;
    private String msg;

    /**
     * Leaves every field at its default, with id 0 and both strings null. Callers fill them in
     * through the setters.
     */
    public BuyPotInfo() {

    }

    /**
     * The order is long, String, long, int, String, as writeToParcel writes it; changing one side
     * alone shifts every later field.
     */
    protected BuyPotInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        money = in.readLong();
        typePot = in.readInt();
        msg = in.readString();
    }

    public static final Creator<BuyPotInfo> CREATOR = new Creator<BuyPotInfo>() {
        @Override
        public BuyPotInfo createFromParcel(Parcel in) {
            return new BuyPotInfo(in);
        }

        @Override
        public BuyPotInfo[] newArray(int size) {
            return new BuyPotInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeLong(money);
        parcel.writeInt(typePot);
        parcel.writeString(msg);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getTypePot() {
        return typePot;
    }

    public void setTypePot(int typePot) {
        this.typePot = typePot;
    }

    /**
     * msg has no getter in this class; it leaves the object through writeToParcel.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
