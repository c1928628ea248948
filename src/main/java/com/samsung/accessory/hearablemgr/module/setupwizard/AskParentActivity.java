/*
 * Screen that asks for a parent's involvement during setup: it shows a layout with one button and
 * reacts to the results of three other screens it may have started. A result of OK from age
 * verification or from request 1000 ends this activity with OK, and the 1000 path first sends
 * through SendLmsHolder. An OK from request 1001 instead starts an access-token request whose
 * outcome comes back through a ResultCallback holding this activity.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.berry.SendLmsHelper;
import app.berry.SendLmsHolder;
import app.resource.BaseActivity;
import app.resource.SetupAlertDialog;

import com.samsung.accessory.hearablemgr.Application;

import res.LayoutRes;
import res.IdRes;

import broadcast.BroadcastUtils;

import privacy.AccessTokenHelper;

import ui.listeners.ActionClickListener;

import callback.ResultCallback;

public final class AskParentActivity extends BaseActivity {
    public static final String[] PARAM_KEYS = {"user_id", "birthday", "email_id", "mcc", "server_url", "cc", "api_server_url", "auth_server_url", "device_physical_address_text"};
    public AskParentActivity context;
    public AskParentActivity activity;
    public final long delayMillis = 2000;
    public long startTime;
    public SetupAlertDialog dialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, here and for 1000, leaves this activity open so the user can
        // try again.
        if (requestCode == AdultVerifyWebViewActivity.classHashCode) {
            BroadcastUtils.logWithValue("onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : ", resultCode, "Berry_AskParentActivity");
            if (Activity.RESULT_OK == resultCode) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == 1000) {
            BroadcastUtils.logWithValue("onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : ", resultCode, "Berry_AskParentActivity");
            // -1 is Activity.RESULT_OK, so this is the same check as the age branch.
            if (-1 == resultCode) {
                Log.i("Berry_AskParentActivity", "result OK");
                // context is set in onCreate; if it were null, only the send is skipped and the
                // activity still returns OK and finishes.
                if (this.context != null) {
                    SendLmsHelper.appContext = Application.instance;
                    // The retry counter starts from zero before each send.
                    SendLmsHelper.retryCount = 0;
                    SendLmsHolder.instance.send();
                } else {
                    Log.e("Berry_AskParentActivity", "context is null");
                }
                this.setResult(-1, new Intent());
                this.finish();
            }
        } else if (requestCode == 1001) {
            BroadcastUtils.logWithValue("onActivityResult() REQUEST_ID_GET_ACCESSTOKEN, resultCode : ", resultCode, "Berry_AskParentActivity");
            if (-1 == resultCode) {
                Log.i("Berry_AskParentActivity", "result OK");
                String tag = AccessTokenHelper.TAG;
                AccessTokenHelper.requestAccessToken(this.context, new ResultCallback(26, this));
            } else {
                Log.i("Berry_AskParentActivity", "result FAIL");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both fields point at this activity; the result handlers read context instead of this.
        this.context = this;
        this.activity = this;
        this.setContentView(LayoutRes.activity_ask_parent);
        // The button's click handling sits in ActionClickListener, selected by code 12 and given
        // this activity.
        this.findViewById(IdRes.sa_ask_parent_button).setOnClickListener(new ActionClickListener(12, this));
    }
}
