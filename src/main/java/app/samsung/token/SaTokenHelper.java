/*
 * Obtains an account access token in two ways and hands the result to the consumers queued in
 * TokenHelperBase. requestAccessToken talks to a bound account service: it binds first if needed,
 * then registers a callback and sends a token request whose answer comes back through that
 * callback. requestSaToken3 serves a stored token from samsung_account_prefs while it has more
 * than an hour left, and otherwise sends an HTTPS refresh-token request through the app's request
 * queue. The static fields are shared with SaTokenCallback, which saves tokens, answers consumers
 * and tears the service binding down.
 */
package app.samsung.token;

import app.iid.TokenResult;
import app.common.AppHelper;
import app.heartbeat.CompositeHelper;
import app.home.handlers.BudsServiceConnection;
import app.galteto.util.GaltetoUtils;
import app.galteto.util.InfoLog;
import app.galteto.util.PhysicalAddressHelper;
import app.net.toolbox.TokenRequest;
import app.request.RequestContext;
import app.samsung.response.TokenResponseListener;
import net.VolleyQueue;
import sa.talvetix.ServiceCallback;
import sa.talvetix.ServiceInterface;
import sa.talvetix.ServiceProxy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bumptech.glide.manager.o_2;
import com.samsung.accessory.hearablemgr.Application;

import java.lang.ref.WeakReference;

public abstract class SaTokenHelper extends TokenHelperBase {
    /**
     * Passed to bindService when the service is not available; SaTokenCallback unbinds this same
     * instance.
     */
    public static final BudsServiceConnection serviceConnection = new BudsServiceConnection(1);
    public static ServiceInterface saService;
    public static ServiceCallback callback;
    /**
     * Returned by requestToken and used both for requestWithBundle and for verifyAccount in
     * SaTokenCallback.
     */
    public static String registrationKey;
    /**
     * Incremented before each requestWithBundle, so request ids start at 1.
     */
    public static int requestCounter;
    /**
     * When true, requestAccessToken adds the stored lastKnownSaClientAT token as
     * expired_access_token.
     */
    public static boolean isAccountExpired;
    public static String scope;
    /**
     * Read by requestAccessToken and SaTokenCallback for the preferences; both call get() without
     * a null check, so it must still hold a Context when they run.
     */
    public static WeakReference contextRef;

    /**
     * Builds a result from the tokens stored in samsung_account_prefs; missing keys come back as
     * empty strings, not null, and both preference handles open the same file.
     */
    public static TokenResult buildTokenResult(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0);
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("samsung_account_prefs", 0);
        o_2 tokenData = new o_2(6);
        tokenData.u = true;
        tokenData.v = sharedPreferences.getString("access_token", "");
        sharedPreferences.getString("loginId", "");
        sharedPreferences.getString("userId", "");
        tokenData.w = sharedPreferences2.getString("birthdate", "");
        TokenResult tokenResult = new TokenResult(tokenData);
        return tokenResult;
    }

    /**
     * With no bound service or no callback it only starts binding and sends nothing; otherwise it
     * registers the callback and sends a request whose answer arrives later through that callback.
     */
    public static void requestAccessToken() {
        InfoLog.debug("SaSamsungTokenHelper", "requestAccessTokenFromSAClient()");
        if (saService != null && callback != null) {
            Context appContext = Application.instance;
            String clientId = GaltetoUtils.getClientId2(appContext);
            try {
                // Registration failures are logged, not rethrown, so the request below still goes
                // out even when no key was obtained.
                registrationKey = ((ServiceProxy) saService).requestToken(clientId, "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456", appContext.getPackageName(), callback);
            } catch (Exception e) {
                InfoLog.error("SaSamsungTokenHelper", "exception in first registerCallback : " + e.getMessage());
            }
            // One retry, made only when registrationKey is still null after the first attempt.
            if (registrationKey == null) {
                try {
                    registrationKey = ((ServiceProxy) saService).requestToken(clientId, "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456", appContext.getPackageName(), callback);
                } catch (Exception e2) {
                    InfoLog.error("SaSamsungTokenHelper", "exception in second registerCallback : " + e2.getMessage());
                }
            }
            Bundle bundle = new Bundle();
            // Asks for these extra fields; SaTokenCallback reads access_token and trims birthday
            // from the returned bundle.
            bundle.putStringArray("additional", new String[]{"user_id", "birthday", "login_id", "cc", "mcc"});
            if (isAccountExpired) {
                Context context = (Context) contextRef.get();
                SharedPreferences sharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0);
                context.getSharedPreferences("samsung_account_prefs", 0);
                String string2 = sharedPreferences.getString("lastKnownSaClientAT", "");
                if (!TextUtils.isEmpty(string2)) {
                    InfoLog.debug("SaSamsungTokenHelper", "requestAccessTokenFromSAClient - add expired token to get a refresh one");
                    bundle.putString("expired_access_token", string2);
                }
            }
            if (!TextUtils.isEmpty(scope)) {
                bundle.putString("scope", scope);
            }
            // On the first call requestCounter goes from 0 to 1, so that request is sent and
            // logged with id 1.
            int i = requestCounter + 1;
            requestCounter = i;
            try {
                // The boolean result is only logged; exceptions are logged and the method returns
                // normally.
                boolean requestWithBundle = ((ServiceProxy) saService).requestWithBundle(i, registrationKey, bundle);
                InfoLog.debug("SaSamsungTokenHelper", "requestAccessTokenFromSAClient - requestId : " + requestCounter + ", requestResult : " + requestWithBundle);
            } catch (RuntimeException e4) {
                InfoLog.error("SaSamsungTokenHelper", "RuntimeException in requestAccessToken, requestId : " + requestCounter + ", " + e4.getMessage());
            } catch (RemoteException e5) {
                InfoLog.error("SaSamsungTokenHelper", "RemoteException in requestAccessToken, requestId : " + requestCounter + ", " + e5.getMessage());
            }
        } else {
            Intent intent = new Intent("com.msc.action.elsanor.REQUEST_SERVICE");
            intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
            // Flag 1 is Context.BIND_AUTO_CREATE; no token request is sent in this branch.
            Application.instance.bindService(intent, serviceConnection, 1);
        }
    }

    /**
     * A true result from checkPreCondition2 means stop: the context is null or the user is signed
     * out, and in the signed-out case the callback has already been answered; otherwise the
     * callback is now queued.
     */
    public static void requestSaToken3(Context context, TokenCallback tokenCallback) {
        InfoLog.debug("SaNonSamsungTokenHelper", "requestSaToken()");
        if (TokenHelperBase.checkPreCondition2(context, tokenCallback)) {
            InfoLog.debug("SaNonSamsungTokenHelper", "Precondition failed");
            return;
        }
        boolean z = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0);
        context.getSharedPreferences("samsung_account_prefs", 0);
        // The deadline is creation time plus access_token_expiry_time, while
        // access_token_expires_in is only checked against -1. Example: created at 1,000,000 ms
        // with expiry 7,200,000 gives 8,200,000; at now 4,000,000 the check 7,600,000 < 8,200,000
        // passes, while at 5,000,000 it gives 8,600,000 and fails, blanking the token.
        long j = sharedPreferences.getLong("access_token_creation_time", 0L);
        long j2 = sharedPreferences.getLong("access_token_expires_in", 0L);
        // An empty token or a creation time or lifetime of -1 marks the token invalid and blanks
        // the stored token.
        if (TextUtils.isEmpty(sharedPreferences.getString("access_token", "")) || j == -1 || j2 == -1) {
            sharedPreferences.edit().putString("access_token", "").apply();
            InfoLog.debug("SaDataHelper", "isAccessTokenValid: not valid");
        } else {
            // The token counts as valid only if it stays valid for at least another hour
            if (System.currentTimeMillis() + 3600000 < sharedPreferences.getLong("access_token_expiry_time", 0L) + j) {
                z = true;
            }
            if (!z) {
                sharedPreferences.edit().putString("access_token", "").apply();
            }
            InfoLog.debug("SaDataHelper", "isAccessTokenValid: " + z);
        }
        if (!z) {
            InfoLog.debug("SaNonSamsungTokenHelper", "requestAccessTokenUsingRefreshToken()");
            CompositeHelper compositeHelper = new CompositeHelper(18);
            Context appContext = Application.instance;
            // Builds an https URL whose host is the stored api_server_url and whose path is
            // auth/oauth2/token, carrying grant_type, refresh_token, client_id, a
            // generateStateString(50) value as code_verifier, and physical_address_text.
            Uri.Builder scheme = new Uri.Builder().scheme("https");
            SharedPreferences sharedPreferences2 = appContext.getSharedPreferences("samsung_account_prefs", 0);
            appContext.getSharedPreferences("samsung_account_prefs", 0);
            Uri.Builder appendQueryParameter = scheme.authority(sharedPreferences2.getString("api_server_url", "")).appendPath("auth").appendPath("oauth2").appendPath("token").appendQueryParameter("grant_type", "refresh_token");
            SharedPreferences sharedPreferences3 = appContext.getSharedPreferences("samsung_account_prefs", 0);
            appContext.getSharedPreferences("samsung_account_prefs", 0);
            Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter("refresh_token", sharedPreferences3.getString("refresh_token", "")).appendQueryParameter("client_id", GaltetoUtils.getClientId2(appContext)).appendQueryParameter("code_verifier", GaltetoUtils.generateStateString(50)).appendQueryParameter("physical_address_text", PhysicalAddressHelper.getPhysicalAddress(appContext));
            // Logged with the query cleared, so the refresh token and other parameters stay out of
            // the log.
            InfoLog.info("SaUrlManager", "getUrlForAccessTokenUsingRefreshToken " + appendQueryParameter2.build().buildUpon().clearQuery().build().toString());
            String uri = appendQueryParameter2.build().toString();
            RequestContext requestContext = new RequestContext(context, false);
            VolleyQueue requestQueue = AppHelper.getRequestQueue();
            // With no request queue it returns without sending or answering, and the callback
            // stays in tokenConsumers.
            if (requestQueue != null) {
                TokenRequest tokenRequest = new TokenRequest(1, uri, new TokenResponseListener(compositeHelper, requestContext), new TokenResponseListener(compositeHelper, requestContext));
                requestQueue.enqueue(tokenRequest);
                return;
            }
            return;
        }
        // A still-fresh token answers every queued consumer from the stored values, then the queue
        // is emptied.
        TokenHelperBase.notifyConsumers2(buildTokenResult(context));
        TokenHelperBase.clearTokenConsumers2();
    }
}
