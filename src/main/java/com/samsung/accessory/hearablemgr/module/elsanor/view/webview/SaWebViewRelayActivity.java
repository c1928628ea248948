/*
 * Runs a browser-based account sign-in or sign-out through SaSDKManager and handles the redirect
 * that comes back. onCreate shows a centred progress spinner and fixes the scope, then passes its
 * intent to processIntent. An intent without data starts a request in the mode given by the extra,
 * and an intent carrying a redirect Uri is checked against the stored state. The state string and
 * the request kind live in the object taken from SaRequestState.instance rather than in the
 * activity, so the response branch reads what the request branch wrote. A verified sign-in
 * exchanges the returned code for tokens over Volley, and onResume finishes the activity if the
 * user returns before any redirect.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.view.webview;

import res.StringRes;

import app.buds.panel.PacketWriter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SeslProgressBar;

import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.samsung.accessory.hearablemgr.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import net.VolleyQueue;

import app.net.toolbox.TokenRequest;

import app.galteto.util.InfoLog;
import app.galteto.util.GaltetoUtils;
import app.galteto.util.PhysicalAddressHelper;

import app.heartbeat.CompositeHelper;
import app.common.AppHelper;
import account.SaDataHelper;
import account.SaRequestState;
import app.request.RequestContext;
import app.samsung.response.TokenResponseListener;
import prefs.PrefsStore;

public class SaWebViewRelayActivity extends AppCompatActivity implements ISaSDKResponse {
    /**
     * Used as the result on every failure and cancel path; its value 0 is the same as
     * Activity.RESULT_CANCELED.
     */
    public static final int defaultResult = 0;
    /**
     * Random 50-character verifier made when sign-in starts; it goes to the SDK and is read back
     * when the code is exchanged for tokens.
     */
    public String codeVerifier;
    public PacketWriter authState;
    /**
     * Stays 0 until the first onResume copies the request kind into it; after that, a nonzero
     * value marks later resumes.
     */
    public Integer pendingRequest = 0;
    public SaDataHelper dataStore;

    public String scope;
    /**
     * Set once a redirect Uri arrives, so onResume can tell a finished flow from one the user
     * left.
     */
    public Boolean responseReceived = false;

    /**
     * Chooses its path by intent.getData(): null means start a request, and non-null means a
     * redirect to verify. Each call builds a new SaDataHelper and rereads the shared state object.
     */
    public final void processIntent(Intent intent) {
        InfoLog.d("SaWebViewRelayActivity", "init()");

        this.dataStore = new SaDataHelper(this);
        this.authState = SaRequestState.instance;

        Uri uri = intent.getData();
        if (uri == null) {
            InfoLog.d("SaWebViewRelayActivity", "handleRequestMode()");
            String mode = intent.getStringExtra("mode");
            // A missing mode becomes an empty string, which matches neither branch and ends in the
            // exception below.
            mode = (mode != null) ? mode : "";

            // The two mode strings use different separators, sign-in and sign_out, and must be
            // matched exactly.
            if (mode.equals("sign-in")) {
                InfoLog.d("SaWebViewRelayActivity", "startSignIn()");

                String clientId = GaltetoUtils.getClientId2(this);
                // A fresh 20-character state is stored together with 105, which marks a sign-in,
                // so the redirect can later be matched to this request.
                this.authState.first = GaltetoUtils.generateStateString(20);
                authState.second = 105;
                codeVerifier = GaltetoUtils.generateStateString(50);

                Bundle payload = new Bundle();
                payload.putString("client_id", clientId);
                payload.putString("redirect_uri", "sawebsdk://relay.auth.example");
                payload.putString("state", (String) this.authState.first);
                payload.putString("code_verifier", codeVerifier);
                payload.putString("replaceable_client_connect_yn", "Y");
                payload.putString("replaceable_client_id", clientId);
                payload.putString("replaceable_device_physical_address_text", PhysicalAddressHelper.getPhysicalAddress(this));
                // scope must already be set, which onCreate does before the first processIntent
                // call.
                payload.putString("scope", scope);

                // The activity is passed in three roles, one of them the ISaSDKResponse whose
                // onResponseReceived handles SDK results.
                SaSDKManager.getInstance().signIn(this, this, this, payload);
            } else if (mode.equals("sign_out")) {
                InfoLog.d("SaWebViewRelayActivity", "startSignOut()");

                // 107 marks a sign-out; this request needs no verifier and no scope.
                this.authState.first = GaltetoUtils.generateStateString(20);
                authState.second = 107;

                Bundle payload = new Bundle();
                payload.putString("client_id", GaltetoUtils.getClientId2(this));
                payload.putString("redirect_uri", "sawebsdk://relay.auth.example");
                payload.putString("state", (String) this.authState.first);

                SaSDKManager.getInstance().signOut(this, this, this, payload);
            } else {
                throw new RuntimeException("handleRequestMode() - unknown mode");
            }
        } else {
            // Set before any check, so even a rejected redirect counts as a response when onResume
            // runs.
            this.responseReceived = true;
            InfoLog.d("SaWebViewRelayActivity", "handleResponseResult()");

            // With no stored state there is nothing to verify against, so the redirect is refused
            // with the cancel result.
            if (TextUtils.isEmpty((String) this.authState.first)) {
                InfoLog.d("SaWebViewRelayActivity", "Invalid state - empty");
                setResult(defaultResult);
                finish();
                return;
            }

            // The returned state is decrypted with the stored state as key and must equal it.
            // Otherwise the activity ends with the cancelled result.
            String decryptState = SaSDKManager.getInstance().decrypt(uri.getQueryParameter("state"), (String) authState.first);
            // Example: if the stored state is s and the returned parameter decrypts to s, the flow
            // goes on. If it decrypts to anything else, or to empty, the flow is cancelled.
            if (TextUtils.isEmpty(decryptState) || !Objects.equals((String) this.authState.first, decryptState)) {
                InfoLog.d("SaWebViewRelayActivity", "Invalid state - mismatch");
                setResult(defaultResult);
                finish();
                return;
            }

            // The kind saved when the request started picks the branch; any value other than 105
            // or 107 leads to no action.
            int authStateV = (int) (authState.second);
            if (authStateV == 105) {
                InfoLog.d("SaWebViewRelayActivity", "handleResponseResult, SIGN IN");

                SaSDKManager saSDKManager = SaSDKManager.getInstance();
                // The code and both server URLs are each decrypted with decryptState as the key,
                // which is already proven equal to the stored state.
                String internalAuthCode = saSDKManager.decrypt(uri.getQueryParameter("code"), decryptState);
                String authServerUrl = saSDKManager.decrypt(uri.getQueryParameter("auth_server_url"), decryptState);
                String apiServerUrl = saSDKManager.decrypt(uri.getQueryParameter("api_server_url"), decryptState);

                // All three values are required, and an empty one ends the flow before anything is
                // stored.
                if (TextUtils.isEmpty(internalAuthCode) || TextUtils.isEmpty(authServerUrl) || TextUtils.isEmpty(apiServerUrl)) {
                    InfoLog.d("SaWebViewRelayActivity", "Error, failed to get auth code");
                    setResult(defaultResult);
                    finish();
                    return;
                }
                ((PrefsStore) dataStore.first).putString("auth_server_url", authServerUrl);
                ((PrefsStore) dataStore.first).putString("api_server_url", apiServerUrl);

                InfoLog.d("SaWebViewRelayActivity", "requestAccessTokenUsingAuthCode");

                CompositeHelper helper = new CompositeHelper(18);

                // The verifier sent here is the one generated at sign-in start and given to the
                // SDK, as the authorization-code exchange requires.
                String codeVerifier = this.codeVerifier;
                String clientId = GaltetoUtils.getClientId2(Application.instance);

                Uri.Builder builder = new Uri.Builder()
                        .scheme("https")
                        .authority(getSharedPreferences("samsung_account_prefs", 0).getString("auth_server_url", ""))
                        .appendPath("auth").appendPath("oauth2").appendPath("token")
                        .appendQueryParameter("grant_type", "authorization_code")
                        .appendQueryParameter("code", internalAuthCode)
                        .appendQueryParameter("client_id", clientId)
                        .appendQueryParameter("code_verifier", codeVerifier)
                        .appendQueryParameter("physical_address_text", PhysicalAddressHelper.getPhysicalAddress(this));

                // The query carries the auth code and code verifier, so only the endpoint is logged
                InfoLog.detail("SaUrlManager", "getUrlForAccessToken " + builder.build().buildUpon().clearQuery().build().toString());

                RequestContext callback = new RequestContext(this, this, false);

                String url = builder.build().toString();
                VolleyQueue requestQueue = AppHelper.getRequestQueue();
                if (requestQueue != null) {
                    // Both the success slot and the error slot get a TokenResponseListener with
                    // the same helper and callback, so both outcomes reach one handler. When there
                    // is no queue, the request is skipped.
                    requestQueue.enqueue(new TokenRequest(
                            1,
                            url,
                            new TokenResponseListener(helper, callback),
                            new TokenResponseListener(helper, callback)));
                }

            } else if (authStateV == 107) {
                // Only the exact string true clears both preference stores. The activity finishes
                // in either case without setting a result, which Android reports as canceled.
                String str = uri.getQueryParameter("result");
                InfoLog.d("SaWebViewRelayActivity", "handleResponseResult, SIGNOUT. Response: " + str);
                if (TextUtils.equals(str, "true")) {
                    InfoLog.d("SaDataHelper", "resetData()");
                    ((SharedPreferences) ((PrefsStore) this.dataStore.first).preferences).edit().clear().apply();
                    ((SharedPreferences) ((PrefsStore) this.dataStore.second).preferences).edit().clear().apply();
                }
                finish();
            }
        }
    }

    /**
     * Used by onResponseReceived to end the flow with a given result code.
     */
    public final void finishWithResult(int result) {
        InfoLog.d("SaWebViewRelayActivity", "setResultAndFinish");

        setResult(result);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoLog.d("SaWebViewRelayActivity", "onCreate()");
        {
            // A spinner centred in a plain RelativeLayout is the only UI while the browser flow
            // runs.
            ViewGroup relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            SeslProgressBar progressBar = new SeslProgressBar(this, null);
            relativeLayout.addView(progressBar, params);
            setContentView(relativeLayout);
        }

        // Get the Bundle from the intent
        getIntent().getBundleExtra("BUNDLE");

        String scopeValue = getIntent().getStringExtra("scope");
        // A missing or empty scope extra falls back to offline.access.
        this.scope = TextUtils.isEmpty(scopeValue) ? "offline.access" : scopeValue;

        // Runs after scope is set, because the sign-in payload reads it.
        processIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        InfoLog.d("SaWebViewRelayActivity", "onNewIntent()");

        // A redirect delivered to this existing activity arrives here and takes the response
        // branch of processIntent.
        processIntent(intent);
    }

    @Override
    public final void onResponseReceived(Bundle payload) {
        String resultCode = payload.getString("result");
        InfoLog.d("SaWebViewRelayActivity", "onResponseReceived result code = " + resultCode);
        // Only an explicit false result ends the activity. Any other result, including a missing
        // one, is ignored and the flow keeps waiting.
        if (Objects.equals(resultCode, "false")) {
            Toast.makeText(this, getText(StringRes.sa_pop_processing_failed) + " " + payload.getInt("code"), Toast.LENGTH_LONG).show();
            String messageBuilder = "Could not load web page from SDK: " + payload.getInt("code");
            Log.e("Berry_ElsaNor(B)", InfoLog.prefix(Thread.currentThread().getStackTrace()[5].getFileName() + ":" + Thread.currentThread().getStackTrace()[5].getLineNumber()) + messageBuilder);
            finishWithResult(defaultResult);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        InfoLog.d("SaWebViewRelayActivity", "onResume");

        // The first resume follows onCreate, which has just started the request, so it only
        // records the kind (105 or 107). A later resume with no redirect yet means the user came
        // back from the browser, so the activity cancels.
        if (pendingRequest.intValue() == 0) {
            pendingRequest = (Integer) authState.second;
        } else if (!responseReceived) {
            InfoLog.d("SaWebViewRelayActivity", "before the activity gets the result, it is closed by user's cancellation");
            setResult(defaultResult);
            finish();
        }
    }
}
