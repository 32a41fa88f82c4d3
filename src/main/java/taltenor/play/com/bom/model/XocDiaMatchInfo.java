package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

import java.util.ArrayList;

/**
 * Match state for Xoc Dia: the six pots with their chips, the dealer, the last bet or side sale,
 * and the round result.
 */
public class XocDiaMatchInfo extends MatchInfo implements Parcelable {

    /**
     * This field is not parcelled, so an instance rebuilt from a Parcel always has it false.
     */
    private boolean isAllowCall;
    private long currId;
    private int action;
    private long dealerId;
    private long winMoney;
    private long loseMoney;
    private String cards;
    private long typeBuy;
    private long moneyBuy;
    /**
     * The list starts empty, and addChip, addChipX2 and unCallChip do nothing until pots are set
     * with setPotXocDias.
     */
    private ArrayList<PotXocDia> potXocDias = new ArrayList<>();

    public XocDiaMatchInfo() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the MatchInfo fields;
     * isAllowCall is not part of the parcel.
     */
    protected XocDiaMatchInfo(Parcel in) {
        super(in);
        currId = in.readLong();
        action = in.readInt();
        dealerId = in.readLong();
        winMoney = in.readLong();
        loseMoney = in.readLong();
        cards = in.readString();
        typeBuy = in.readLong();
        moneyBuy = in.readLong();
        // This is read with createTypedArrayList to match writeTypedList, and it must stay last,
        // as it is written last.
        potXocDias = in.createTypedArrayList(PotXocDia.CREATOR);
    }

    public static final Creator<XocDiaMatchInfo> CREATOR = new Creator<XocDiaMatchInfo>() {
        @Override
        public XocDiaMatchInfo createFromParcel(Parcel in) {
            return new XocDiaMatchInfo(in);
        }

        @Override
        public XocDiaMatchInfo[] newArray(int size) {
            return new XocDiaMatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent fields go first, then these in exactly the order the Parcel constructor reads
        // them.
        super.writeToParcel(parcel, i);
        parcel.writeLong(currId);
        parcel.writeInt(action);
        parcel.writeLong(dealerId);
        parcel.writeLong(winMoney);
        parcel.writeLong(loseMoney);
        parcel.writeString(cards);
        parcel.writeLong(typeBuy);
        parcel.writeLong(moneyBuy);
        parcel.writeTypedList(potXocDias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The dealer survives a reset; action -1 marks that no action has happened yet.
     */
    @Override
    public void resetMatch() {
        super.resetMatch();
        this.isAllowCall = false;
        this.action = -1;
        this.winMoney = 0;
        this.loseMoney = 0;
        // Cards become empty rather than null.
        this.cards = "";
        this.typeBuy = 0;
        this.moneyBuy = 0;
        // The pots are kept and each is reset in place, so the list keeps its size and order
        // across rounds.
        for (PotXocDia p : potXocDias) {
            p.reSet();
        }
        this.currId = 0;
    }

    /**
     * potId packs the pot (one of 6) and the chip type; returns the chip value, which is also
     * returned when no pot has the decoded id and nothing is added.
     */
    public long addChip(long userId, int potId) {
        int potXD = BitUtil.extractFirst(potId, 6);
        int chipType = BitUtil.extractSecond(potId, 6);
        ChipInfo chipInfo = new ChipInfo(userId, chipType, potXD, null, 0, 0, 0);
        // An unknown chip type gives money 0, so the chip is still added, with no value.
        chipInfo.setMoney(getChipMoney(chipType));
        for (PotXocDia p : potXocDias) {
            if (p.getPotId() == potXD) {
                p.addChip(chipInfo);
                break;
            }
        }
        // This is the same value set on the chip, recomputed because it is also returned when no
        // pot matches.
        return getChipMoney(chipType);
    }

    /**
     * Doubles the user's stake on every pot and returns the amount added.
     */
    public long addChipX2(long userId) {
        long sum = 0;
        for (PotXocDia p : potXocDias) {
            // This sums what every pot reports, so a pot where the user has no stake adds whatever
            // that pot returns for it.
            sum += p.addChipX2(userId);
        }
        return sum;
    }

    /**
     * Takes the user's chips off every pot and returns the amount taken.
     */
    public long unCallChip(long userId) {
        long sum = 0;
        for (PotXocDia p : potXocDias) {
            sum += p.unCallChip(userId);
        }
        return sum;
    }

    /**
     * The same multipliers as ChipCall.money: 1, 3, 10 and 30 times the min bet.
     */
    private long getChipMoney(int chipType) {
        // Lookup is by intValue. With a min bet of 500, a chip with multiplier 3 is worth 1500; a
        // type that matches nothing is worth 0.
        for (ChipCall chipCall : ChipCall.values()) {
            if (chipCall.intValue == chipType) {
                return chipCall.money * getMinBet();
            }
        }
        return 0;
    }

    /**
     * Returns null when no pot has this id.
     */
    public PotXocDia getPotXD(int potId) {
        // The first pot with the id wins; a later pot with the same id is never returned.
        for (PotXocDia p : potXocDias) {
            if (p.getPotId() == potId) {
                return p;
            }
        }
        return null;
    }

    public void setIsAllowCall(boolean isAllowCall) {
        this.isAllowCall = isAllowCall;
    }

    public long getCurrId() {
        return currId;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getDealerId() {
        return dealerId;
    }

    public void setDealerId(long dealerId) {
        this.dealerId = dealerId;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(long winMoney) {
        this.winMoney = winMoney;
    }

    public long getLoseMoney() {
        return loseMoney;
    }

    public void setLoseMoney(long loseMoney) {
        this.loseMoney = loseMoney;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public long getTypeBuy() {
        return typeBuy;
    }

    public void setTypeBuy(long typeBuy) {
        this.typeBuy = typeBuy;
    }

    public long getMoneyBuy() {
        return moneyBuy;
    }

    public void setMoneyBuy(long moneyBuy) {
        this.moneyBuy = moneyBuy;
    }

    /**
     * This returns the live list, so changes made through it change the match state directly.
     */
    public ArrayList<PotXocDia> getPotXocDias() {
        return potXocDias;
    }

    /**
     * A null list makes resetMatch, addChip, addChipX2, unCallChip and getPotXD throw
     * NullPointerException.
     */
    public void setPotXocDias(ArrayList<PotXocDia> potXocDias) {
        this.potXocDias = potXocDias;
    }
}
