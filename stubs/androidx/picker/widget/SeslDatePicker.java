// Stand-in for the vendor picker library's SeslDatePicker, built on the platform LinearLayout.
package androidx.picker.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that shows one month: a header with the month and buttons to the previous and
 * next month. The short-named fields are the state its message handler reads.
 */
public class SeslDatePicker extends LinearLayout {
    /** The context (mContext). */
    public final Context u;
    /** The header text, e.g. "March 2024" (mCalendarHeaderText). */
    public final TextView m0;
    /** The header row, which announces changes (mCalendarHeaderLayout). */
    public final LinearLayout k0_3;
    /** Previous-month and next-month buttons. */
    public final ImageButton v0;
    public final ImageButton w0;
    /** The shown month and the month shown before it. */
    public final Calendar G = Calendar.getInstance();
    public final Calendar D = Calendar.getInstance();
    /** The view mode: 0 calendar, 1 spinners (mMode). */
    public int K;
    /** Position of the shown month among the months in range, and how many there are. */
    public int e0;
    public int f0 = 1;
    private int minYear = 1902;
    private int maxYear = 2100;

    public SeslDatePicker(Context context) {
        this(context, null);
    }

    public SeslDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        u = context;
        k0_3 = new LinearLayout(context);
        k0_3.setGravity(Gravity.CENTER_VERTICAL);
        v0 = new ImageButton(context);
        v0.setImageResource(android.R.drawable.ic_media_previous);
        w0 = new ImageButton(context);
        w0.setImageResource(android.R.drawable.ic_media_next);
        m0 = new TextView(context);
        m0.setGravity(Gravity.CENTER);
        k0_3.addView(v0);
        k0_3.addView(m0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        k0_3.addView(w0);
        addView(k0_3);
        v0.setOnClickListener(v -> showMonth(-1));
        w0.setOnClickListener(v -> showMonth(1));
        f0 = (maxYear - minYear + 1) * 12;
        l();
    }

    private void showMonth(int delta) {
        D.setTimeInMillis(G.getTimeInMillis());
        G.add(Calendar.MONTH, delta);
        l();
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    /** The month and year of the calendar as the header shows them. */
    public static String a(SeslDatePicker picker, Calendar calendar) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMy");
        return DateFormat.format(pattern, calendar).toString();
    }

    /** Sets how the previous-month button looks and whether it works. */
    public static void c(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.v0.setAlpha(alpha);
        picker.v0.setEnabled(enabled);
    }

    /** Sets how the next-month button looks and whether it works. */
    public static void d(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.w0.setAlpha(alpha);
        picker.w0.setEnabled(enabled);
    }

    /** Shows the month of {@link #G} in the header. */
    public final void l() {
        e0 = (G.get(Calendar.YEAR) - minYear) * 12 + G.get(Calendar.MONTH);
        m0.setText(a(this, G));
    }
}
