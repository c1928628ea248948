package app.galteto.receiver;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.home.card.CardAccessibility;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import ui.ViewClickListener;

/**
 * Taps on menu rows and icons. type picks the screen the target belongs to: 0 the touch controls
 * screen's tips icon, which opens the touchpad tip; 2 the gyro calibration screen's start button; 1 the home screen's
 * accessibility card and 4 the hearing menu's hearing-enhancements row, which both open hearing
 * enhancements; 16 the app header of a notification's detail screen, which opens that app's
 * notification settings.
 */
public final class AppIconClickListener extends ViewClickListener {
    public final int type;
    public final Object target;

    public AppIconClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onViewClick(View view) {
        Context context = view.getContext();
        switch (this.type) {
            case 0:
                // The touch controls screen's tips icon opens the touchpad tip (idpage 2).
                TouchControlsActivity touchControls = (TouchControlsActivity) this.target;
                com.bumptech.glide.c_2.N(SA.Event.TIPS_TOUCH_CONTROLS_SETTINGS, "SET003", null, null);
                touchControls.startActivity(new Intent(touchControls, TipsAndUserManualActivity.class).putExtra("idpage", 2));
                return;
            case 1:
                CardAccessibility card = (CardAccessibility) this.target;
                card.getActivity().startActivity(new Intent(card.getActivity(), HearingEnhancementsActivity.class));
                return;
            case 2:
                // The calibration screen's start button.
                GyroCalibrationActivity.startCalibrationIfReady((GyroCalibrationActivity) this.target);
                return;
            case 4:
                context.startActivity(new Intent(context, HearingEnhancementsActivity.class));
                return;
            case 16:
                NotificationDetailActivity detail = (NotificationDetailActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, detail.packageName);
                detail.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
