/*
 * A clickable span in the re-agreement message that starts a document screen from the owning
 * dialog's activity: kind 0 opens NoticePrivacyPolicyActivity, any other kind opens
 * NoticeEULAActivity. ReAgreeingDialog creates one of each when it is constructed.
 */
package app.teldaren;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeEULAActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;

public final class ReAgreeingLinkSpan extends ClickableSpan {
    public final int kind;
    public final ReAgreeingDialog owner;

    public ReAgreeingLinkSpan(ReAgreeingDialog reAgreeingDialog, int kind) {
        this.kind = kind;
        this.owner = reAgreeingDialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing here dismisses the dialog; only a new activity is started.
        switch (this.kind) {
            case 0:
                Log.d("Berry_ReAgreeingDialog", "mOnClickPrivacyPolicy.onClick()");
                this.owner.activity.startActivity(new Intent(this.owner.activity, NoticePrivacyPolicyActivity.class));
                break;
            default:
                Log.d("Berry_ReAgreeingDialog", "mOnClickEndUserLicenseAgreement.onClick()");
                this.owner.activity.startActivity(new Intent(this.owner.activity, NoticeEULAActivity.class));
                break;
        }
    }
}
