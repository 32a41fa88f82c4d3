package taltenor.play.com.bom.model;

/**
 * A game on the home screen: its id, its icon and locked icon, and whether it is enabled.
 */
public class GameType {

    /**
     * Plain holder: fields stay 0 and false until their setters run.
     */
    private int id;
    private int resId;
    private int resLockId;
    private boolean visibility;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResLockId() {
        return resLockId;
    }

    public void setResLockId(int resLockId) {
        this.resLockId = resLockId;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
