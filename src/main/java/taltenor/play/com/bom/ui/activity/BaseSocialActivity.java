/*
 * Adds Google+ and Facebook sign-in on top of BaseGameActivity. The Google client is built in
 * onCreate, connected in onStart and disconnected in onStop. A user sign-in sets pendingSignIn and
 * may go through onConnectionFailed, resolveSignInError and then onActivityResult with request
 * code 0, followed by a reconnect. The flow ends in onConnected, which reads the Google profile
 * and sends a channel-login request. Facebook results share onActivityResult through
 * facebookCallbackManager.
 */
package taltenor.play.com.bom.ui.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.util.DeviceUtil;

import org.json.JSONObject;

public class BaseSocialActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    protected com.facebook.CallbackManager facebookCallbackManager;
    protected LoginButton facebookLoginButton;
    /**
     * Set while a resolution activity is showing, so onConnectionFailed does not start a second
     * one.
     */
    private boolean isResolvingError;
    /**
     * Marks that the user asked to sign in. Failures without this flag are stored but not
     * resolved.
     */
    private boolean pendingSignIn;
    /**
     * Last resolvable failure, saved by onConnectionFailed. resolveSignInError reads it, so a
     * failure must have been recorded before that call.
     */
    private ConnectionResult connectionResult;
    GoogleApiClient googleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialized before the callback manager is created.
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();

        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    private void resolveSignInError() {
        // Request code 0 ties the resolution's result to the check in onActivityResult. If the
        // intent cannot be sent, the flag is cleared and connect is retried, which can lead back
        // to onConnectionFailed.
        if (connectionResult.hasResolution()) {
            try {
                isResolvingError = true;
                connectionResult.startResolutionForResult(this, 0);
            } catch (IntentSender.SendIntentException e) {
                isResolvingError = false;
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Unresolvable errors show the Play services error dialog and stop there. A resolvable
        // error is stored only when no resolution is in progress, and is resolved at once only if
        // a sign-in is pending.
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
            return;
        }

        if (!isResolvingError) {
            connectionResult = result;
            if (pendingSignIn) {
                resolveSignInError();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK cancels the pending sign-in, so the reconnect does not log
        // in. Connect is skipped if a connection is already in progress. The Facebook manager
        // receives every result, including code 0.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                pendingSignIn = false;
            }
            isResolvingError = false;

            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // pendingSignIn is cleared after every connection, so a later reconnect, for example from
        // onConnectionSuspended, does not log in again.
        if (pendingSignIn) {
            loginWithGoogleProfile();
        }
        pendingSignIn = false;
        notifyLoginState(true);
    }

    /**
     * Empty hook that subclasses in this package can override to react to the Google connection
     * state.
     */
    void notifyLoginState(final boolean loggedIn) {
    }


    /**
     * The trimming replaces the URL's last two characters with "100": a URL ending in "=50"
     * becomes "=100". Any exception is printed and no request is sent. The 2 passed to
     * buildChannelLogin stays as written.
     */
    private void loginWithGoogleProfile() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
                String personName = currentPerson.getDisplayName();
                String personPhotoUrl = currentPerson.getImage().getUrl();
                Log.e("MainActivity","Name: " + personName + ", plusProfile: "+ currentPerson.getUrl() + ", email: "
                        + Plus.AccountApi.getAccountName(googleApiClient) + ", Image: " + personPhotoUrl);

                // request a 100px avatar instead of the default size
                personPhotoUrl=personPhotoUrl.substring(0, personPhotoUrl.length()-2)+"100";
                final UserInfo userInfo = new UserInfo();
                userInfo.setAvatar(personPhotoUrl);
                UserManager.getInstance().setUserInfo(userInfo);
                showProgress("Đang đăng nhập...", true);
                String request = AccountRequests.buildChannelLogin("", "", DeviceUtil.getVersionName(GameApplication.getContext())
                        , personName, currentPerson.getId(), DeviceUtil.getDeviceId(this),
                        2).toString();
                sendRequest(request);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once and reports the logged-out state to the hook.
        googleApiClient.connect();
        notifyLoginState(false);
    }

    /**
     * While a connection is in progress the call does nothing. Otherwise it marks the sign-in
     * pending and resolves the stored failure.
     */
    protected void signInWithGoogle() {
        // Already connected: no connection failure to resolve, the connected account logs in.
        if (googleApiClient.isConnected()) {
            loginWithGoogleProfile();
        } else if (!googleApiClient.isConnecting()) {
            pendingSignIn = true;
            resolveSignInError();
        }
    }

    protected void revokeGoogleAccess() {
        // Only acts when connected. The default account is cleared first, then access is revoked,
        // and AccessRevokedCallback receives the result.
        if (googleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(googleApiClient).setResultCallback(new AccessRevokedCallback(this));
        }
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
    public String getGameName() {
        return "";
    }

}
