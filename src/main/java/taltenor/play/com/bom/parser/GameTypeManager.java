/*
 * Builds and keeps one shared list of game types, each pairing a numeric id with an icon and a
 * locked-icon raw resource. loadGameTypes rebuilds the list with every entry hidden. applyFilter
 * then marks entries visible, either all of them or those in a comma-separated id list.
 * getSortedGameTypes orders the same list visible-first with GameTypeVisibilityComparator. Calls
 * must keep that order: a filter applied before loading finds no entries, and a reload hides
 * everything again.
 */
package taltenor.play.com.bom.parser;

import android.content.Context;
import android.text.TextUtils;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.model.GameType;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameTypeManager {

    private static GameTypeManager instance = null;

    private Context context = null;

    private Comparator<GameType> comparator;
    /**
     * getSortedGameTypes returns this list itself, so callers share it and any change they make
     * shows up here.
     */
    private ArrayList<GameType> gameTypes;
    private ArrayList<Integer> iconResIds;

    private String visibleFilter;

    private GameTypeManager() {
        context = GameApplication.getAppContext();
        gameTypes = new ArrayList<>();
        iconResIds = new ArrayList<>();
        comparator = new GameTypeVisibilityComparator(this);
    }

    public static synchronized GameTypeManager getInstance() {
        if (instance == null) {
            instance = new GameTypeManager();
        }
        return instance;
    }

    /**
     * Clears both lists first, so repeated calls replace the entries rather than add to them; the
     * list ends with seven entries in the order of iconResIds.
     */
    public void loadGameTypes() {
        gameTypes.clear();
        iconResIds.clear();
        // This order is the list order before sorting, and because Collections.sort is stable and
        // compares only visibility, entries with equal visibility keep it.
        iconResIds.add(R.raw.icon_game_xoc_dia);
        iconResIds.add(R.raw.icon_game_xito);
        iconResIds.add(R.raw.icon_game_lieng);
        iconResIds.add(R.raw.icon_game_tlmn);
        iconResIds.add(R.raw.icon_game_sam);
        iconResIds.add(R.raw.icon_game_baucua);
        iconResIds.add(R.raw.icon_game_tlmn_3bich);
        for (int i = 0; i < iconResIds.size(); i++) {
            GameType mGameType = new GameType();
            int resId = iconResIds.get(i);
            // Each resource maps to a fixed id and a locked icon, and all start hidden until
            // applyFilter runs; a resource with no case would add a GameType left at its defaults.
            switch (resId) {
                case R.raw.icon_game_baucua:
                    mGameType.setId(10);
                    mGameType.setResId(R.raw.icon_game_baucua);
                    mGameType.setResLockId(R.raw.btn_game_baucua_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_lieng:
                    mGameType.setId(13);
                    mGameType.setResId(R.raw.icon_game_lieng);
                    mGameType.setResLockId(R.raw.btn_game_lieng_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_sam:
                    mGameType.setId(12);
                    mGameType.setResId(R.raw.icon_game_sam);
                    mGameType.setResLockId(R.raw.btn_game_sam_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_tlmn:
                    mGameType.setId(7);
                    mGameType.setResId(R.raw.icon_game_tlmn);
                    mGameType.setResLockId(R.raw.btn_game_tlmn_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_tlmn_3bich:
                    mGameType.setId(8);
                    mGameType.setResId(R.raw.icon_game_tlmn_3bich);
                    mGameType.setResLockId(R.raw.btn_game_tlmn_3bich_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_xito:
                    mGameType.setId(2);
                    mGameType.setResId(R.raw.icon_game_xito);
                    mGameType.setResLockId(R.raw.btn_game_xito_lock);
                    mGameType.setVisibility(false);
                    break;
                case R.raw.icon_game_xoc_dia:
                    mGameType.setId(17);
                    mGameType.setResId(R.raw.icon_game_xoc_dia);
                    mGameType.setResLockId(R.raw.btn_game_xoc_dia_lock);
                    mGameType.setVisibility(false);
                    break;
                default:
                    break;
            }
            gameTypes.add(mGameType);
        }
    }

    /**
     * A null or empty filter shows every entry. Otherwise only the listed ids are switched on, and
     * entries not listed keep their current visibility, so this method never hides anything.
     */
    public void applyFilter(final String filter) {
        setVisibleFilter(filter);
        if (TextUtils.isEmpty(filter)) {
            for (GameType gameType : gameTypes) {
                gameType.setVisibility(true);
            }
        } else {
            // For example "7,17" makes the entries with ids 7 and 17 visible. An id with no
            // matching entry is ignored, and a part that is not a plain integer, such as " 17"
            // with a space, makes Integer.parseInt throw NumberFormatException.
            String[] ids = filter.split(",");
            for (int i = 0; i < ids.length; i++) {
                for (GameType gameType : gameTypes) {
                    if (gameType.getId() == Integer.parseInt(ids[i])) {
                        gameType.setVisibility(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sorts the stored list in place and returns that same list, not a copy.
     */
    public ArrayList<GameType> getSortedGameTypes() {
        Collections.sort(gameTypes, comparator);
        return gameTypes;
    }

    public void setVisibleFilter(final String visibleFilter) {
        this.visibleFilter = visibleFilter;
    }
}
