/*
 * Handler bound to the given looper that passes every message to its BaseService's handleMessage,
 * on that looper's thread.
 */
package taltenor.play.com.bom.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ServiceHandler extends Handler {
	final BaseService service;

	public ServiceHandler(final BaseService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(final Message msg) {
		service.handleMessage(msg);
	}
}
