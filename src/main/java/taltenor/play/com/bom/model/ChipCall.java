/*
 * Lists the chip denominations a player can bet with. Each carries a display name, a numeric type,
 * a drawable icon and a multiplier of the table's minimum bet (1, 3, 10 or 30). Defaul has no icon
 * and a value of zero.
 */
package taltenor.play.com.bom.model;

import ick.Rikgame.rickvi2017.R;

public enum ChipCall {
    Defaul ("Defaul", 0, 0, 0),
    Chip1 ("Chip1", 1, R.drawable.icon_xd_chip_1, 1),
    Chip2 ("Chip2", 2, R.drawable.icon_xd_chip_2, 3),
    Chip3 ("Chip3", 3, R.drawable.icon_xd_chip_3, 10),
    Chip4 ("Chip4", 4, R.drawable.icon_xd_chip_4, 30),;
    public String stringValue;
    public int intValue;
    public int resourceId;
    public int money;
    private ChipCall(String toString, int value, int res, int m){
        stringValue = toString;
        intValue = value;
        resourceId = res;
        money = m;
    }
    @Override
    public String toString(){
        return stringValue;
    }
}
