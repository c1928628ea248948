/*
 * Adjusts accessibility info for one of three targets, chosen by kind. Kind 0 describes a tips
 * image, kind 2 labels a node by a text field, and kind 1 adds work to clicks. Each branch still
 * runs the default AccessibilityDelegate behavior, either before or after its own step.
 */
package tips.manual;

import res.StringRes;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.picker.widget.D_2;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.syrador.TipsImageFragment;

import input.TextFieldDelegate;

public final class TipsAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Object target;
    public final int kind;

    public TipsAccessibilityDelegate(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                StringBuilder sb = new StringBuilder();
                // Announced as the image string, a comma, then the fragment's animation
                // description.
                sb.append(Application.instance.getString(StringRes.image));
                sb.append(", ");
                sb.append(((TipsImageFragment) this.target).getAnimationDescription());
                accessibilityNodeInfo.setContentDescription(sb.toString());
                break;
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // When the layout has no EditText, the node keeps its default label.
                EditText editText = ((TextFieldDelegate) this.target).textInputLayout.getEditText();
                if (editText != null) {
                    accessibilityNodeInfo.setLabeledBy(editText);
                    break;
                }
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 1:
                // 16 is AccessibilityNodeInfo.ACTION_CLICK; on it the target's e gets selectAll
                // and then x is called, before the default action runs.
                if (i == 16) {
                    D_2 d_2 = (D_2) this.target;
                    d_2.e.selectAll();
                    d_2.x();
                }
                return super.performAccessibilityAction(view, i, bundle);
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
