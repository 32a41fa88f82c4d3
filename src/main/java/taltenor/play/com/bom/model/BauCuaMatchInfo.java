/*
 * Holds the state of one round of a pot-betting match on top of the shared MatchInfo fields: the
 * dealer, the current action, win and lose totals, result strings, the pots and the buy-pot
 * entries. A bet arrives as a packed potId, which addChip splits into a pot number and a chip
 * type. The chip type is priced from the match's minimum bet by getChipMoney, and the chip is then
 * filed into the matching PotXocDia. addChipX2 and unCallChip fan out to every pot for one user.
 * resetMatch clears round data between matches, and the parcel methods extend the parent's layout
 * with this class's fields.
 */
package taltenor.play.com.bom.model;

import android.os.Parcel;
import android.os.Parcelable;

import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.util.BitUtil;

import java.util.ArrayList;

public class BauCuaMatchInfo extends MatchInfo implements Parcelable {

    /**
     * isAllowCall is not written to the parcel, so a copy rebuilt from a parcel starts with false.
     */
    private boolean isAllowCall;
    private long currId;
    private int action;
    private long dealerId;
    private long winMoney;
    private long loseMoney;
    private String cards;
    private String lastCard;
    private ArrayList<PotXocDia> potXocDias = new ArrayList<>();
    private ArrayList<BuyPotInfo> buyPotInfos = new ArrayList<>();
    private String msg;
    private String countHistory;

    public BauCuaMatchInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent's fields.
     * Changing one side without the other shifts every later field.
     */
    protected BauCuaMatchInfo(Parcel in) {
        super(in);
        currId = in.readLong();
        action = in.readInt();
        dealerId = in.readLong();
        winMoney = in.readLong();
        loseMoney = in.readLong();
        cards = in.readString();
        lastCard = in.readString();
        countHistory = in.readString();
        msg = in.readString();
        potXocDias = in.createTypedArrayList(PotXocDia.CREATOR);
        buyPotInfos = in.createTypedArrayList(BuyPotInfo.CREATOR);
    }

    public static final Creator<BauCuaMatchInfo> CREATOR = new Creator<BauCuaMatchInfo>() {
        @Override
        public BauCuaMatchInfo createFromParcel(Parcel in) {
            return new BauCuaMatchInfo(in);
        }

        @Override
        public BauCuaMatchInfo[] newArray(int size) {
            return new BauCuaMatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before reading this class's fields.
        super.writeToParcel(parcel, i);
        parcel.writeLong(currId);
        parcel.writeInt(action);
        parcel.writeLong(dealerId);
        parcel.writeLong(winMoney);
        parcel.writeLong(loseMoney);
        parcel.writeString(cards);
        parcel.writeString(lastCard);
        parcel.writeString(countHistory);
        parcel.writeString(msg);
        parcel.writeTypedList(potXocDias);
        parcel.writeTypedList(buyPotInfos);
    }

    @Override
    public void resetMatch() {
        super.resetMatch();
        this.isAllowCall = false;

        this.action = -1;
        this.winMoney = 0;
        this.loseMoney = 0;
        this.cards = "";
        for (PotXocDia p : potXocDias) {
            p.reSet();
        }

        this.currId = 0;
        this.msg = "";
        buyPotInfos.clear();
    }

    /**
     * Returns the chip's price even when no pot has the id potXD; in that case the chip is priced
     * but not recorded anywhere. For example, with minBet 100 and chip type 3, the method returns
     * 10 * 100 = 1000.
     */
    public long addChip(long userId, int potId) {
        // potId packs both the pot and the chip type
        int potXD = BitUtil.extractFirst(potId, 8);
        int chipType = BitUtil.extractSecond(potId, 8);
        ChipInfo chipInfo = new ChipInfo(userId, chipType, potXD, null, 0, 0, 0);
        chipInfo.setMoney(getChipMoney(chipType));
        for (PotXocDia p : potXocDias) {
            if (p.getPotId() == potXD) {
                p.addChip(chipInfo);
                break;
            }
        }
        return getChipMoney(chipType);
    }

    /**
     * Returns the total added across all pots, which equals the user's stake before the call. A
     * user with no chips adds nothing and gets 0.
     */
    public long addChipX2(long userId) {
        long sum = 0;
        for (PotXocDia p : potXocDias) {
            sum += p.addChipX2(userId);
        }
        return sum;
    }

    /**
     * Removes every chip the user has in every pot and returns the combined amount removed.
     */
    public long unCallChip(long userId) {
        long sum = 0;
        for (PotXocDia p : potXocDias) {
            sum += p.unCallChip(userId);
        }
        return sum;
    }

    /**
     * Chip types 1 to 4 are worth 1, 3, 10 and 30 times minBet, the same multipliers as the money
     * values in ChipCall. Any other type is worth 0. For example, type 4 with minBet 500 gives
     * 15000.
     */
    private long getChipMoney(int chipType) {
        long money = 0;
        switch (chipType) {
            case 1:
                money = 1 * getMinBet();
                break;
            case 2:
                money = 3 * getMinBet();
                break;
            case 3:
                money = 10 * getMinBet();
                break;
            case 4:
                money = 30 * getMinBet();
                break;
        }
        return money;
    }

    /**
     * Linear search that returns the first pot with the id, or null when none matches, so callers
     * must check the result.
     */
    public PotXocDia getPotXD(int potId) {
        for (PotXocDia p : potXocDias) {
            if (p.getPotId() == potId) {
                return p;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isAllowCall() {
        return isAllowCall;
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

    public String getLastCard() {
        return lastCard;
    }

    public void setLastCard(String lastCard) {
        this.lastCard = lastCard;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<PotXocDia> getPotXocDias() {
        return potXocDias;
    }

    public void setPotXocDias(ArrayList<PotXocDia> potXocDias) {
        this.potXocDias = potXocDias;
    }

    public ArrayList<BuyPotInfo> getBuyPotInfos() {
        return buyPotInfos;
    }

    public void setBuyPotInfos(ArrayList<BuyPotInfo> buyPotInfos) {
        this.buyPotInfos = buyPotInfos;
    }

    public String getCountHistory() {
        return countHistory;
    }

    public void setCountHistory(String countHistory) {
        this.countHistory = countHistory;
    }
}
