// Stand-in for Material's MaterialCalendar (obfuscated name j_2 as the callers use it).
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

/** A calendar that shows either days (1) or years (2) to pick from. */
public class j_2 extends Fragment {
    /** What is shown: 1 days, 2 years (calendarSelector). */
    public int v0 = 1;

    /** setSelector: shows days (1) or years (2). */
    public final void U(int selector) {
        v0 = selector;
    }
}
