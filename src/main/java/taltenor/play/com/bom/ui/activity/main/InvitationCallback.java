/*
 * Receives the outcome of an app invite dialog. A successful invite sends one request through the
 * activity. That request is a report with a random string built from 64 when
 * AppConfig.inviteEnabled is set, and a note otherwise, and both use 0L, an empty string and 1.
 * Cancel does nothing and an error is only logged.
 */
package taltenor.play.com.bom.ui.activity.main;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.util.RandomStringUtil;

class InvitationCallback implements FacebookCallback<AppInviteDialog.Result> {
	final BaseActionActivity activity;

	InvitationCallback(BaseActionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(AppInviteDialog.Result result) {
		Log.d("Invitation", "Invitation Sent Successfully");
		if (AppConfig.inviteEnabled) {
			this.activity.sendRequest(GameRequests.sendReport(0L, "", 1, RandomStringUtil.randomString(64)).toString());
		} else {
			this.activity.sendRequest(GameRequests.sendNote(0L, "", 1).toString());
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException error) {
		Log.d("Invitation", "Error Occured");
	}
}
