/*
 * Wraps the Bau Cua history list for Gson, then carries it through a Parcel as a typed list of
 * BauCuaResult.
 */
package taltenor.play.com.bom.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the Bau Cua round history (Gson, key 83). Parcelable so the history dialog can take it
 * as an argument.
 */
public class BCHistoryResponse implements Parcelable {
    @SerializedName("83")
    private List<BauCuaResult> results = new ArrayList<>();

    /**
     * Gson runs this no-arg constructor, so the field initializer applies and a reply without key
     * 83 gives an empty list.
     */
    public BCHistoryResponse() {
    }

    protected BCHistoryResponse(Parcel in) {
        // Rebuilds each element with BauCuaResult.CREATOR; a list written as null comes back null,
        // not empty.
        results = in.createTypedArrayList(BauCuaResult.CREATOR);
    }

    public static final Creator<BCHistoryResponse> CREATOR = new Creator<BCHistoryResponse>() {
        @Override
        public BCHistoryResponse createFromParcel(Parcel in) {
            return new BCHistoryResponse(in);
        }

        @Override
        public BCHistoryResponse[] newArray(int size) {
            return new BCHistoryResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Pairs with createTypedArrayList in the Parcel constructor; each element writes itself
        // through BauCuaResult.writeToParcel.
        parcel.writeTypedList(results);
    }

    public List<BauCuaResult> getResults() {
        return results;
    }
}
