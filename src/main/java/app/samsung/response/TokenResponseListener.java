package app.samsung.response;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse;

import app.galteto.util.InfoLog;
import app.heartbeat.CompositeHelper;
import app.net.toolbox.TokenRequest;
import app.request.RequestContext;
import netdata.RequestError;

/**
 * Answer of the account server's token endpoint. A token answer is stored in
 * "samsung_account_prefs" (the keys SaTokenHelper reads to judge validity) before the request's
 * consumers are told; an error answer is logged and reported as a failure.
 */
public final class TokenResponseListener implements TokenRequest.Listener, TokenRequest.ErrorListener {
    public final CompositeHelper helper;
    public final RequestContext requestContext;

    public TokenResponseListener(CompositeHelper helper, RequestContext requestContext) {
        this.helper = helper;
        this.requestContext = requestContext;
    }

    @Override
    public void onResponse(String response) {
        InfoLog.debug("SaResponseListener", "onResponse()");
        SaAuthInfoResponse info = e_2.N(SaAuthInfoResponse.class, response);
        if (info == null || TextUtils.isEmpty(info.accessToken)) {
            InfoLog.debug("SaResponseListener", "onResponse() : no access token");
            this.requestContext.onFailed();
            return;
        }
        SharedPreferences preferences = this.requestContext.context.getSharedPreferences("samsung_account_prefs", 0);
        SharedPreferences.Editor editor = preferences.edit()
                .putString("access_token", info.accessToken)
                .putLong("access_token_creation_time", System.currentTimeMillis())
                // The server gives seconds; the validity check adds the expiry time in
                // milliseconds to the creation time.
                .putLong("access_token_expires_in", info.accessTokenExpiresIn)
                .putLong("access_token_expiry_time", info.accessTokenExpiresIn * 1000L);
        // A refresh answer may omit the refresh token, and then the stored one stays in use.
        if (!TextUtils.isEmpty(info.refreshToken)) {
            editor.putString("refresh_token", info.refreshToken);
        }
        if (!TextUtils.isEmpty(info.userId)) {
            editor.putString("userId", info.userId);
        }
        editor.apply();
        this.requestContext.onTokenStored();
    }

    @Override
    public void onErrorResponse(RequestError error) {
        SaJsonErrorResponse errorResponse = d_2.H(error);
        if (errorResponse != null) {
            InfoLog.debug("SaResponseListener", "onErrorResponse() : " + errorResponse.error + ", " + errorResponse.errorCode + ", " + errorResponse.errorDescription);
        }
        this.requestContext.onFailed();
    }
}
