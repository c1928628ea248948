/*
 * Shows the battery information screen. onCreate inflates the layout, passes the toolbar to S,
 * titles the action bar, and reads typical and rated capacities plus the case current from
 * resources. It formats those values into five text views, and navigating up closes the screen.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import res.IdRes;
import res.IntegerRes;
import res.LayoutRes;
import res.StringRes;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class BatteryInformationActivity extends ConnectionActivity {
    /**
     * Points at this activity once onCreate has run, and is null before then.
     */
    public BatteryInformationActivity activity;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        setContentView(LayoutRes.activity_battery_information);

        S((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setTitle(activity.getString(StringRes.about_earbuds_battery_information));

        TextView ratedEarbuds = findViewById(IdRes.earbuds_battery_rated);
        TextView capacityEarbuds = findViewById(IdRes.earbuds_battery_capacity);
        TextView ratedCase = findViewById(IdRes.charging_case_rated);
        TextView capacityCase = findViewById(IdRes.charging_case_capacity);
        TextView textRatedCapacityDescription = findViewById(IdRes.text_rated_capacity_description);

        int capacityEarbuddsInfo = getResources().getInteger(IntegerRes.earbuds_battery_typical_capacity);
        int capacityCaseInfo = getResources().getInteger(IntegerRes.cradle_battery_typical_capacity);
        int ratedCapacityRight = getResources().getInteger(IntegerRes.earbuds_battery_rated_capacity);
        // Despite the Right/Left names, the "Right" value comes from the earbuds rated resource
        // and the "Left" value from the cradle rated resource.
        int ratedCapacityLeft = getResources().getInteger(IntegerRes.cradle_battery_rated_capacity);
        TypedValue outValue = new TypedValue();
        // The current is read through a TypedValue with references resolved, so the resource can
        // hold a fraction, which getInteger cannot return.
        getResources().getValue(IntegerRes.cradle_battery_current, outValue, true);
        float current = outValue.getFloat();
        // The earbuds line uses the fixed arguments 5 and 0.2, while the case line below uses 5
        // with the resource current.
        ratedEarbuds.setText(getString(StringRes.battery_rated, 5, .2f));
        capacityEarbuds.setText(getString(StringRes.battery_typical_capacity, capacityEarbuddsInfo));
        ratedCase.setText(getString(StringRes.battery_rated, 5, current));
        capacityCase.setText(getString(StringRes.battery_typical_capacity, capacityCaseInfo));

        // The earbuds rated capacity fills the first format argument and the cradle rated capacity
        // fills the second.
        textRatedCapacityDescription.setText(getString(StringRes.rated_capacity_desc, ratedCapacityRight, ratedCapacityLeft));
    }
}
