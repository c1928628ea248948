/*
 * Bridges date and time picking: once a date is set, it opens a 12-hour TimePickerDialog preset to
 * hour and minute, and hands the date on to HealthTimePickerListener, which stores and displays
 * the final time.
 */
package app.verification;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationHealthActivity;

public final class HealthDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final VerificationHealthActivity activity;
    /**
     * Despite the names, year is forwarded as the time listener's type (0 start, 1 end), and type
     * is forwarded as its target.
     */
    public final int year;
    public final byte type;
    public final int hour;
    public final int minute;

    public HealthDatePickerListener(VerificationHealthActivity activity, int year, byte type, int hour, int minute) {
        this.activity = activity;
        this.year = year;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        VerificationHealthActivity activity = this.activity;
        VerificationHealthActivity activity2 = activity;
        // Asks for the time once the date is picked
        new TimePickerDialog(activity2, new HealthTimePickerListener(activity, year, month, dayOfMonth, this.year, this.type), this.hour, this.minute, false).show();
    }
}
