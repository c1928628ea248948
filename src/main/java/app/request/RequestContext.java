package app.request;

import android.app.Activity;
import android.content.Context;

import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;

import com.bumptech.glide.manager.o_2;

import app.galteto.util.InfoLog;
import app.iid.TokenResult;
import app.samsung.token.SaTokenHelper;
import app.samsung.token.TokenHelperBase;

/**
 * What happens after an account token request: every queued token consumer gets the outcome, and
 * the queue is emptied.
 */
public final class RequestContext {
    public final Context context;
    /** True for a token obtained by signing in; a refresh passes false. It is only kept. */
    public final boolean signIn;
    /** The sign-in relay screen that asked for the token, or null; it ends with the outcome. */
    public final SaWebViewRelayActivity relay;

    public RequestContext(Context context, boolean signIn) {
        this(context, null, signIn);
    }

    public RequestContext(Context context, SaWebViewRelayActivity relay, boolean signIn) {
        this.context = context;
        this.relay = relay;
        this.signIn = signIn;
    }

    /** The new token is stored: consumers get it as read back from the preferences. */
    public void onTokenStored() {
        InfoLog.debug("SaTokenHelper", "onTokenStored()");
        TokenHelperBase.notifyConsumers2(SaTokenHelper.buildTokenResult(this.context));
        TokenHelperBase.clearTokenConsumers2();
        if (this.relay != null) {
            this.relay.finishWithResult(Activity.RESULT_OK);
        }
    }

    /** No token came back: consumers get an unsuccessful result. */
    public void onFailed() {
        InfoLog.debug("SaTokenHelper", "onFailed()");
        o_2 tokenData = new o_2(6);
        tokenData.u = false;
        TokenHelperBase.notifyConsumers2(new TokenResult(tokenData));
        TokenHelperBase.clearTokenConsumers2();
        if (this.relay != null) {
            this.relay.finishWithResult(Activity.RESULT_CANCELED);
        }
    }
}
