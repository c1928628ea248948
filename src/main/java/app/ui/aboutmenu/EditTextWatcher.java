/*
 * Re-validates input on every text change. For the two device-rename screens it recomputes the
 * name length and enables the confirm button only for names with a non-space character. It clears
 * the error look once the name is short enough and free of invalid characters. For a SearchView it
 * runs the view's state-update calls and notifies the query listener. The mode fixed at
 * construction picks the branch and the cast of the stored view.
 */
package app.ui.aboutmenu;

import android.bluetooth.BluetoothDevice;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import app.accessibility.BerryUtil;
import app.intent.AddressMasker;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.res.ColorRes;

import java.nio.charset.Charset;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

public final class EditTextWatcher implements TextWatcher {
    private final int mode;
    private final KeyEvent.Callback view;

    public EditTextWatcher(KeyEvent.Callback view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private final void onAfterEdit(Editable editable) {
    }

    private final void onBeforeEdit(Editable editable) {
    }

    private final void onEditChanged(Editable editable) {
    }

    private final void onBeforeTextChange(int position, int count, int after, CharSequence charSequence) {
    }

    private final void onTextChange(int position, int count, int after, CharSequence charSequence) {
    }

    private final void onAfterTextChange(int position, int count, int after, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
        KeyEvent.Callback callback = this.view;
        switch (mode) {
            case 0: {
                String defaultDeviceAddress = AppInfo.getDeviceAddress();
                AboutEarbudsActivity target = (AboutEarbudsActivity) callback;
                BluetoothDevice device = AddressMasker.getBluetoothDevice(defaultDeviceAddress);
                // Length is counted in bytes of the default charset when the device passes
                // checkDeviceSignature, otherwise in chars; for example, "é" counts 2 under UTF-8
                // but 1 as a char. A null device falls back to chars.
                int textSize = (device != null ? BerryUtil.checkDeviceSignature(device) : false) ? target.deviceNameEdit.getText().toString().getBytes(Charset.defaultCharset()).length : target.deviceNameEdit.getText().toString().length();
                // Spaces are removed before the check, so a name of only spaces, like "   ",
                // disables the done button.
                target.isNameValid = target.deviceNameEdit.getText().toString().replaceAll(" ", "").length() > 0;
                target.doneButton.setEnabled(target.isNameValid);
                // The check is strict: with maxNameLength 32, a 32-unit name keeps the error
                // shown. While the character filter has set hasInvalidCharacter, the error also
                // stays; this branch only clears the error and never sets it.
                if (textSize < target.maxNameLength && !target.hasInvalidCharacter) {
                    target.deviceNameEdit.getBackground().clearColorFilter();
                    // 4 is View.INVISIBLE, which keeps the message's space in the layout.
                    target.invalidReasonText.setVisibility(4);
                    target.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(target.getApplicationContext().getColor(ColorRes.edit_text_normal_under_line_color)));
                }
                return;
            }
            case 1: {
                String defaultDeviceAddress2 = AppInfo.getDeviceAddress();
                HomeOneUI8xActivity target2 = (HomeOneUI8xActivity) callback;
                BluetoothDevice device2 = AddressMasker.getBluetoothDevice(defaultDeviceAddress2);
                int textSize2 = (device2 != null ? BerryUtil.checkDeviceSignature(device2) : false) ? target2.deviceNameEdit.getText().toString().getBytes(Charset.defaultCharset()).length : target2.deviceNameEdit.getText().toString().length();
                // Same rules as mode 0, but the limit is savedDeviceValue and isAlertDialogShowing
                // carries the invalid-character flag set by InvalidCharacterFilter.
                target2.renameEnabled = target2.deviceNameEdit.getText().toString().replaceAll(" ", "").length() > 0;
                target2.renameOkButton.setEnabled(target2.renameEnabled);
                if (textSize2 < target2.savedDeviceValue && !target2.isAlertDialogShowing) {
                    target2.deviceNameEdit.getBackground().clearColorFilter();
                    target2.invalidReasonText.setVisibility(4);
                    target2.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(target2.getApplicationContext().getColor(ColorRes.edit_text_normal_under_line_color)));
                }
                return;
            }
            default: {
                SearchView target3 = (SearchView) callback;
                // The field's current text is stored on the view, and its emptiness drives the two
                // state calls that follow.
                boolean isEmpty = TextUtils.isEmpty(target3.v0 = target3.I.getText());
                target3.C(!isEmpty);
                target3.E(isEmpty);
                target3.y();
                target3.B();
                // Only text that differs from the last recorded value is recorded and reported, so
                // the same text twice notifies the listener once; with no listener the text is
                // still recorded.
                if (!TextUtils.equals(charSequence, target3.u0)) {
                    target3.u0 = charSequence.toString();
                    OnQueryTextListener listener = target3.i0;
                    if (listener != null) {
                        listener.onQueryTextChange(charSequence.toString());
                        return;
                    }
                    return;
                }
            }
        }
    }
}
