package res;

import app.R;

/**
 * The ids of the app's integers, one public static int per name, read from the R class that aapt
 * generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class IntegerRes {
    public static int cradle_battery_current = R.integer.cradle_battery_current;
    public static int cradle_battery_rated_capacity = R.integer.cradle_battery_rated_capacity;
    public static int cradle_battery_typical_capacity = R.integer.cradle_battery_typical_capacity;
    public static int earbuds_battery_rated_capacity = R.integer.earbuds_battery_rated_capacity;
    public static int earbuds_battery_typical_capacity = R.integer.earbuds_battery_typical_capacity;
}
