/*
 * Login screen. onCreate shows any error passed in its launch extras, pings the service, and fills
 * the username and password fields from preferences. Login and register clicks go to separate
 * listener objects. Exit, back and hotline clicks go through onClick and onBackPressed to
 * StartActivity or the dialer. Server replies reach handleResponses, where a successful mid 1000
 * message clears the stored password.
 */
package taltenor.play.com.bom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.util.SoundManager;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseGameActivity implements View.OnClickListener {
    Activity activity;
    EditText userNameField;
    EditText passwordField;
    String savedPassword;
    String savedUserName = "";
    private TextView loginButton;

    private TextView registerButton;
    int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This repeats BaseScreen's window setup and stays before setContentView, which Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        Bundle b = getIntent().getExtras();

        // A true "disconnect" extra shows a connection-error dialog. A non-empty "login_fail"
        // string is shown as the message of a second dialog, so both can appear.
        if (b != null) {
            boolean isDisconnect = b.getBoolean("disconnect");
            if (isDisconnect) {
                showSuccessDialog("Lỗi Kết Nối", "Kết nối đến máy chủ thất bại.\nXin vui lòng kết nối lại.");
            }
            String loginFail = b.getString("login_fail", "");
            if (!TextUtils.isEmpty(loginFail)) {
                showSuccessDialog("", b.getString("login_fail", ""));
            }
        }
        pingService(false);
        activity = this;
        userNameField = (EditText) findViewById(R.id.edUserName);
        userNameField.setDrawingCacheEnabled(true);
        passwordField = (EditText) findViewById(R.id.edPass);
        passwordField.setDrawingCacheEnabled(true);
        loginButton = (TextView) findViewById(R.id.btnLogin);
        registerButton = (TextView) findViewById(R.id.btnRegister);
        findViewById(R.id.btnExit).setOnClickListener(this);
        findViewById(R.id.btnHotLine).setOnClickListener(this);
        initButtons();
        // These keys match the ones RegisterActivity writes after a successful sign-up. Missing
        // values give empty fields.
        savedUserName = PreferenceHelper.getString(this, "user_name", "");
        savedPassword = PreferenceHelper.getString(this, "pass_word", "");
        userNameField.setText(savedUserName);
        passwordField.setText(savedPassword);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit:
                Intent i=new Intent(this, StartActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.btnHotLine:
                Intent sIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the hotline number from config; the user still places
                // the call.
                sIntent.setData(Uri.parse("tel:" + ConfigManager.getInstance().getConfig().getUpdate().getHotLine()));
                startActivity(sIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Login and register clicks use their own listener classes, given this activity, rather than
     * onClick.
     */
    public void initButtons() {
        loginButton.setOnClickListener(new LoginButtonListener(this));
        registerButton.setOnClickListener(new RegisterButtonListener(this));

    }

    @Override
    public void finish() {
        // Applies the backward slide, the reverse of the transition openActivity uses.
        overridePendingTransition(R.anim.diagslide_enter_back, R.anim.diagslide_leave_back);
        super.finish();
    }

    @Override
    public void handleResponses(JSONArray messages) {
        // Base handling runs first. Messages without "code" or with a nonzero code are skipped.
        // Code 0 with mid 1000 empties "pass_word", so the next launch shows a blank password. A
        // JSON error in any element ends the loop for the rest of the array.
        super.handleResponses(messages);
        try {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (message.has("code")) {
                    int code = message.getInt("code");
                    if (code == 0) {
                        switch (message.getInt("mid")) {
                            case 1000:
                                PreferenceHelper.putString(GameApplication.getContext(), "pass_word", "");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getGameName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        SoundManager.getInstance();
        trackScreen("LOGIN");
    }

    @Override
    public void onBackPressed() {
        // Back always returns to StartActivity and finishes, bypassing BaseScreen's fragment
        // removal.
        Intent i = new Intent(this, StartActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces garbage collection on every pause and logs the free memory afterwards.
        System.gc();
        Log.v("", getClass().getSimpleName() + "call gc " + Runtime.getRuntime().freeMemory());
    }

    @Override
    public void handleResponseF(JSONObject message) {
    }

    @Override
    public void handleResponseG(JSONObject message) {
    }

    @Override
    public void handleResponseH(JSONObject message) {
    }

    @Override
    public void handleResponseI(JSONObject message) {
    }

    @Override
    public void handleRoomList(JSONObject message) {

    }

    @Override
    public void handleMatchCreate(JSONObject message) {

    }

    @Override
    public void handleMatchJoin(JSONObject message) {
        super.handleMatchJoin(message);

    }
}
