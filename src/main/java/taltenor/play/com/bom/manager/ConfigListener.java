/*
 * Callback that ConfigManager invokes, without arguments, whenever its configuration is loaded or
 * replaced.
 */
package taltenor.play.com.bom.manager;

public interface ConfigListener {
    void onChanged();
}
