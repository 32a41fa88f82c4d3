/*
 * Names the betting areas a player can choose, each with a display name and an integer id. The ids
 * restart at Ca, so Chan and Ca both use 1, and intValue alone cannot tell apart areas from the
 * two groups.
 */
package taltenor.play.com.bom.model;

public enum FrameCall {
    Default ("Default", 0),
    Chan ("Chan", 1),
    Le ("Le", 2),
    Chan110 ("Chan110", 3),
    Le110 ("Le110", 4),
    Chan13 ("Chan13", 5),
    Le13 ("Le13", 6),
    Ca ("Ca", 1),
    Cua ("Cua", 2),
    Ga ("Ga", 3),
    Huou ("Huou", 4),
    Tom ("Tom", 5),
    Bau ("Bau", 6),
    Bc12 ("Bc12", 7),
    Bc13 ("Bc13", 8);

    public String stringValue;
    public int intValue;
    private FrameCall(String toString, int value){
        stringValue = toString;
        intValue = value;
    }
    @Override
    public String toString(){
        return stringValue;
    }
}
