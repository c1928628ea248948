/*
 * Sets the spoken content description of an animation view. The base delegate fills the node
 * first, and then the description is overwritten with a feature description joined to a play or
 * stop label. The constructor's mode picks the pair: 0 gives double-tap side with play, 1
 * double-tap side with stop, 2 spatial audio with play, and any other value spatial audio with
 * stop.
 */
package app.ui.aboutmenu;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.samsung.accessory.hearablemgr.Application;

import checks.Preconditions;
import res.StringRes;

public final class AnimationDescriptionDelegate extends View.AccessibilityDelegate {
    /**
     * Final, so one delegate instance always describes the same feature and the same play or stop
     * state; showing the other state needs an instance built with the other mode.
     */
    public final int mode;

    public AnimationDescriptionDelegate(int i) {
        super();
        this.mode = i;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        String string;
        String string2;
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                string = Application.instance.getString(StringRes.animation_labs_double_tap_side_desc);
                string2 = Application.instance.getString(StringRes.play);
                // The two strings are joined with a comma and a space, so strings "A" and "B"
                // become the description "A, B".
                string = string + ", " + string2;
                accessibilityNodeInfo.setContentDescription(string);
                return;

            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                string = Application.instance.getString(StringRes.animation_labs_double_tap_side_desc);
                string2 = Application.instance.getString(StringRes.stop);
                string = string + ", " + string2;
                accessibilityNodeInfo.setContentDescription(string);
                return;

            case 2:
                // Only mode 2 and the default branch check host and info for null before calling
                // the base method; modes 0 and 1 pass them straight through.
                Preconditions.checkNotNullParameter(view, "host");
                Preconditions.checkNotNullParameter(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);

                string = Application.instance.getString(StringRes.animation_advanced_spatial_audio_desc);
                string2 = Application.instance.getString(StringRes.play);
                string = string + ", " + string2;
                accessibilityNodeInfo.setContentDescription(string);
                return;

            default:
                Preconditions.checkNotNullParameter(view, "host");
                Preconditions.checkNotNullParameter(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);

                string = Application.instance.getString(StringRes.animation_advanced_spatial_audio_desc);
                string2 = Application.instance.getString(StringRes.stop);
                string = string + ", " + string2;
                accessibilityNodeInfo.setContentDescription(string);
        }
    }
}
