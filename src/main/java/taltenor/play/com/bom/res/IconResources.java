/*
 * Holds static lookup tables of raw resource ids for numbered, card and emoticon images, plus
 * emoticon text codes and two helpers that turn the emoticon image table into lists. Callers pick
 * an image by array index, so each array's order is its mapping. getEmoticonNames and
 * getEcomIconIds both walk ecomIcons, so entry i of one list matches entry i of the other.
 */
package taltenor.play.com.bom.res;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class IconResources {
    /**
     * Eleven ids: the resources numbered 0 to 9 sit at the index equal to their number, and index
     * 10 holds gold_number_win.
     */
    public static final int[] goldIcons = new int[]{

            R.raw.icon_gold_0,
            R.raw.icon_gold_1,
            R.raw.icon_gold_2,
            R.raw.icon_gold_3,
            R.raw.icon_gold_4,
            R.raw.icon_gold_5,
            R.raw.icon_gold_6,
            R.raw.icon_gold_7,
            R.raw.icon_gold_8,
            R.raw.icon_gold_9,
            R.raw.gold_number_win
    };

    /**
     * Same layout as goldIcons with gold_number_lose at index 10, so one index picks the matching
     * image in either table.
     */
    public static final int[] loseIcons = new int[]{

            R.raw.icon_lose_0,
            R.raw.icon_lose_1,
            R.raw.icon_lose_2,
            R.raw.icon_lose_3,
            R.raw.icon_lose_4,
            R.raw.icon_lose_5,
            R.raw.icon_lose_6,
            R.raw.icon_lose_7,
            R.raw.icon_lose_8,
            R.raw.icon_lose_9,
            R.raw.gold_number_lose
    };

    /**
     * Fifty-two ids starting at icon_c_1, so the resource numbered n sits at index n - 1.
     */
    public static final int[] cardIcons = new int[]{
            R.raw.icon_c_1,
            R.raw.icon_c_2,
            R.raw.icon_c_3,
            R.raw.icon_c_4,
            R.raw.icon_c_5,
            R.raw.icon_c_6,
            R.raw.icon_c_7,
            R.raw.icon_c_8,
            R.raw.icon_c_9,
            R.raw.icon_c_10,
            R.raw.icon_c_11,
            R.raw.icon_c_12,
            R.raw.icon_c_13,
            R.raw.icon_c_14,
            R.raw.icon_c_15,
            R.raw.icon_c_16,
            R.raw.icon_c_17,
            R.raw.icon_c_18,
            R.raw.icon_c_19,
            R.raw.icon_c_20,
            R.raw.icon_c_21,
            R.raw.icon_c_22,
            R.raw.icon_c_23,
            R.raw.icon_c_24,
            R.raw.icon_c_25,
            R.raw.icon_c_26,
            R.raw.icon_c_27,
            R.raw.icon_c_28,
            R.raw.icon_c_29,
            R.raw.icon_c_30,
            R.raw.icon_c_31,
            R.raw.icon_c_32,
            R.raw.icon_c_33,
            R.raw.icon_c_34,
            R.raw.icon_c_35,
            R.raw.icon_c_36,
            R.raw.icon_c_37,
            R.raw.icon_c_38,
            R.raw.icon_c_39,
            R.raw.icon_c_40,
            R.raw.icon_c_41,
            R.raw.icon_c_42,
            R.raw.icon_c_43,
            R.raw.icon_c_44,
            R.raw.icon_c_45,
            R.raw.icon_c_46,
            R.raw.icon_c_47,
            R.raw.icon_c_48,
            R.raw.icon_c_49,
            R.raw.icon_c_50,
            R.raw.icon_c_51,
            R.raw.icon_c_52};
    /**
     * Sixty text codes in ten rows of six; the Java escapes make two of the entries read :"> and
     * \m/.
     */
    public static final String[] emoticonCodes = new String[]{
            ":)", ":/", ":o", ">:)", "o:-)", ":-&",
            "(:|", "@-)", ":)]", "x_x", ":(", ":x",
            "x-(", ":((", ":-b", ":-Mi", "=p~", ":^o",
            ":-c", ":!!", ";)", ":\">", ":->", ":))",
            "=:", "[-(", ":-?", ":-w", "~x(", "\\m/",
            ":d", ":p", "b-)", ":|", "|-)", ":o)",
            "#-o", ":-<", ":-h", ":-bd", ";;)", ":-*",
            ":-s", "/:)", "8-|", "8-}", "=d>", ">:p",
            ":-t", ":-q", ">:d<", "=((", "#:-s", "=))",
            "l-)", "<:p", ":-ss", "<):)", "8->", "^#(^"};
    /**
     * Twenty-eight ids with icon_ecom_1 at index 0; both helpers below produce one element per
     * entry here.
     */
    public static final int[] ecomIcons = new int[]{
            R.raw.icon_ecom_1,
            R.raw.icon_ecom_2,
            R.raw.icon_ecom_3,
            R.raw.icon_ecom_4,
            R.raw.icon_ecom_5,
            R.raw.icon_ecom_6,
            R.raw.icon_ecom_7,
            R.raw.icon_ecom_8,
            R.raw.icon_ecom_9,
            R.raw.icon_ecom_10,
            R.raw.icon_ecom_11,
            R.raw.icon_ecom_12,
            R.raw.icon_ecom_13,
            R.raw.icon_ecom_14,
            R.raw.icon_ecom_15,
            R.raw.icon_ecom_16,
            R.raw.icon_ecom_17,
            R.raw.icon_ecom_18,
            R.raw.icon_ecom_19,
            R.raw.icon_ecom_20,
            R.raw.icon_ecom_21,
            R.raw.icon_ecom_22,
            R.raw.icon_ecom_23,
            R.raw.icon_ecom_24,
            R.raw.icon_ecom_25,
            R.raw.icon_ecom_26,
            R.raw.icon_ecom_27,
            R.raw.icon_ecom_28
    };
    public static final int[][] defaultSlots = new int[][]{{0}};
    public static final int[] extraIds = {52, 53, 54, 55, 56, 57, 58, 59, 60};

    /**
     * Builds a fresh list on each call. i runs from 1 to ecomIcons.length, giving [emoticon1] to
     * [emoticon28], so name k belongs to ecomIcons[k - 1].
     */
    public static ArrayList<String> getEmoticonNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i < ecomIcons.length + 1; i++)
            names.add(String.format("[emoticon%d]", i));
        return names;
    }

    /**
     * Copies the ids, boxed, into a new list in array order, so a caller may change the list
     * without touching ecomIcons.
     */
    public static ArrayList<Integer> getEcomIconIds() {
        ArrayList<Integer> eicoIds = new ArrayList<>();
        for (int i : ecomIcons)
            eicoIds.add(i);
        return eicoIds;
    }
}
