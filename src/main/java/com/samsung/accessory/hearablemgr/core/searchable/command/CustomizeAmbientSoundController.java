package com.samsung.accessory.hearablemgr.core.searchable.command;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgCustomizeAmbientSound;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;

import android.util.Log;
/**
 * The value must be a Boolean, and setOnUIUpdate must be called before doAction because the
 * listener is used unchecked.
 */
public class CustomizeAmbientSoundController implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        SearchLog.d("CustomizeAmbientSoundController", "doAction() value : " + checked + ", index : " + index);
        try {
            boolean checkedChanged = (boolean) checked;

            EarBudsInfo info = Application.getCoreService().getEarBudsInfo();
            // Changes are refused during a call. The listener is still notified before returning.
            if (Util.isCalling()) {
                SingleSnackbarCompat.show(Application.getContext(),
                        R.string.cant_change_settings_during_a_call);
                uiUpdateListener.onUIUpdate(1002,
                        index,
                        true);
                return;
            }

            // Turning off is always allowed. Turning on is refused when canAmbientSoundOn returns
            // false.
            if (checkedChanged) {
                if (!NoiseControlUtil.canAmbientSoundOn(Application.getContext(), true)) {
                    uiUpdateListener.onUIUpdate(1002,
                            index,
                            true);
                    return;
                }
            }

            Log.d("CustomizeAmbientSoundController", "onClicked customizeAmbientSound : " + checkedChanged);
            // The stored value changes before the message is sent, so it stays changed if sending
            // throws.
            info.customizeAmbientSound = checkedChanged;


            Application.getCoreService().sendSppMessage(new MsgCustomizeAmbientSound(checkedChanged,
                    info.ambientLevelLeft,
                    info.ambientLevelRight,
                    info.ambientSoundTone));
            // setAmbientSound runs only when enabling.
            if (checkedChanged) {
                NoiseControlUtil.setAmbientSound();
            }
        } catch (Throwable th) {
            Log.e("CustomizeAmbientSoundController", "doAction() : Exception : " + th);
        }

        // Reached after success or a caught exception, so the listener hears back on every path.
        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("CustomizeAmbientSoundController", "getData() : " +
                Application.getCoreService().getEarBudsInfo().customizeAmbientSound);

        return Application.getCoreService().getEarBudsInfo().customizeAmbientSound;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("CustomizeAmbientSoundController", "setOnUIUpdate()");

        uiUpdateListener = listener;
    }
}
