/*
 * Supplies a ViewPager2 with seven tip pages built once in the constructor, and maps a fragment
 * class name back to a page index.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TipsAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> mViewPagerFragments = new ArrayList<>();

    public TipsAdapter(FragmentActivity tipsAndUserManualActivity) {
        super(tipsAndUserManualActivity);
        mViewPagerFragments.add(new TipsHealthyUseFragment());
        mViewPagerFragments.add(new TipsHowToWearFragment());
        mViewPagerFragments.add(new TipsUseTouchpadFragment());
        mViewPagerFragments.add(new TipsAddWidgetFragment());
        mViewPagerFragments.add(new TipsPairingFragment());
        // The first two page types appear again at positions 5 and 6, so the list holds seven
        // entries.
        mViewPagerFragments.add(new TipsHealthyUseFragment());
        mViewPagerFragments.add(new TipsHowToWearFragment());
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for that position rather than building a new one.
        return mViewPagerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mViewPagerFragments.size();
    }

    public int getItemId(String classname) {
        // Only indices 1 to size-2 (1 to 5 here) are checked, so positions 0 and 6 never match.
        // TipsHealthyUseFragment yields 1, its first match.
        for (int i = 1; i < mViewPagerFragments.size()-1; i++) {
            if( classname.equals(mViewPagerFragments.get(i).getClass().getName()) ){
                return i;
            }
        }
        // Any name with no match falls back to index 1.
        return 1;
    }
}
