/*
 * Turns a picked date and time into epoch millis stored on the activity as startTime (type 0) or
 * endTime (type 1). It then shows the same moment, formatted in local time, in a text view chosen
 * by target: 1 picks the *_hr_text views and 9 the *_stress_text views.
 */
package app.verification;

import logging.Logger2;
import res.IdRes;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationHealthActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class HealthTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final VerificationHealthActivity activity;
    public final int day;
    public final int month;
    public final byte target;
    public final int type;
    public final int year;

    public HealthTimePickerListener(VerificationHealthActivity activity, int year, int month, int day, int type, byte target) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TextView textView;
        VerificationHealthActivity activity = this.activity;
        Calendar calendarGmt = Calendar.getInstance();
        // DatePicker months are 0-based like Calendar's, so month passes through unchanged;
        // seconds are set to zero.
        calendarGmt.set(this.year, this.month, this.day, hourOfDay, minute, 0);
        // Setting the zone after set() makes getTime() read the fields as GMT wall-clock, so the
        // stored value is the picked time taken as GMT rather than as local time.
        calendarGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time = calendarGmt.getTime().getTime();
        int type = this.type;
        // Types other than 0 or 1 store no time.
        if (type == 0) {
            activity.startTime = time;
        } else if (type == 1) {
            activity.endTime = time;
        }
        Calendar calendarLocal = Calendar.getInstance();
        calendarLocal.set(this.year, this.month, this.day, hourOfDay, minute);
        // In an English locale, hour 14 and minute 7 print as "02:07 PM" after the date.
        String timeString = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(calendarLocal.getTime());
        byte target = this.target;
        // Other targets reuse whatever text views the activity already holds.
        if (target == 1) {
            if (type == 0) {
                activity.startDateText = (TextView) activity.findViewById(IdRes.start_date_hr_text);
            } else if (type == 1) {
                activity.endDateText = (TextView) activity.findViewById(IdRes.end_date_hr_text);
            }
        } else if (target == 9) {
            if (type == 0) {
                activity.startDateText = (TextView) activity.findViewById(IdRes.start_date_stress_text);
            } else if (type == 1) {
                activity.endDateText = (TextView) activity.findViewById(IdRes.end_date_stress_text);
            }
        }
        // Any type other than 0 uses the end-date view.
        if (type == 0) {
            textView = activity.startDateText;
        } else {
            textView = activity.endDateText;
        }
        textView.setText(timeString);
        // 5 is View.TEXT_ALIGNMENT_VIEW_START.
        textView.setTextAlignment(5);
        textView.setVisibility(View.VISIBLE);
        Logger2.log("Berry_VerificationHealthActivity", "Date picked " + timeString);
    }
}
