/*
 * Text that is coloured entirely in the low-battery colour when percent is under 10, the same
 * threshold as HomeBudsAdapter.getBatteryColor; for example, 9 colours the whole string and 10
 * leaves it plain.
 */
package app.home.pager;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.samsung.accessory.hearablemgr.Application;

import app.res.ColorRes;

public final class LowBatterySpan extends SpannableString {
    public LowBatterySpan(String source, int percent) {
        super(source);
        if (percent < 10) {
            int color = Application.instance.getColor(ColorRes.color_battery_text_low);
            setSpan(new ForegroundColorSpan(color), 0, length(), 33);
        }
    }
}
