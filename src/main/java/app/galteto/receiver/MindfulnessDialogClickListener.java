/*
 * Runs when the user confirms the mindfulness dialog on the touch-and-hold screen. It selects
 * option 5 in the left list and adapter when index is 0, or in the right ones for any other value,
 * and applies it to that side. It then tries to open a mindfulness player deep link in the health
 * app. The selection is made before the launch, so it stays in place even if the launch fails.
 */
package app.galteto.receiver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

import java.util.ArrayList;

import logging.Logger2;

public final class MindfulnessDialogClickListener implements DialogInterface.OnClickListener
{
    public final TouchAndHoldActivity activity;
    public final int index;

    public MindfulnessDialogClickListener(TouchAndHoldActivity touchAndHoldActivity, int i) {
        this.activity = touchAndHoldActivity;
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList arrayList = TouchAndHoldActivity.touchOptions;
        TouchAndHoldActivity touchAndHoldActivity = this.activity;
        touchAndHoldActivity.getClass();
        Logger2.log("Berry_TouchAndHoldActivity", "show mindfulnessDialog: open app");
        int i2 = this.index;
        if (i2 == 0) {
            TouchAndHoldActivity.selectOption(touchAndHoldActivity.leftOptions, touchAndHoldActivity.leftAdapter, 5);
            touchAndHoldActivity.setLeftOption(5);
        } else {
            TouchAndHoldActivity.selectOption(touchAndHoldActivity.rightOptions, touchAndHoldActivity.rightAdapter, 5);
            touchAndHoldActivity.setRightOption(5);
        }
        try {
            // The event code depends on the side: 2317 for index 0, 2318 otherwise.
            com.bumptech.glide.c_2.N(i2 == 0 ? "2317" : "2318", "268", null, null);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://shealth.samsung.com/deepLink?sc_id=mindfulness&action=view&destination=player&recent_contents=true"));
            intent.setPackage("com.sec.android.app.shealth");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            intent.setFlags(268435456);
            touchAndHoldActivity.startActivity(intent);
        } catch (Exception e) {
            Log.i("Berry_TouchAndHoldActivity", "showMindfulnessDialog: Exception : e");
            e.printStackTrace();
        }
    }
}
