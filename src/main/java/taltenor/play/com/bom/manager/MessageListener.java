/*
 * Single no-argument callback that MessageHistory invokes after its messages or read flags change.
 */
package taltenor.play.com.bom.manager;

public interface MessageListener {
	void onChanged();
}
