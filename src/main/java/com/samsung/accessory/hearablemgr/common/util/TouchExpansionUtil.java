/*
 * Enlarges the touch area of a small view to at least 48dp in each dimension by giving its parent
 * a TouchDelegate. The work is posted to the parent so that the view's hit rectangle is measured
 * after layout rather than when expand is called. Optional per-side caps, applied through
 * limitMax, limit how far each edge may grow. getResourceName only labels the debug log line.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import ui.UiUtil;

import android.util.Log;

public class TouchExpansionUtil {
    public static final boolean DEBUG = Application.isDebuggable;

    public static void expand(final View view) {
        expand(view, null, null, null, null);
    }

    public static void expand(final View view, final Integer maxLeft, final Integer maxTop, final Integer maxRight, final Integer maxBottom) {
        try {
            View parent = (View) view.getParent();
            if (parent == null) {
                throw new Exception("parent == null");
            }
            // Posting defers the measurement until the parent's message queue runs. A view that
            // still has zero width or height at that point is skipped and gets no delegate.
            parent.post(() -> {
                Rect rect = new Rect();
                view.getHitRect(rect);
                if (rect.width() > 0 && rect.height() > 0) {
                    boolean isExpanded = false;
                    int size48 = (int) UiUtil.DP_TO_PX(48.0f);
                    Rect origin = new Rect(rect);
                    if (rect.width() < size48) {
                        // The shortfall is split across both sides, with any odd pixel going to
                        // the right. Example, if 48dp is 48px: a 31px-wide view gives diff 17 and
                        // half 8, so the left edge moves out 8 and the right edge 9, before any
                        // caps.
                        int diff = size48 - rect.width();
                        int half = diff / 2;
                        rect.left -= limitMax(half, maxLeft);
                        rect.right += limitMax(diff - half, maxRight);
                        isExpanded = true;
                    }
                    if (rect.height() < size48) {
                        int diff2 = size48 - rect.height();
                        int half2 = diff2 / 2;
                        rect.top -= limitMax(half2, maxTop);
                        rect.bottom += limitMax(diff2 - half2, maxBottom);
                        isExpanded = true;
                    }
                    if (DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("expand() : (");
                        sb.append(origin.width());
                        sb.append(", ");
                        sb.append(origin.height());
                        sb.append(") -> (");
                        sb.append(rect.width());
                        sb.append(", ");
                        sb.append(rect.height());
                        sb.append(") - ");
                        sb.append(getResourceName(view));
                        Log.v("Berry_TouchExpansionUtil", sb.toString());
                    }
                    if (isExpanded) {
                        // setTouchDelegate holds a single delegate, so expanding a second child of
                        // the same parent replaces this one. The delegate is only installed when
                        // at least one dimension grew.
                        parent.setTouchDelegate(new TouchDelegate(rect, view));
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            Log.w("Berry_TouchExpansionUtil", "expand() : Exception : " + e.getMessage());
        }
    }

    public static String getResourceName(View view) {
        String resName = null;
        try {
            resName = view.getResources().getResourceName(view.getId());
            // Resource names have the form package:type/entry, and only the part after the last
            // slash is kept. A view without a resolvable id throws here, and the catch falls back
            // to Util.toSimpleString.
            String[] split = resName.split("[/]");
            resName = split[split.length - 1];
        } catch (Throwable th) {
        }
        return resName == null ? Util.toSimpleString(view) : resName;
    }

    public static int limitMax(int value, Integer max) {
        // A null cap means the full growth is used. Otherwise the smaller of the cap and the
        // growth is used, so a cap of 5 against a growth of 9 gives 5.
        return max != null ? Math.min(max, value) : value;
    }
}
