/*
 * Single-method callback that is told once some work has finished.
 */
package taltenor.play.com.bom.ui.customview;

public interface AnimationCallback {
    void onFinished();

}
