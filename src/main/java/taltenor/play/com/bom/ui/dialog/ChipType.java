/*
 * Chip tiers for desk creation, each with a display label returned by toString and a unit value
 * that CreateDeskDialog multiplies to get a bet.
 */
package taltenor.play.com.bom.ui.dialog;

public enum ChipType {
    Defaul("Defaul", 0),
    Chip1("Tập sự", 10),
    Chip2("Đại gia", 100),
    Chip3("VIP", 1000),
    Chip4("Solo", 10);


    private  String label;
    /**
     * Package-private so that CreateDeskDialog can read it directly.
     */
    int value;
    private ChipType (String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
