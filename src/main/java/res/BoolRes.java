package res;

import app.R;

/**
 * The ids of the app's booleans, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class BoolRes {
    public static int workmanager_test_configuration = R.bool.workmanager_test_configuration;
}
