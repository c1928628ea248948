/*
 * Click handler for the fit test screen, one behavior per mode. Mode 0 opens the tips and user
 * manual screen, mode 1 is the action button and advances the FitTestState held by the activity,
 * mode 2 forwards a tap to that button, and any other mode opens the how-to-wear web page or,
 * without a network, an alert dialog.
 */
package app.hearing.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HowToWearWebViewActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;

import U6.AppInstallUtil;
import dialog.AlertDialogBuilder;
import kotlin.NotImplementedError;
import res.StringRes;
import app.intent.DeviceUtils;
import app.ui.DialogClickListener;
import alert.AlertParams;
import logging.Logger2;

public final class FitTestClickListener implements View.OnClickListener {

    public final int mode;

    public final FitTestActivity activity;

    public FitTestClickListener(FitTestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                c_2.N("2391", "269", null, null);
                Intent intent = new Intent(activity, TipsAndUserManualActivity.class);
                // CLEAR_TOP reuses an existing tips screen in the task and removes the activities
                // above it instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                FitTestState state = activity.state;
                // A null state throws here, before the switch would fail on the null enum.
                if (state == null) {
                    throw new NotImplementedError("An operation is not implemented.");
                }
                switch (state) {
                    case TUTORIAL:
                        Logger2.log("Berry_FitTestActivity", "Tutorial end");
                        // The tutorial is recorded as completed for the device id from
                        // AppInstallUtil before the state changes.
                        AppInstallUtil.setTutorialCompleted(AppInstallUtil.getDeviceId());
                        activity.setTutorial(false);
                        // The test only starts with both earbuds in the ear; otherwise the screen
                        // moves to READY and waits for the next press.
                        if (FitTestActivity.areBothEarbudsInEar()) {
                            activity.startFitTest();
                        } else {
                            activity.updateState(FitTestState.READY);
                        }
                        c_2.N("2393", "269", null, null);
                        break;
                    case READY:
                        Logger2.log("Berry_FitTestActivity", "Checking start");
                        c_2.N("2389", "269", null, null);
                        activity.startFitTest();
                        break;
                    case CHECKING:
                        Logger2.log("Berry_FitTestActivity", "Checking stop");
                        // Stopping clears the progress first, then restores the initial state
                        // rather than moving to RESULT.
                        activity.clearProgress();
                        activity.updateInitialState();
                        break;
                    case RESULT:
                        Logger2.log("Berry_FitTestActivity", "Checking retry");
                        c_2.N(SA.Event.INSTANCE.getEARBUDS_FIT_TEST_RETRY(), "269", null, null);
                        // Retry uses the same in-ear check as leaving the tutorial.
                        if (FitTestActivity.areBothEarbudsInEar()) {
                            activity.startFitTest();
                        } else {
                            activity.updateState(FitTestState.READY);
                        }
                        break;
                }
                break;
            }
            case 2: {
                TextView actionButton = activity.buttonText;
                // Delegating to buttonText makes this view act exactly like a tap on the action
                // button.
                actionButton.performClick();
                break;
            }
            default: {
                // A negative network type is treated as no connection and shows the dialog instead
                // of the web page.
                if (DeviceUtils.getNetworkType() < 0) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    String title = activity.getString(StringRes.no_network_connect);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = title;
                    params.message = activity.getString(StringRes.couldnt_find_networks);
                    builder.setPositiveButton(activity.getString(StringRes.ok), new DialogClickListener(9));
                    builder.show();
                } else {
                    activity.startActivity(new Intent(activity, HowToWearWebViewActivity.class));
                }
                // The event is sent on both the dialog path and the web page path.
                c_2.N("2392", "269", null, null);
                break;
            }
        }
    }
}
