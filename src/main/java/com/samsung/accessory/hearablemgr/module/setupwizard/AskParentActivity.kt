/*
 * Handles the results that come back to a setup wizard screen from age verification, the child
 * account flow and an access token request. A successful age verification or child flow sets
 * RESULT_OK and closes the screen. A successful child flow also asks SendLMSHelper to send the
 * parent a consent message. A successful token request calls checkAgeVerification, which requests
 * a token and passes the outcome to VerifyAgeCallback through ResultCallback. A failed result on
 * any code leaves the screen open.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard

import applog.AppLog
import app.R
import app.onboarding.ActionClickListener
import app.onboarding.ResultCallback
import com.samsung.accessory.hearablemgr.common.util.SendLMSHelper
import app.accessibility.BerryUtil
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.samsung.accessory.hearablemgr.Application
import androidx.activity.result.c_2
import activity.BaseActivity
import verify.VerifyAgeCallback

class AskParentActivity : BaseActivity() {
    /**
     * Both self-references stay null until onCreate assigns them.
     */
    var activity: AskParentActivity? = null
    var contextActivity: AskParentActivity? = null
    @JvmField
    var requestTimestamp: Long = 0
    @JvmField
    val timeoutMillis: Long = 2000
    var launcher: c_2? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = this
        this.contextActivity = this
        this.setContentView(R.layout.activity_ask_parent)

        findViewById<View>(R.id.sa_ask_parent_button).setOnClickListener(ActionClickListener(27, this))
    }

    /**
     * If activity is still null, which is only before onCreate, the callback gets a null result at
     * once and no token is requested. Otherwise the token request runs on the application context.
     */
    fun checkAgeVerification() {
        val activity = this.activity
        val callback = VerifyAgeCallback(13, this)
        Log.i("OOB:VerifyAgeManager", "isAgeVerificationNeeded invoked")
        if (activity == null) {
            Log.i("OOB:VerifyAgeManager", "context is null")
            callback.onResult(null)
        } else {
            BerryUtil.requestSaToken2(Application.instance, "", ResultCallback(0, callback))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is called first. Any request code not matched below is handled only there.
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            AdultVerifyWebViewActivity.classHashCode -> {
                AppLog.logInt("onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : ", "Berry_AskParentActivity", resultCode)
                // On a non-OK result the when ends without finishing, so the user stays on this
                // screen.
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK, Intent())
                    finish()
                    return
                }
            }
            /* REQUEST_CODE_SA_CHILD */
            1000 -> {
                AppLog.logInt("onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : ", "Berry_AskParentActivity", resultCode)
                if (RESULT_OK == resultCode) {
                    Log.i("Berry_AskParentActivity", "result OK")
                    if (activity != null) {
                        // The helper's context is set and its retry count reset to 0 before
                        // sending, so each consent send starts with zero retries.
                        SendLMSHelper.mContext = Application.instance
                        SendLMSHelper.numberRetry = 0
                        SendLMSHelper.getInstance(Application.instance).sendMessageToParentForChildConsentAgreement()
                    } else {
                        Log.e("Berry_AskParentActivity", "context is null")
                    }
                    setResult(RESULT_OK, Intent())
                    finish()
                    return
                }
            }
            /* REQUEST_ID_GET_ACCESSTOKEN */
            1001 -> {
                AppLog.logInt("onActivityResult() REQUEST_ID_GET_ACCESSTOKEN, resultCode : ", "Berry_AskParentActivity", resultCode)
                if (RESULT_OK == resultCode) {
                    Log.i("Berry_AskParentActivity", "result OK")
                    // A successful token result leads straight into age verification, and the
                    // screen stays open while that runs.
                    checkAgeVerification()
                    return
                }
                // A failed token request is only logged, and the screen stays open.
                Log.i("Berry_AskParentActivity", "result FAIL")
                return
            }
        }
    }

    companion object {
        @JvmField
        val ADDITIONAL_INFO : Array<String?> = arrayOf<String?>("user_id", "birthday", "email_id", "mcc", "server_url", "cc", "api_server_url", "auth_server_url", "device_physical_address_text")
    }
}
