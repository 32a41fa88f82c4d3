/*
 * Four player tiers, each pairing a display label, which toString returns, with a numeric level
 * from 1 to 4.
 */
package taltenor.play.com.bom.ui.activity.main;

public enum PlayerTier {
    Probationary("Tập Sự", 1),
    Richest("Đại Gia", 2),
    Vip("VIP", 3),
    Solo("Solo", 4);
    
    String label;
    int level;

    private PlayerTier(String label, int level) {
        this.label = label;
        this.level = level;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
