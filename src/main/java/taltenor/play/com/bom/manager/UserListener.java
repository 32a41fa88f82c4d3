/*
 * Callback that UserManager invokes, without arguments, whenever user info is loaded or replaced.
 */
package taltenor.play.com.bom.manager;

public interface UserListener {
	void onChanged();
}
