/*
 * Toggles the customize-ambient-sound flag from a search result. doAction checks call state and,
 * when enabling, d_2.h; it then updates the cached deviceInfo flag and sends a ConfigMessage with
 * the stored levels, tone and new flag. getData reads that cached flag, and every doAction path
 * notifies the listener from setOnUIUpdate, so that call must come first.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.settings.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.device.ConfigMessage;
import com.bumptech.glide.d_2;

import android.util.Log;
public class CustomizeAmbientSoundController implements Controller {
    /**
     * Dereferenced without a null check on every exit of doAction, so setOnUIUpdate must run
     * before doAction.
     */
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        SearchLog.d("CustomizeAmbientSoundController", "doAction() value : " + checked + ", index : " + index);
        try {
            // A null or non-Boolean value throws here; the catch logs it and the listener is still
            // notified.
            boolean checkedChanged = (boolean) checked;

            EarBudsInfo info = Application.getCoreService().deviceInfo;
            // During a call the setting is left unchanged, a message is shown, and the listener is
            // still told to refresh before returning.
            if (Util.isCalling()) {
                d_2.W(Application.getContext(),
                        Application.getContext().getString(R.string.cant_change_settings_during_a_call));
                uiUpdateListener.onUIUpdate(1002,
                        index,
                        true);
                return;
            }

            // Only enabling is gated by d_2.h; turning the flag off skips this check.
            if (checkedChanged) {
                if (!d_2.h(Application.getContext())) {
                    uiUpdateListener.onUIUpdate(1002,
                            index,
                            true);
                    return;
                }
            }

            Log.d("CustomizeAmbientSoundController", "onClicked customizeAmbientSound : " + checkedChanged);
            info.customizeAmbientOn = checkedChanged;


            // The whole ambient configuration is resent, so the stored left and right levels and
            // tone travel with the new on/off value.
            Application.getCoreService().sendSppMessage(new ConfigMessage(info.customAmbientLevelLeft,
                    info.customAmbientLevelRight,
                    info.customAmbientTone,
                    checkedChanged));
            if (checkedChanged) {
                d_2.S(Application.getContext(), false);
            }
        } catch (Throwable th) {
            Log.e("CustomizeAmbientSoundController", "doAction() : Exception : " + th);
        }

        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("CustomizeAmbientSoundController", "getData() : " +
                Application.getCoreService().deviceInfo.customizeAmbientOn);

        return Application.getCoreService().deviceInfo.customizeAmbientOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("CustomizeAmbientSoundController", "setOnUIUpdate()");

        uiUpdateListener = listener;
    }
}
