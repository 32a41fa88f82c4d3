/*
 * Tracks the chips placed in one betting pot and keeps two running totals from PotBase in step
 * with the chip list: the sum of all chips and the part owned by the logged-in user. Within this
 * class, only addChip and removeChip change those totals. addChipX2 and unCallChip work per user:
 * they first collect that user's chips, then call addChip or removeChip for each. The chip list is
 * parcelled after the parent's fields.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.response.xocdia.PotBase;

import java.util.ArrayList;

public class PotXocDia extends PotBase implements Parcelable {

    private ArrayList<ChipInfo> chipInfos = new ArrayList<>();

    public PotXocDia() {

    }

    protected PotXocDia(Parcel in) {
        super(in);
        chipInfos = in.createTypedArrayList(ChipInfo.CREATOR);
    }

    public static final Creator<PotXocDia> CREATOR = new Creator<PotXocDia>() {
        @Override
        public PotXocDia createFromParcel(Parcel in) {
            return new PotXocDia(in);
        }

        @Override
        public PotXocDia[] newArray(int size) {
            return new PotXocDia[size];
        }
    };

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier from getChipInfos keeps
     * its old chips.
     */
    public void reSet(){
        chipInfos = new ArrayList<>();
        setMyMoney(0);
        setTotalMoney(0);
    }

    public void addChip(ChipInfo chipInfo) {
        chipInfos.add(chipInfo);
        // Compares the chip's owner with the current user from UserManager, so that user's info
        // must be loaded before chips are added or removed.
        if (chipInfo.getUid() == UserManager.getInstance().getUserInfo().getId()) {
            setMyMoney(getMyMoney() + chipInfo.getMoney());
        }
        setTotalMoney(getTotalMoney() + chipInfo.getMoney());
    }

    public void removeChip(ChipInfo chipInfo) {
        if (chipInfo.getUid() == UserManager.getInstance().getUserInfo().getId()) {
            setMyMoney(getMyMoney() - chipInfo.getMoney());
        }
        setTotalMoney(getTotalMoney() - chipInfo.getMoney());
        chipInfos.remove(chipInfo);
    }

    /**
     * Copies the user's chips first, because addChip appends to chipInfos and the loop would
     * otherwise meet the new chips. With fewer than 20 chips each one is added again; with 20 or
     * more a single type-4 chip worth the whole sum is added. For example, chips of 100, 300 and
     * 1000 add another 1400 and return 1400.
     */
    public long addChipX2(long userId) {
        long sum = 0;
        ArrayList<ChipInfo> tempList = new ArrayList<>();
        for (int i = 0; i < chipInfos.size(); i++) {
            ChipInfo t = chipInfos.get(i);
            if (t.getUid() == userId) {
                tempList.add(t);
                sum += t.getMoney();
            }
        }
        int size = tempList.size();
        if (size < 20) {
            for (ChipInfo s : tempList) {
                addChip(s);
            }
        } else {
            // Too many chips: add the doubled amount as a single chip
            ChipInfo chipInfo = new ChipInfo(userId, 4, (int) getPotId(), null, 0, 0, 1);
            chipInfo.setMoney(sum);
            addChip(chipInfo);
        }

        return sum;
    }

    /**
     * Copies first because removeChip shrinks chipInfos during the loop. Returns the amount
     * removed, which is 0 if the user had no chips here.
     */
    public long unCallChip(long userId) {
        long sum = 0;
        ArrayList<ChipInfo> tempList = new ArrayList<>();
        for (int i = 0; i < chipInfos.size(); i++) {
            ChipInfo t = chipInfos.get(i);
            if (t.getUid() == userId) {
                tempList.add(t);
                sum += t.getMoney();
            }
        }
        for (ChipInfo s : tempList) {
            removeChip(s);
        }
        return sum;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(chipInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return chipInfos;
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        this.chipInfos = chipInfos;
    }
}
