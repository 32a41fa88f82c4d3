/*
 * Holds one stored message, filled by Gson and passed between screens as a Parcelable. With no
 * no-arg constructor, Gson builds it without running a constructor, so fields absent from the JSON
 * stay 0 or null.
 */
package taltenor.play.com.bom.response.smshistory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored message (Gson): sender, text, date and avatar; read is 0 while unread.
 */
public class HistoryMsg implements Parcelable {
    private long id;
    private String sender;
    private String msg;
    private String date;
    private String avatar;
    private int read;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field means adding
     * it at the same position in both, or every later value is read into the wrong field.
     */
    protected HistoryMsg(Parcel in) {
        id = in.readLong();
        sender = in.readString();
        msg = in.readString();
        date = in.readString();
        avatar = in.readString();
        read = in.readInt();
    }

    /**
     * Android uses this to rebuild messages, and arrays of them, from a Parcel.
     */
    public static final Creator<HistoryMsg> CREATOR = new Creator<HistoryMsg>() {
        @Override
        public HistoryMsg createFromParcel(Parcel in) {
            return new HistoryMsg(in);
        }

        @Override
        public HistoryMsg[] newArray(int size) {
            return new HistoryMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(sender);
        parcel.writeString(msg);
        parcel.writeString(date);
        parcel.writeString(avatar);
        parcel.writeInt(read);
    }

    public long getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRead() {
        return read;
    }

    /**
     * Only read can change after parsing, so a message can be marked read on the client without a
     * new reply.
     */
    public void setRead(int read) {
        this.read = read;
    }
}
