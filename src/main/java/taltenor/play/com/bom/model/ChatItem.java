/*
 * Carries one chat line between components as a Parcel: writeToParcel writes the user name and
 * then the text, and the Parcel constructor reads them back in that order.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat line: who wrote it and the text.
 */
public class ChatItem implements Parcelable {

    private String userName;
    private String data;

    /**
     * Both fields are set only here or by the Parcel constructor; the class has no setters.
     */
    public ChatItem(String userName, String data) {
        this.userName = userName;
        this.data = data;
    }

    /**
     * Swapping these two reads would put the text into userName.
     */
    protected ChatItem(Parcel in) {
        userName = in.readString();
        data = in.readString();
    }

    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel in) {
            return new ChatItem(in);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userName);
        parcel.writeString(data);
    }

    public String getUserName() {
        return userName;
    }

    public String getData() {
        return data;
    }
}
