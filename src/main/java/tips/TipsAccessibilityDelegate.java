package tips;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.samsung.accessory.hearablemgr.Application;

import res.StringRes;

/**
 * Reads a tip animation as its description followed by the action a tap takes: mode 0 "play",
 * any other mode "stop".
 */
public final class TipsAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String description;
    public final int mode;

    public TipsAccessibilityDelegate(String description, int mode) {
        this.description = description;
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setContentDescription(this.description + ", " + Application.instance.getString(this.mode == 0 ? StringRes.play : StringRes.stop));
    }
}
