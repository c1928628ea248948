/*
 * Derives widget colors: a style built from a widget's config and the phone theme, ARGB packing of
 * channel values, and an average HSV over pixels sampled inside given bitmap areas. It also posts
 * a widget task to the calling thread.
 */
package app.widget5;

import checks.Preconditions;
import app.color.ArgbColor;

import app.style.WidgetStyle;

import app.palette.StyleFactory;

import app.theme.ThemeWrapper;

import applog.AppLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;

import app.widget3.WidgetDelayedTask;

import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;

public final class WidgetHelper {

    public static final WidgetHelper INSTANCE = new WidgetHelper();

    /**
     * createWidgetStyle reads this only when a widget's background is off, to choose between dark
     * and light text.
     */
    public static boolean isLightWallpaper;

    /**
     * Shifts the four channels into one ARGB int before converting it; argb(51, 0, 0, 0) packs to
     * 0x33000000. No channel is masked, so each must stay within 0–255.
     */
    public static long argb(int alpha, int red, int green, int blue) {
        return ArgbColor.fromInt(alpha << 24 | red << 16 | green << 8 | blue);
    }

    // Averages the HSV values of pixels sampled inside the given areas.
    public static float[] getAverageHsv(Bitmap bitmap, Rect[] rects) {
        float[] hsv = new float[3];
        float[] average = new float[3];
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Sample step is one hundredth of the shorter side.
            int step = (int) ((width > height ? (float) height : width) / 100.0f);
            // Sides under 100 pixels give 0, so the step is forced to 1. A 1080 by 2340 bitmap
            // gives 10.8, which is truncated to 10.
            if (step <= 0) {
                step = 1;
            }
            int length = rects.length;
            float hueSum = 0.0f;
            float saturationSum = 0.0f;
            float valueSum = 0.0f;
            int count = 0;
            for (int index = 0; index < length; index++) {
                Rect rect = rects[index];
                int x = rect.left;
                int right = rect.right;
                int top = rect.top;
                int bottom = rect.bottom;
                // Each rect is sampled on the step grid from its top-left corner, with right and
                // bottom excluded. Samples from all rects are pooled into one average.
                for (; x < right; x += step) {
                    for (int y = top; y < bottom; y += step) {
                        // A rect reaching outside the bitmap makes getPixel throw, and the catch
                        // turns that into a null result.
                        Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                        hueSum += hsv[0];
                        saturationSum += hsv[1];
                        valueSum += hsv[2];
                        count++;
                    }
                }
            }
            // With no sample points, for example only empty rects, each division is 0/0 and every
            // average is NaN.
            float samples = count;
            average[0] = hueSum / samples;
            average[1] = saturationSum / samples;
            average[2] = valueSum / samples;
            return average;
        } catch (Exception e) {
            AppLog.logException(e, "Exception = ", "Berry_WallpaperColorManager");
            return null;
        }
    }

    public static WidgetStyle createWidgetStyle(Context context, WidgetConfig widgetConfig, Class<?> widgetProviderClass, int defaultsMask) {
        // Bit 8 of defaultsMask replaces the given class with WidgetBudsControllerProvider.
        Class<?> providerClass = (defaultsMask & 8) != 0 ? WidgetBudsControllerProvider.class : widgetProviderClass;
        Preconditions.requireParam(context, "context");
        Preconditions.requireParam(providerClass, "widgetProviderClass");
        // A null config means 100 percent alpha, color 0, theme matching on and background on.
        int alpha = widgetConfig != null ? widgetConfig.alpha : 100;
        int color = widgetConfig != null ? widgetConfig.color : 0;
        boolean themeMatchPhone = widgetConfig != null ? widgetConfig.themeMatchPhone : true;
        boolean backgroundOn = widgetConfig != null ? widgetConfig.backgroundOn : true;
        boolean lightBackground;
        if (themeMatchPhone) {
            lightBackground = !app.widget2.WidgetHelper.isNightMode(context);
        } else {
            lightBackground = color == 10;
        }
        boolean darkText;
        // With the background on, darkText always equals lightBackground, so text is dark exactly
        // when the background is light.
        if (!backgroundOn) {
            darkText = isLightWallpaper;
        } else if (themeMatchPhone) {
            darkText = !app.widget2.WidgetHelper.isNightMode(context);
        } else {
            darkText = color == 10;
        }
        // Converts percent to 0–255: 100 gives 255, and 50 gives round(127.5) = 128. A background
        // that is off forces 0 below.
        int backgroundAlpha = Math.round(alpha / 100.0f * 255);
        long white = 4294967295L;
        long textColor = ArgbColor.fromLong(darkText ? 4278190080L : 4294967295L);
        if (!backgroundOn) {
            backgroundAlpha = 0;
        }
        long backgroundColor = lightBackground ? argb(backgroundAlpha, 252, 252, 255) : argb(backgroundAlpha, 1, 1, 2);
        long accentColor = ArgbColor.fromLong(4278246778L);
        // All three outline colors use alpha 51; the light tone is used whenever the background is
        // off.
        long outlineColor = !backgroundOn ? argb(51, 252, 252, 255) : lightBackground ? argb(51, 0, 0, 0) : argb(51, 255, 255, 255);
        long transparent = argb(0, 0, 0, 0);
        return ThemeWrapper.wrap(StyleFactory.create(accentColor, textColor, outlineColor, 0L, 0L, 0L, backgroundColor, ArgbColor.fromLong(darkText ? 4278190080L : white), transparent, 0L, 0L, 0L, 0L, 536813560));
    }

    public synchronized void postWidgetUpdate(Context context) {
        Preconditions.requireParam(context, "context");
        // The no-argument Handler binds to the calling thread's Looper, so the caller's thread
        // must have one, such as the main thread.
        new Handler().post(new WidgetDelayedTask(context, 3));
    }
}
