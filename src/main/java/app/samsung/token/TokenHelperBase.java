/*
 * Keeps the static queue of TokenCallback consumers waiting for a token. Requesters join through
 * checkPreCondition2, and a finished request calls notifyConsumers2 and then clearTokenConsumers2,
 * so one result serves every waiting callback.
 */
package app.samsung.token;

import app.iid.TokenResult;
import app.galteto.util.GaltetoUtils;
import app.galteto.util.InfoLog;
import com.bumptech.glide.manager.o_2;
import com.samsung.scsp.common.l_2;

import android.content.Context;

import java.util.ArrayList;

public abstract class TokenHelperBase {
    private static final String TAG = "SaTokenHelper";
    public static final ArrayList tokenConsumers = new ArrayList();

    public static void clearTokenConsumers2() {
        InfoLog.debug(TAG, "clearTokenConsumers()");
        tokenConsumers.clear();
    }

    /**
     * Returns true when the caller should stop: on a null context, or when not signed in, where
     * the callback is answered at once with u set to false and is not queued.
     */
    public static boolean checkPreCondition2(Context context, TokenCallback tokenCallback) {
        InfoLog.debug(TAG, "checkPreCondition()");
        if (context == null) {
            InfoLog.debug(TAG, "Context is null");
            return true;
        }
        if (!GaltetoUtils.isSignedIn2(context)) {
            InfoLog.debug(TAG, "Account is not signed-in -> need to sign in first");
            o_2 tokenData = new o_2(6);
            tokenData.u = false;
            tokenCallback.onResult(new TokenResult(tokenData));
            return true;
        }
        tokenConsumers.add(tokenCallback);
        return false;
    }

    public static void notifyConsumers2(TokenResult tokenResult) {
        InfoLog.debug(TAG, "notifyConsumers() size : " + tokenConsumers.size());
        // Each consumer is passed, in insertion order, to an l_2 built with the result.
        tokenConsumers.forEach(new l_2(1, tokenResult));
    }
}
