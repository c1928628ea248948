/*
 * Builds the fixed list of tips pages once, in the constructor, and serves them by position. The
 * list is padded for looping: the first entry repeats the second-to-last page and the last entry
 * repeats the second, which the pager callback relies on when it wraps. Which tips appear, and in
 * what order, depends on DeviceUtils.isAtLeast(80000) and on two new-tip flags.
 */
package tips.manual;

import app.intent.DeviceUtils;
import app.view.PreferenceStore;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.c_2;

import activity.BaseActivity;

import com.samsung.accessory.hearablemgr.module.syrador.TipsAddWidgetFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsCustomizedListeningInDifferentApps;
import com.samsung.accessory.hearablemgr.module.syrador.TipsHealthyUseFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsHowToWearFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsPairingFragment;
import com.samsung.accessory.hearablemgr.module.syrador.TipsQuickControlForYourEarbuds;
import com.samsung.accessory.hearablemgr.module.syrador.TipsUseTouchpadFragment;

import java.util.ArrayList;

public final class TipsPagerAdapter extends c_2 {
    public final ArrayList pages = new ArrayList();

    public TipsPagerAdapter(BaseActivity activity) {
        super(activity);
        if (DeviceUtils.isAtLeast(80000)) {
            // If either flag is set, the quick control and customized listening tips move to the
            // front.
            boolean hasNewTips = PreferenceStore.getBoolean("preference_tip_new_quick_control_for_earbuds", "manager", false)
                    || PreferenceStore.getBoolean("preference_tip_new_customized_listening_different_app", "manager", false);
            ArrayList arrayList = this.pages;
            if (hasNewTips) {
                // Real pages are entries 1 to 7; entry 0 copies entry 7 and entry 8 copies entry
                // 1, each as a new fragment instance.
                arrayList.add(new TipsHealthyUseFragment());
                arrayList.add(new TipsQuickControlForYourEarbuds());
                arrayList.add(new TipsCustomizedListeningInDifferentApps());
                arrayList.add(new TipsHowToWearFragment());
                arrayList.add(new TipsUseTouchpadFragment());
                arrayList.add(new TipsAddWidgetFragment());
                arrayList.add(new TipsPairingFragment());
                arrayList.add(new TipsHealthyUseFragment());
                arrayList.add(new TipsQuickControlForYourEarbuds());
                return;
            }
            // Without the flags the list has the same nine-entry shape, with the two newer tips
            // placed after the touchpad tip.
            arrayList.add(new TipsHealthyUseFragment());
            arrayList.add(new TipsHowToWearFragment());
            arrayList.add(new TipsUseTouchpadFragment());
            arrayList.add(new TipsQuickControlForYourEarbuds());
            arrayList.add(new TipsCustomizedListeningInDifferentApps());
            arrayList.add(new TipsAddWidgetFragment());
            arrayList.add(new TipsPairingFragment());
            arrayList.add(new TipsHealthyUseFragment());
            arrayList.add(new TipsHowToWearFragment());
            return;
        }
        ArrayList arrayList2 = this.pages;
        // When the check fails: five real pages, entries 1 to 5, with copies at 0 and 6, and no
        // quick control or customized listening tips.
        arrayList2.add(new TipsHealthyUseFragment());
        arrayList2.add(new TipsHowToWearFragment());
        arrayList2.add(new TipsUseTouchpadFragment());
        arrayList2.add(new TipsAddWidgetFragment());
        arrayList2.add(new TipsPairingFragment());
        arrayList2.add(new TipsHealthyUseFragment());
        arrayList2.add(new TipsHowToWearFragment());
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance, so each position always yields the same fragment object.
        return (Fragment) this.pages.get(position);
    }

    @Override
    public final int a() {
        // The count includes the two copies, so it is 9 or 7.
        return this.pages.size();
    }
}
