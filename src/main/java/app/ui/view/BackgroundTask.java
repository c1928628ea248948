/*
 * Runnable that chooses one of five actions by kind and casts target to the type that action
 * needs, passing value as the argument. Kinds 0 to 3 update app-bar, bottom-sheet, side-sheet or
 * device-bar views. Any other kind walks the shared cover image list and recreates the images that
 * are missing. The constructor and the kind must agree on target's type, or run throws
 * ClassCastException.
 */
package app.ui.view;

import ui.UiUtil;

import app.intent.DeviceUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.notification.CoverImageHolder;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.notification.NotificationManager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameters come in the order value, kind, target, which differs from the field order.
     */
    public BackgroundTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind at 4, which falls to the default branch: the context is the target and i is the
     * first list index to check.
     */
    public BackgroundTask(Context context, int i) {
        this.kind = 4;
        this.value = i;
        this.target = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BasicViewPagerAppBarView.a((BasicViewPagerAppBarView) this.target, this.value);
                break;
            case 1:
                ((BottomSheetBehavior) this.target).H(this.value);
                break;
            case 2:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // When p yields no view, the side sheet is left unchanged.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.w(view, this.value, false);
                }
                break;
            case 3:
                com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar deviceCardView = (com.samsung.accessory.hearablemgr.module.home.customView.DeviceBar) this.target;
                deviceCardView.parent.setAlpha(0.0f);
                ViewGroup viewGroup = deviceCardView.frame;
                // 4 is View.INVISIBLE: the frame is hidden but keeps its layout space while its
                // width is set to value.
                viewGroup.setVisibility(4);
                UiUtil.setViewWidth(viewGroup, this.value);
                deviceCardView.addRecyclerViewBottomPadding(false);
                break;
            default:
                Log.i("Berry_NotificationManager", "Start thread");
                // Recreates every cover image from the start index whose entry is missing in its directory
                for (int i = this.value; i < NotificationManager2.coverImages.size(); i++) {
                    CoverImageHolder coverImageHolder = (CoverImageHolder) NotificationManager2.coverImages.get(i);
                    Context context = (Context) this.target;
                    // getDir creates the directory if it does not already exist, so the path is
                    // always valid for the lookup that follows.
                    String path = new ContextWrapper(context).getDir(coverImageHolder.dirName, 0).getPath();
                    String str = coverImageHolder.dirName;
                    // Only entries whose file is not found are restored; present ones are left
                    // untouched.
                    if (DeviceUtils.findFile(path, str) == null) {
                        NotificationManager2.restoreCoverImage(context, str, coverImageHolder.persistent, coverImageHolder.count);
                    }
                }
                Log.i("Berry_NotificationManager", "End thread ");
                break;
        }
    }
}
