/*
 * Receives the account service's token response and passes it to the consumers queued in
 * TokenHelperBase; the other service callbacks do nothing. A successful result's access token is
 * saved as lastKnownSaClientAT, which SaTokenHelper.requestAccessToken sends back as the expired
 * token when isAccountExpired is set. Except after an SAC_0501 failure, the result goes to every
 * queued consumer, the queue is emptied, verifyAccount is called with
 * SaTokenHelper.registrationKey, and the service is unbound with saService and callback reset to
 * null.
 */
package app.samsung.token;

import app.iid.TokenResult;
import app.galteto.util.InfoLog;
import sa.talvetix.ServiceCallbackStub;
import sa.talvetix.ServiceInterface;
import sa.talvetix.ServiceProxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import com.bumptech.glide.manager.o_2;
import com.samsung.accessory.hearablemgr.Application;

public final class SaTokenCallback extends ServiceCallbackStub {
    @Override
    public final void onDeviceEvent(Bundle bundle) {
    }

    @Override
    public final void onEventReceived(Bundle bundle) {
    }

    @Override
    public final void onNotifyChanged(Bundle bundle) {
    }

    @Override
    public final void onSettingsChanged(Bundle bundle) {
    }

    @Override
    public final void onStatusUpdate(Bundle bundle) {
    }

    @Override
    public final void onResultReceived(int i, boolean z, Bundle bundle) {
        boolean z2;
        InfoLog.debug("SaSamsungTokenHelper", "onReceiveAccessToken() requestID : " + i + ", isSuccess : " + z);
        String string = bundle.getString("birthday");
        // A birthday longer than 8 characters keeps only its first 8, so a 10-character value
        // loses its last 2; this happens before the value is copied into the result.
        if (string != null && string.length() > 8) {
            bundle.putString("birthday", string.substring(0, 8));
        }
        if (z) {
            // Requires contextRef to still hold a Context, since get() is dereferenced without a
            // check.
            Context context = (Context) SaTokenHelper.contextRef.get();
            SharedPreferences sharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0);
            context.getSharedPreferences("samsung_account_prefs", 0);
            sharedPreferences.edit().putString("lastKnownSaClientAT", bundle.getString("access_token")).apply();
        }
        if (!z && "SAC_0501".equals(bundle.getString("error_code"))) {
            z2 = true;
        } else {
            z2 = false;
        }
        // An SAC_0501 failure leaves the consumers and the service binding untouched
        if (!z2) {
            // On failure only u is set, to false, and the error code and message are logged
            // instead of copying token fields.
            o_2 tokenData = new o_2(6);
            tokenData.u = z;
            if (z) {
                tokenData.v = bundle.getString("access_token");
                tokenData.w = bundle.getString("birthday");
                bundle.getString("login_id");
                bundle.getString("user_id");
                bundle.getString("cc");
                bundle.getString("mcc");
            } else {
                InfoLog.debug("SaSamsungTokenHelper", "transformSaClientData failed - errorCode: " + bundle.getString("error_code") + ", errorMessage : " + bundle.getString("error_message"));
            }
            TokenResult tokenResult = new TokenResult(tokenData);
            // Notifying before clearing lets every consumer queued by checkPreCondition2 get this
            // result before the queue is emptied.
            TokenHelperBase.notifyConsumers2(tokenResult);
            TokenHelperBase.clearTokenConsumers2();
            ServiceInterface serviceInterface = SaTokenHelper.saService;
            if (serviceInterface != null) {
                String str = SaTokenHelper.registrationKey;
                // Skipped when no registration key exists; either exception from verifyAccount is
                // logged and teardown continues.
                if (str != null) {
                    try {
                        ((ServiceProxy) serviceInterface).verifyAccount(str);
                    } catch (RuntimeException e) {
                        InfoLog.error("SaSamsungTokenHelper", "RuntimeException in unregisterCallback : " + e.getMessage());
                    } catch (RemoteException e2) {
                        InfoLog.error("SaSamsungTokenHelper", "RemoteException in unregisterCallback : " + e2.getMessage());
                    }
                }
            }
            // With saService and callback null, the next requestAccessToken takes its bind branch
            // instead of reusing this connection.
            Application.instance.unbindService(SaTokenHelper.serviceConnection);
            SaTokenHelper.saService = null;
            SaTokenHelper.callback = null;
        }
    }
}
