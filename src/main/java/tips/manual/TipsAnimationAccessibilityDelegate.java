/*
 * Gives the animation view of a TipsAnimationFragment a content description made of its animation
 * description plus an action word: play in mode 0, stop in any other mode.
 */
package tips.manual;

import res.StringRes;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAnimationFragment;

public final class TipsAnimationAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;
    public final TipsAnimationFragment fragment;

    /**
     * Argument order differs from TipsAccessibilityDelegate: the fragment comes first, then the
     * mode.
     */
    public TipsAnimationAccessibilityDelegate(TipsAnimationFragment tipsAnimationFragment, int i) {
        super();
        this.mode = i;
        this.fragment = tipsAnimationFragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                StringBuilder sb = new StringBuilder();
                // The description is read from the fragment each time the node info is built, not
                // cached here.
                sb.append(this.fragment.getAnimationDescription());
                sb.append(", ");
                sb.append(Application.instance.getString(StringRes.play));
                accessibilityNodeInfo.setContentDescription(sb.toString());
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Same layout as mode 0, with the stop string in place of play.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.fragment.getAnimationDescription());
                sb2.append(", ");
                sb2.append(Application.instance.getString(StringRes.stop));
                accessibilityNodeInfo.setContentDescription(sb2.toString());
                break;
        }
    }
}
