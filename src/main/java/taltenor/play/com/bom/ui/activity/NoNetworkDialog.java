/*
 * Activity that only shows a no-network dialog fragment. The fragment reports button presses back
 * through the PanelListener callbacks. Both callbacks restart LoginActivity as a fresh task, and
 * onPanelShow also opens system settings.
 */
package taltenor.play.com.bom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import taltenor.play.com.bom.ui.dialog.NetworkDialogFragment;
import taltenor.play.com.bom.view.PanelListener;

import ick.Rikgame.rickvi2017.R;

public class NoNetworkDialog extends FragmentActivity implements PanelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so the dialog fragment is the only UI.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        showNoNetworkDialog(this);
    }

    private void showNoNetworkDialog(Context context) {
        try {
            NetworkDialogFragment dialog = NetworkDialogFragment.newInstance("",
                    getString(R.string.text_no_network),
                    "Cài Đặt", "Đóng");
            dialog.show(getSupportFragmentManager(), "network_succesDialog");

        } catch (Exception ex) {
            this.finish();
        }

    }

    private void openNetworkSettings(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        mContext.startActivity(intent);
    }


    @Override
    public void finish() {
        overridePendingTransition(R.anim.diagslide_enter_back, R.anim.diagslide_leave_back);
        super.finish();
    }

    @Override
    public void onPanelShow(android.support.v4.app.DialogFragment panel, int buttonId, int eventID) {
        this.finish();
        Intent i = new Intent(this, LoginActivity.class);
        // These flags clear the existing task so LoginActivity becomes its root. Settings is
        // started afterwards so it opens above the login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        openNetworkSettings(this);
    }

    @Override
    public void onPanelHide(android.support.v4.app.DialogFragment panel, int buttonId, int eventID) {
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
