/*
 * Describes one chip drawn on a betting pot and keeps it across a Parcel, for example when the
 * screen state is saved. Only location and money can change after construction: location follows
 * the chip as it is redrawn, and money can be updated while the kind, pot and owner stay fixed.
 */
package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chip on a Xoc Dia or Bau Cua pot: whose it is, its kind (1-4), the pot (piece), what it is
 * worth, where it was last drawn on screen, and whether it is drawn large (typeLarge 1).
 */
public class ChipInfo implements Parcelable {
    private long uid;
    private int chip;
    private int piece;
    /**
     * Screen x and y of the last draw, as filled by getLocationOnScreen-style calls; it can be
     * null.
     */
    private int[] location;
    private long money;
    private int status;
    private int typeLarge;

    /**
     * Stores the location array itself, not a copy, so later writes to the caller's array show up
     * in this chip.
     */
    public ChipInfo(long uid, int chip, int piece, int[] location, long money, int status, int typeLarge) {
        this.uid = uid;
        this.chip = chip;
        this.piece = piece;
        this.location = location;
        this.money = money;
        this.status = status;
        this.typeLarge = typeLarge;
    }

    /**
     * Reads in writeToParcel order; createIntArray gives back null when a null location was
     * written, so location may be null after unparceling too.
     */
    protected ChipInfo(Parcel in) {
        uid = in.readLong();
        chip = in.readInt();
        piece = in.readInt();
        location = in.createIntArray();
        money = in.readLong();
        status = in.readInt();
        typeLarge = in.readInt();
    }

    public static final Creator<ChipInfo> CREATOR = new Creator<ChipInfo>() {
        @Override
        public ChipInfo createFromParcel(Parcel in) {
            return new ChipInfo(in);
        }

        @Override
        public ChipInfo[] newArray(int size) {
            return new ChipInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written once in declaration order; a new field must be added here and in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(uid);
        parcel.writeInt(chip);
        parcel.writeInt(piece);
        parcel.writeIntArray(location);
        parcel.writeLong(money);
        parcel.writeInt(status);
        parcel.writeInt(typeLarge);
    }

    public long getUid() {
        return uid;
    }

    public int getChip() {
        return chip;
    }

    public int getPiece() {
        return piece;
    }

    public int[] getLocation() {
        return location;
    }

    /**
     * Replaces the whole array; pass a fresh array if the old one is still used by another chip.
     */
    public void setLocation(int[] location) {
        this.location = location;
    }

    public long getMoney() {
        return money;
    }

    /**
     * Changes only this chip's value; pot totals kept elsewhere are not updated by this.
     */
    public void setMoney(long money) {
        this.money = money;
    }

    public int getTypeLarge() {
        return typeLarge;
    }
}
