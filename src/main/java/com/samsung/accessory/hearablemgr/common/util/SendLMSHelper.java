/*
 * Sends a consent notice to a parent account over HTTPS once a remote account service has issued
 * an access token. sendMessageToParentForChildConsentAgreement asks for the token at once if
 * bound, otherwise binds, and onServiceConnected then creates the callback and calls
 * requestTokenToSAClient, which registers it and requests the token. On success
 * onReceiveAccessToken runs collectParamForUrl, which stores the token, user id and server host in
 * static fields, builds the text and calls sendMessageToParent to POST it through a shared Volley
 * queue. A 403 reply restarts this chain once.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import app.R;
import com.samsung.accessory.hearablemgr.Application;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLMSHelper {

    /**
     * These keys name the extra fields requested from the account service and are used to read the
     * result bundle; only access_token, user_id and api_server_url are read back.
     */
    public static String ACCESS_TOKEN_KEY = "access_token";
    public static String ADDITIONAL_DATA_KEY = "additional";
    public static String ADDITIONAL_API_SERVER_URL_KEY = "api_server_url";
    public static String ADDITIONAL_USER_ID_KEY = "user_id";
    public static String ADDITIONAL_MCC_KEY = "mcc";
    public static String ADDITIONAL_REGION_MCC_KEY = "region_mcc";
    public static String ADDITIONAL_BIRTHDAY_KEY = "birthday";
    public static String ADDITIONAL_CC_KEY = "cc";
    public static String CLIENT_SECRET = "";

    /**
     * Set together in onServiceConnected and cleared together on disconnect or unbind;
     * isServiceBound treats both being non-null as bound, and volatile makes writes from the
     * connection callbacks visible to other threads.
     */
    public volatile ISAService mISaService = null;
    public volatile SACallback mSACallback;
    /**
     * Handle returned by registerCallback, passed to requestAccessToken and later to
     * unregisterCallback.
     */
    public String mRegistrationCode = null;
    public String CLIENT_SECRET_KEY = "client_secret";

    /**
     * Static state shared by the singleton and the error listener: mContext is replaced on every
     * getInstance call, and the token fields are overwritten on each successful token callback.
     */
    public static Context mContext;
    public static String accessToken, userId, apiServerUrl;
    /**
     * Counts 403 retries; getInstance resets it to 0, and retryWithNewAccessToken allows a retry
     * only while it is 0.
     */
    public static int numberRetry;
    public static String appId, request_id, appName, agreementTextForKor;

    private static RequestQueue sRequestQueue;

    /**
     * Synchronized lazy creation, so concurrent first calls build only one queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context ctx) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Must run before the other calls, since binding and unbinding use the mContext set here; it
     * also restarts the retry count.
     */
    public static SendLMSHelper getInstance(Context context) {
        mContext = context;
        numberRetry = 0;
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on first access to INSTANCE, so the singleton is created
     * lazily and exactly once under the JVM's class-initialisation rules.
     */
    public static class LazyHolder {
        public static final SendLMSHelper INSTANCE = new SendLMSHelper();
    }

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("Berry_SendLMSHelper", "mServiceConnection.onServiceConnected() SA service is bound...");
            // The callback must exist before requestTokenToSAClient, because setRegistrationCode
            // registers it with the service.
            mISaService = ISAService.Stub.asInterface(service);
            mSACallback = new SACallback();
            requestTokenToSAClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("Berry_SendLMSHelper", "mServiceConnection.onServiceDisconnected() SA service is unbound...");
            // Clearing both makes isServiceBound false, so the next send binds again.
            mISaService = null;
            mSACallback = null;
        }
    };

    public class SACallback extends ISACallback.Stub {

        @Override
        public void onReceiveAccessToken(int callbackId, boolean result, Bundle bundle) {
            Log.i("Berry_SendLMSHelper", "onReceiveAccessToken() starts ... isSuccess : " + result);
            String error_code = bundle.getString("error_code");
            if (result) {
                // Success starts the send: collectParamForUrl stores the token and user data and
                // then posts the message.
                collectParamForUrl(bundle);
            } else {
                Log.i("Berry_SendLMSHelper", "request token data failed! error_code: " + error_code);
            }
            // Stay bound only when the failure is SAC_0501
            if (result || !"SAC_0501".equals(error_code)) {
                // The order matters: unbindService nulls mISaService, after which
                // releaseSACallback would skip the unregister.
                releaseSACallback();
                unbindService();
            }
        }

        @Override
        public void onReceiveAuthCode(int callbackId, boolean result, Bundle bundle) {
        }

        @Override
        public void onReceiveSCloudAccessToken(int i, boolean z, Bundle bundle) {
        }

        @Override
        public void onReceiveChecklistValidation(int i, boolean z, Bundle bundle) {
        }

        @Override
        public void onReceivePasswordConfirmation(int i, boolean z, Bundle bundle) {
        }

        @Override
        public void onReceiveDisclaimerAgreement(int i, boolean z, Bundle bundle) {
        }
    }

    public final boolean isServiceBound() {
        boolean isBound = mISaService != null && mSACallback != null;
        Log.i("Berry_SendLMSHelper", "isServiceBound() isBound : " + isBound);
        return isBound;
    }

    public final void bindSAService() {
        Log.i("Berry_SendLMSHelper", "bindSAService");
        Intent intent = new Intent("com.msc.action.elsanor.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        // Binding completes asynchronously; the token request is made from onServiceConnected, not
        // here.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindService() {
        // Context.unbindService throws IllegalArgumentException if this connection is not
        // currently bound.
        mContext.unbindService(mServiceConnection);
        mISaService = null;
        mSACallback = null;
    }

    public void sendMessageToParentForChildConsentAgreement() {
        Log.i("Berry_SendLMSHelper", "sendMessageToParentForChildConsentAgreement()");

        if (isServiceBound()) {
            requestTokenToSAClient();
        } else {
            bindSAService();
        }
    }

    public final void requestTokenToSAClient() {
        Log.i("Berry_SendLMSHelper", "requestTokenToSAClient");

        boolean requestResult = false;
        Bundle param = new Bundle();
        // Asks the service to return these extra user fields along with the token.
        param.putStringArray(ADDITIONAL_DATA_KEY,
                new String[]{ADDITIONAL_USER_ID_KEY, ADDITIONAL_API_SERVER_URL_KEY,
                        ADDITIONAL_MCC_KEY, ADDITIONAL_REGION_MCC_KEY,
                        ADDITIONAL_BIRTHDAY_KEY, ADDITIONAL_CC_KEY});
        param.putCharSequence("client_id", SamsungKidAccountUtil.getAppID(mContext));
        param.putCharSequence(CLIENT_SECRET_KEY, CLIENT_SECRET);

        // Registration comes first because requestAccessToken takes the code it produces; if the
        // service is null, the NullPointerException is caught as a RuntimeException and
        // requestResult stays false.
        setRegistrationCode();
        try {
            requestResult = mISaService.requestAccessToken(1, mRegistrationCode, param);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }

        Log.i("Berry_SendLMSHelper", "requestTokenToSAClient() requestResult : " + requestResult);
    }

    public final void setRegistrationCode() {
        String clientId = SamsungKidAccountUtil.getAppID(Application.getContext());
        String packageName = mContext.getPackageName();

        Log.i("Berry_SendLMSHelper", "packageName(): " + packageName + " ;clientId: " + clientId);

        try {
            mRegistrationCode = mISaService.registerCallback(clientId, CLIENT_SECRET, packageName, mSACallback);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }

        // The second attempt runs only when the field is still null after the first; if the first
        // call threw while an earlier code was stored, that code is kept and no second attempt
        // happens.
        if (mRegistrationCode == null) {
            try {
                mRegistrationCode = mISaService.registerCallback(clientId, CLIENT_SECRET, packageName, mSACallback);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseSACallback() {
        // Skips when unbound or never registered; the code itself stays in the field.
        if (mISaService != null && mRegistrationCode != null) {
            try {
                mISaService.unregisterCallback(mRegistrationCode);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void collectParamForUrl(Bundle resultData) {
        Log.i("Berry_SendLMSHelper", "collectParamForUrl");

        // Empty-string defaults keep the isEmpty log and URL building from failing on absent keys.
        accessToken = resultData.getString(ACCESS_TOKEN_KEY, "");
        userId = resultData.getString(ADDITIONAL_USER_ID_KEY, "");
        apiServerUrl = resultData.getString(ADDITIONAL_API_SERVER_URL_KEY, "");

        Log.i("Berry_SendLMSHelper", "access_token received: " + !accessToken.isEmpty());
        Log.i("Berry_SendLMSHelper", "userId: " + userId);
        Log.i("Berry_SendLMSHelper", "apiServerUrl: " + apiServerUrl);

        appName = Application.getContext().getString(R.string.app_name);
        appId = SamsungKidAccountUtil.getAppID(Application.getContext());
        // A fresh id on every send, so a retry carries a different request_id.
        request_id = UUID.randomUUID().toString();

        Log.d("Berry_SendLMSHelper", "appName : " + appName);
        Log.d("Berry_SendLMSHelper", "request_id : " + request_id);
        Log.d("Berry_SendLMSHelper", "appId : " + appId);

        String elsaNorName = ElsaNorUtil.getElsaNorUserDisplayName(mContext);
        Log.i("Berry_SendLMSHelper", "elsaNorName: " + elsaNorName);
        // The display name from ElsaNorUtil is passed through inspectorUserDisplayName and then
        // placed into a fixed Korean consent notice that becomes the message text.
        elsaNorName = ElsaNorUtil.inspectorUserDisplayName(elsaNorName);
        agreementTextForKor = "[삼성계정] 보호자 개인정보 동의 안내\n" + "\n"
                                + elsaNorName + " 님의 Galaxy Wearable 에서 아래 항목을 동의했습니다.\n"
                                + "- 이용약관\n- 개인정보 수집 및 이용\n"
                                + "\n" + "* 본인의 활동이 아닌 경우 1500-0000으로 문의 바랍니다.\n";

        Log.i("Berry_SendLMSHelper", "agreementTextForKor: " + agreementTextForKor);
        sendMessageToParent(mContext, agreementTextForKor);
    }

    public final void sendMessageToParent(Context ctx, String message) {
        // apiServerUrl holds only the host: with host h and userId u1 the request goes to path
        // /v2/profile/user/user/u1/parent/message on host h over HTTPS.
        String url = "https://" + apiServerUrl + "/v2/profile/user/user/" + userId + "/parent/message";
        Log.d("Berry_SendLMSHelper", "LMS(Send message to parent) - url : " + url + " guid : " + userId + " appId : " + appId);

        // A JSONException leaves the body with whatever fields were already put; the body string
        // is fixed here, while the headers are read later.
        JSONObject requestBodyObj = new JSONObject();
        try {
            requestBodyObj.put("request_id", request_id);
            requestBodyObj.put("text", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String requestBody = requestBodyObj.toString();

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // No network response means no HTTP status arrived, so there is nothing to branch
                // on.
                if (response == null) {
                    Log.i("Berry_SendLMSHelper", "Fail to send Message to parent, no network response : " + error);
                    return;
                }
                String errorString = new String(response.data);
                Log.i("Berry_SendLMSHelper", "Fail to send Message to parent, Status Code(" + response.statusCode + "), Fault Code (" + errorString + ")");
                // Only 403 leads to a retry; every other status is just logged.
                switch (response.statusCode) {
                    case 403: // request access token again
                        retryWithNewAccessToken();
                        break;
                }
            }

            private void retryWithNewAccessToken() {
                Log.i("Berry_SendLMSHelper", "retryWithNewAccessToken() numberRetry: " + SendLMSHelper.numberRetry);
                // With numberRetry at 0 the first 403 raises it to 1 and reruns the token flow; a
                // second 403 then returns here, unless getInstance has reset the count in between.
                if (SendLMSHelper.numberRetry >= 1) { // Retry Only Once
                    return;
                }

                SendLMSHelper.numberRetry++;
                // Reusing or re-creating the binding leads back through onReceiveAccessToken and
                // collectParamForUrl to a new sendMessageToParent with a fresh token.
                sendMessageToParentForChildConsentAgreement();
            }
        };

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url,
                response -> {
                    Log.i("Berry_SendLMSHelper", "Success to send Message to parent");
                },
                errorListener
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Values come from the static fields at the moment Volley asks for the headers,
                // not when the request was built.
                headers.put("authorization", "Bearer " + accessToken);
                headers.put("x-osp-appid", appId);
                headers.put("x-osp-userid", userId);
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {
                try {
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }
        };

        // All sends share one RequestQueue. The application context avoids holding a
        // shorter-lived one.
        getRequestQueue(ctx).add(strReq);
    }
}
