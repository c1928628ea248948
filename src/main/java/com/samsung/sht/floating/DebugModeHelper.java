package com.samsung.sht.floating;

import android.content.Context;

import com.samsung.sht.log.ShtLog;

import java.io.File;

/**
 * Helper class for debug mode features
 */
public class DebugModeHelper {
    /**
     * Path separator between the external files directory and the debug file
     */
    private static final String externalAppFolder = "/";

    /**
     * Return result of compass debug mode
     *
     * @param context Context.
     * @return true if the compass debug file exists
     */
    public static boolean checkDebugMode(Context context) {
        // The mode is on whenever this file exists in the app's external files directory. Its
        // content is never read.
        return checkIfFileExists(context, "debug.txt", "Compass");
    }

    /**
     * Return result of manual gyrocal debug mode
     *
     * @param context Context.
     * @return true if the manual gyrocal debug file exists
     */
    public static boolean checkManualGyroCalDebugMode(Context context) {
        return checkIfFileExists(context, "gyrocal.txt", "ManualGyroCal");
    }

    /**
     * In order to enable debug mode it is necessary to copy debug file to appropriate folder
     *
     * @param context     Context.
     * @param path        Path.
     * @param featureName Feature name.
     * @return File debug status.
     */
    public static boolean checkIfFileExists(Context context, String path, String featureName) {
        File file;
        try {
            // getExternalFilesDir can return null when shared storage is unavailable. The
            // resulting exception is caught below.
            file = new File(context.getExternalFilesDir(null).getAbsolutePath() + externalAppFolder + path);
            if (file.exists()) {
                ShtLog.i("Debug mode is enabled:" + featureName);
            }
            return file.exists();
        } catch (Exception ex) {
            ShtLog.e("Exception occurs while debug mode determination- cannot access to storage:" +
                    ex.getMessage());
        }
        return false;
    }

}
