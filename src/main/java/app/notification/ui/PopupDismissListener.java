/*
 * Runs cleanup when a popup window closes, with mode choosing the owner. Mode 0 clears the
 * activity's popupHolder through a DropdownClickListener, mode 1 notifies a TtsEngine, and any
 * other mode detaches a spinner's global layout listener.
 */
package app.notification.ui;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

import spinner.SpinnerPopup;

import tts.TtsEngine;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final Object owner;
public PopupDismissListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
@Override
public void onDismiss() {
        Object owner1 = owner;
        switch (mode){
            case 0:{
                ((DropdownClickListener) owner1).activity.popupHolder = null;
                return;
            }
            case 1:{
        ((TtsEngine) owner1).onPopupDismissed();
                return;
            }
            default:{
               // Each cast throws ClassCastException if the owner does not match its mode.
               SpinnerPopup spinnerPopup = (SpinnerPopup) owner1;
	        ViewTreeObserver viewTreeObserver = spinnerPopup.spinner.getViewTreeObserver();
	        // A missing or dead observer cannot be used, so nothing is removed and D keeps its
	        // value.
	        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
	            return;
	        }
		AppCompatSpinner appCompatSpinner = spinnerPopup.spinner;
	        viewTreeObserver.removeOnGlobalLayoutListener(appCompatSpinner.D);
	        appCompatSpinner.D = null;
            }
        }
    }

}
