package ui;

import com.samsung.accessory.hearablemgr.common.ui.AccessibilitySeekBarLayout;

/**
 * Handles an accessibility action on a seek bar layout (4096 scroll forward, 8192 scroll
 * backward) and answers whether it was handled; the layout asks through performAction.
 */
public interface AccessibilityActionListener extends AccessibilitySeekBarLayout.OnPerformAccessibilityActionListener {
    boolean onAccessibilityAction(int action);

    @Override
    default boolean performAction(int action) {
        return onAccessibilityAction(action);
    }
}
