package app.filelog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * Helpers for optional platform parts: reflection on classes that only some devices carry, the
 * debug switch files, and the voice assistant's provisioning state.
 */
public final class FileLogUtil {
    private static final String TAG = "Berry_FileLogUtil";

    private FileLogUtil() {
    }

    /** The public method of the named class, or null when the class or method is missing. */
    public static Method findStaticMethod(String className, String methodName) {
        try {
            return Class.forName(className).getMethod(methodName);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "findStaticMethod() : " + className + "." + methodName + " : " + e);
            return null;
        }
    }

    /** The method's result, or null when the call fails. */
    public static Object invoke(Object receiver, Method method, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "invoke() : " + method.getName() + " : " + e);
            return null;
        }
    }

    /**
     * True when the app's files folder holds fileName with a line equal to key. Developers drop
     * such a file there to switch on a debug view.
     */
    public static boolean hasDebugFile(Context context, String fileName, String key) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().equals(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "hasDebugFile() : " + e);
        }
        return false;
    }

    /**
     * Whether the voice assistant finished its first-run setup, as its settings provider reports
     * ("true" in the first column). A missing provider or an empty answer gives false.
     */
    public static boolean isUpdatePending() {
        try (Cursor cursor = Application.instance.getContentResolver().query(
                Uri.parse("content://com.samsung.android.welnetix.agent.common.settings/welnetix_provision_completed"),
                null, null, null, null)) {
            return cursor != null && cursor.moveToNext() && "true".equalsIgnoreCase(cursor.getString(0));
        } catch (Exception e) {
            Log.w(TAG, "isUpdatePending() : " + e);
            return false;
        }
    }

    /** The pointer went down in this change: pressed now, not before, and not yet consumed. */
    public static boolean changedToDown(input.PointerChange change) {
        return !change.isConsumed() && !change.previousPressed && change.pressed;
    }

    /**
     * The ARGB colour of a widget tint: a colour source's colour, or the ARGB int itself (added by
     * C2 for the widget image code).
     */
    public static int resolveColor(Object tint, composer.GroupComposer composer) {
        return tint instanceof colors.ColorSource ? ((colors.ColorSource) tint).argb() : (Integer) tint;
    }

    /**
     * The id a job's foreground service knows it by: the work spec's id, the same id its
     * foreground info is kept under.
     */
    public static String describeWorkSpec(app.jobs.WorkSpec workSpec) {
        return workSpec.id;
    }
}
