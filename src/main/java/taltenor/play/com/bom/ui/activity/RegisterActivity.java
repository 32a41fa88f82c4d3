/*
 * Registration screen on top of the social-login base. onClick validates username, password and
 * repeat, stores the credentials in SessionManager, and sends a sign-up request through
 * sendRequest. The server's mid 1115 reply in handleResponses decides the next step. Code 1 saves
 * the credentials to UserInfo and preferences and sends a login request at once. Any other code
 * sets the pending login in SessionManager. The Google button uses signInWithGoogle from the base.
 */
package taltenor.play.com.bom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.SessionManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.tracking.AppsFlyerManager;
import taltenor.play.com.bom.util.DeviceUtil;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterActivity extends BaseSocialActivity implements View.OnClickListener {
    private Activity activity;
    EditText passwordField;
    private EditText userNameField;
    private EditText rePasswordField;
    private TextView loginButton;
    private TextView registerButton;
    int retryCount2 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, where BaseScreen has already requested the no-title window.
        setContentView(R.layout.activity_register);
        pingService(false);
        userNameField = (EditText) findViewById(R.id.edUserName);
        userNameField.setDrawingCacheEnabled(true);
        passwordField = (EditText) findViewById(R.id.edPass);
        passwordField.setDrawingCacheEnabled(true);
        rePasswordField = (EditText) findViewById(R.id.edRePass);
        rePasswordField.setDrawingCacheEnabled(true);
        registerButton = (TextView) findViewById(R.id.btnRegister);
        loginButton = (TextView) findViewById(R.id.btnLogin);
        findViewById(R.id.btnExit).setOnClickListener(this);
        findViewById(R.id.btnHotLine).setOnClickListener(this);

        activity = this;
        initButtons();
    }

    public void initButtons() {

        // Register, login and Google clicks all go to onClick. Only the password field gets the
        // text watcher.
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.btnGoogle).setOnClickListener(this);


        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
    }


    @Override
    public void onResume() {
        super.onResume();

        trackScreen("REGISTER");

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.diagslide_enter_back, R.anim.diagslide_leave_back);
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, StartActivity.class);

        startActivity(i);
        finish();
    }


    @Override
    public void handleResponses(JSONArray messages) {
        // Base handling runs first. A message without "mid" throws, is printed and ends the loop.
        // The first mid-1115 message returns, so later messages in the same array are not
        // processed.
        super.handleResponses(messages);

        try {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);

                switch (message.getInt("mid")) {

                    case 1115:
                        // On code 1 the values still in the fields go into the current UserInfo
                        // and into preferences under the keys LoginActivity reads. A login request
                        // with the same values is sent, so the user is signed in without typing
                        // them again.
                        if (message.getInt("code") == 1) {
                            if (analyticsEnabled)
                                AppsFlyerManager.getInstance().trackLogin("Register", "Register Success");
                            // This is the UserInfo instance installed by onClick before the
                            // sign-up request was sent.
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            userInfo.setName(userNameField.getText().toString());
                            userInfo.setPass(passwordField.getText().toString());

                            UserManager.getInstance().setUserInfo(userInfo);
                            Toast.makeText(this, "Chúc mừng ! Bạn đã đăng ký tài khoản thành công", Toast.LENGTH_SHORT).show();

                            PreferenceHelper.putString(GameApplication.getContext(), "user_name", userNameField.getText().toString());
                            PreferenceHelper.putString(GameApplication.getContext(), "pass_word", passwordField.getText().toString());
                            String request = AccountRequests.buildLoginRequest(userNameField.getText().toString(), passwordField.getText().toString(),
                                    DeviceUtil.getVersionName(GameApplication.getContext()), false, 0, "", DeviceUtil.getDeviceId(this)).toString();
                            sendRequest(request);
                        } else {
                            SessionManager.getInstance().setPendingLogin(true);
                        }
                        return;
                    default:
                        break;
                }
            }
        } catch (
                Exception ex)

        {
            ex.printStackTrace();
        }

    }

    @Override
    public String getGameName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExit:
                Intent i = new Intent(this, StartActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.btnHotLine:
                Intent sIntent = new Intent(Intent.ACTION_DIAL);
                sIntent.setData(Uri.parse("tel:" + ConfigManager.getInstance().getConfig().getUpdate().getHotLine()));
                startActivity(sIntent);
                break;
            case R.id.btnRegister:
                // The length check runs before the empty checks, so an empty password gets this
                // message. For example, "abc" has length 3 and stops here.
                if (passwordField.getText().toString().length() < 6) {
                    showSuccessDialog("", "Mật khẩu phải có ít nhất 6 ký tự.");
                    return;
                }
                if (userNameField.getText().toString().compareTo("") == 0) {
                    showSuccessDialog("", "Tên tài khoản không được để trống");
                    break;
                }
                if (passwordField.getText().toString().compareTo("") == 0) {
                    showSuccessDialog("", "Mật khẩu không được để trống");
                    break;
                }
                // The comparison is exact, with no trimming, so "abc123 " and "abc123" do not
                // match.
                if (!passwordField.getText().toString().equals(rePasswordField.getText().toString())) {
                    showSuccessDialog("", "Mật khẩu bạn điền không khớp");
                    break;
                }
                showProgress("Đang đăng ký...", true);

                // A fresh UserInfo and the session credentials are stored before the request goes
                // out, so they are already in place when the mid 1115 reply arrives.
                final UserInfo userInfo = new UserInfo();
                UserManager.getInstance().setUserInfo(userInfo);
                SessionManager.getInstance().setPendingLogin(true);
                SessionManager.getInstance().setUserName(userNameField.getText().toString());
                SessionManager.getInstance().setPassword(passwordField.getText().toString());
                String request = AccountRequests.buildSignUpRequest(userNameField.getText().toString(), passwordField.getText().toString()
                        , DeviceUtil.getVersionName(GameApplication.getContext()), DeviceUtil.getDeviceId(this)).toString();
                sendRequest(request);
                break;
            case R.id.btnGoogle:
                signInWithGoogle();
                break;
            case R.id.btnLogin:
                // Moves to LoginActivity only when checkUpdate returns false; otherwise the screen
                // stays open.
                if (!ConfigManager.getInstance().checkUpdate()) {
                    startActivity(new Intent(GameApplication.getContext(), LoginActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same forced collection and memory log as LoginActivity's onPause.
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
}
