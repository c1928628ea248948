/*
 * Looks up public members by class name and uses them, logging each failure with the class, member
 * and exception before returning null, so callers test for null instead of catching.
 */
package reflection;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective access to platform members that may be missing. Every failure gives null. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    private static final String TAG = "Berry_ReflectUtils";

    public static Method getMethod(String className, String name) {
        return findMethod(className, name);
    }

    public static Method findMethod(String className, String name) {
        try {
            // getMethod with no parameter types finds only a public method taking no arguments,
            // inherited ones included.
            return Class.forName(className).getMethod(name);
        } catch (Throwable t) {
            Log.w(TAG, "findMethod : " + className + "." + name + " : " + t);
            return null;
        }
    }

    public static Field getField(String className, String name) {
        try {
            return Class.forName(className).getField(name);
        } catch (Throwable t) {
            Log.w(TAG, "getField : " + className + "." + name + " : " + t);
            return null;
        }
    }

    /** Calls method on target (null or a class name for a static method). */
    public static Object invoke(Object target, Method method) {
        try {
            // A String target stands for the class, so the call passes null as a static method
            // needs; an instance method of String cannot be reached this way.
            return method.invoke(target instanceof String ? null : target);
        } catch (Throwable t) {
            Log.w(TAG, "invoke : " + method + " : " + t);
            return null;
        }
    }

    public static Object getFieldValue(Object target, Field field) {
        try {
            return field.get(target);
        } catch (Throwable t) {
            Log.w(TAG, "getFieldValue : " + field + " : " + t);
            return null;
        }
    }
}
