/*
 * Builds what controller widgets show and send: bitmaps for toggles, rounded backgrounds and white
 * icons, titles, descriptions and icons for each widget offset, and the intents their buttons
 * fire. Offsets 1, 2 and 3 select noise control, touch controls and spatial audio. Live state
 * comes from Application.coreService and WidgetController.getStateValue, and most methods fall
 * back to off or generic text and icons while the service is disconnected. Instances carry only
 * isNewSdk, which getLaunchIntent reads; every other helper is static. getProviderClass maps a
 * type number to a provider class, and logWidgetStatus records a widget's settings under status
 * keys.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.picker.widget.w_2;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB52X2;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProviderB54X2;

import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;
import app.widget5.WidgetController;
import app.widget5.WidgetConfig;
import app.widget5.WidgetUtil;
import dimens.WidgetDimens;
import checks.Preconditions;
import res.DrawableRes;
import res.StringRes;
import text.TextBuilder;
import ui.UiUtil;

import java.util.HashMap;

public abstract class WidgetHelper {
    /**
     * Decides in getLaunchIntent whether the BrimeRen route is tried; the no-argument constructor
     * derives it from the running API level.
     */
    public final boolean isNewSdk;

    public WidgetHelper(boolean isNewSdk) {
        this.isNewSdk = isNewSdk;
    }

    public WidgetHelper() {
        // True only above API level 35, so level 35 itself counts as the old SDK.
        isNewSdk = Build.VERSION.SDK_INT > 35;
    }

    /**
     * Position 0 gives a plain rounded rectangle; 1 puts the thumb in the centre, 2 at the start
     * and higher values at the end of a translucent track.
     */
    public static Bitmap createToggleBitmap(int position, float width, float height, float trackHeight,
            int thumbColor, int trackColor, int alphaPercent) {
        // extraWidth widens the bitmap beyond the thumb: by the full amount for the centred thumb
        // at position 1, and by half for positions 2 and above, where the thumb sits at one edge.
        float extraWidth = WidgetDimens.extraWidth;
        if (position == 0) {
            return createRoundRectBitmap(width, height, width / 2, thumbColor, alphaPercent);
        }
        // Sizes are in dp and converted to pixels, and Math.max keeps each side at least 1 pixel
        // because createBitmap rejects sizes of zero. Example: width 40 and extraWidth 20 give 60
        // dp at position 1 and 50 dp at position 3.
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, (int) UiUtil.dpToPx((position > 1 ? extraWidth / 2 : extraWidth) + width)),
                Math.max(1, (int) UiUtil.dpToPx(height)), Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        Paint trackPaint = new Paint();
        Paint.Style style = Paint.Style.FILL;
        trackPaint.setStyle(style);
        trackPaint.setColor(trackColor);
        // The fixed alpha of 38 out of 255 makes the track translucent whatever alpha trackColor
        // carries.
        trackPaint.setAlpha(38);
        // DST_OVER paints under existing pixels. The canvas is still empty here, so the track
        // draws normally, and the same mode later lets the thumb sit behind the cleared area.
        PorterDuff.Mode mode = PorterDuff.Mode.DST_OVER;
        trackPaint.setXfermode(new PorterDuffXfermode(mode));
        float two = 2;
        // At position 2 the track starts half a thumb diameter in, under the thumb's centre; at
        // every other position it starts at 0.
        float left = position > 1 && position <= 2 ? UiUtil.dpToPx(height) / 2 : 0.0F;
        // top and bottom centre a band trackHeight tall. Example: a 30 px bitmap and a 10 px track
        // give a band from 10 to 20.
        float top = (bitmap.getHeight() - UiUtil.dpToPx(trackHeight)) / two;
        // Above position 2 the track stops at the thumb centre near the right edge; at positions 1
        // and 2 it runs to the full width.
        float right = position > 1 && position > 2 ? bitmap.getWidth() - UiUtil.dpToPx(height) / two : bitmap.getWidth();
        float bottom = (UiUtil.dpToPx(trackHeight) + bitmap.getHeight()) / two;
        canvas.drawRect(left, top, right, bottom, trackPaint);
        Paint thumbPaint = new Paint();
        thumbPaint.setStyle(style);
        thumbPaint.setColor(thumbColor);
        // alphaPercent from 0 to 100 maps to 0 to 255 with integer division. Example: 50 gives
        // 12750 / 100 = 127.
        thumbPaint.setAlpha(alphaPercent * 255 / 100);
        thumbPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The thumb centre lies half a height from the right edge above position 2, half a height
        // from the left at position 2, and at mid-width at position 1. Its radius is half the
        // height, so the circle spans the bitmap height.
        float thumbX = position > 1
                ? position > 2 ? bitmap.getWidth() - UiUtil.dpToPx(height) / two : UiUtil.dpToPx(height) / two
                : bitmap.getWidth() / two;
        // Clear the track under the thumb, then draw the thumb behind what is left
        canvas.drawCircle(thumbX, bitmap.getHeight() / two, UiUtil.dpToPx(height) / two, thumbPaint);
        thumbPaint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawCircle(thumbX, bitmap.getHeight() / two, UiUtil.dpToPx(height) / two, thumbPaint);
        return bitmap;
    }

    /**
     * Fills a bitmap of width by height dp with an anti-aliased rounded rectangle. The corner
     * radius is in dp too, and createToggleBitmap passes half the width as the radius for position
     * 0.
     */
    public static Bitmap createRoundRectBitmap(float width, float height, float cornerRadius, int color, int alphaPercent) {
        Bitmap createBitmap = Bitmap.createBitmap(Math.max(1, (int) UiUtil.dpToPx(width)), Math.max(1, (int) UiUtil.dpToPx(height)), Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha((alphaPercent * 255) / 100);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), UiUtil.dpToPx(cornerRadius), UiUtil.dpToPx(cornerRadius), paint);
        return createBitmap;
    }

    /**
     * Returns the summary text for a widget offset. Offset 1 gives the noise control text, 2 touch
     * controls with on or off, 3 spatial audio with on or off, and any other offset an empty
     * string. All three texts are built on each call before the offset is checked.
     */
    public static String getDescription(Context context, int widgetOffset) {
        String string;
        Preconditions.checkNotNullParameter(context, "context");
        // While connected the label reflects the stored noise control mode; otherwise the generic
        // noise controls text stands in.
        if (Application.coreService.isConnected()) {
            WidgetController controller = WidgetController.INSTANCE;
            string = getNoiseControlLabel(context);
        } else {
            string = context.getString(StringRes.noise_controls);
            Preconditions.checkNotNullExpressionValue(string, "getString(...)");
        }
        String string2 = context.getString(StringRes.widget_touch_controls);
        Preconditions.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = context.getString(StringRes.advanced_spatial_audio);
        Preconditions.checkNotNullExpressionValue(string3, "getString(...)");
        // If the label equals the generic noise controls text, it is paired with the off text.
        // Otherwise the generic text comes first, followed by the mode label, or by off when
        // disconnected. Example: connected with mode 2 gives the noise controls text, then the
        // ambient sound text.
        String join = Preconditions.areEqual(string, context.getString(StringRes.noise_controls)) ? TextBuilder.join(string, ", ", context.getString(StringRes.va_off)) : TextBuilder.join(context.getString(StringRes.noise_controls), ", ", Application.coreService.isConnected() ? string : context.getString(StringRes.va_off));
        // Touch controls read as off unless the service is connected and the device reports them
        // on.
        int i = StringRes.va_off;
        if (Application.coreService.isConnected()) {
            WidgetController controller2 = WidgetController.INSTANCE;
            if (isVoiceAssistEnabled()) {
                i = StringRes.va_on;
            }
        }
        String join2 = TextBuilder.join(string2, ", ", context.getString(i));
        // Spatial audio reads as on only while connected. WidgetUtil.appendIxnoTro may extend
        // this text.
        String description = WidgetUtil.appendIxnoTro(context, string3 + ", " + context.getString((Application.coreService.isConnected() && WidgetUtil.isSpatialAudioOn()) ? StringRes.va_on : StringRes.va_off)).toString();
        return widgetOffset != 1 ? widgetOffset != 2 ? widgetOffset != 3 ? "" : description : join2 : join;
    }

    /**
     * Offsets 2 and 3 give the touch controls and spatial audio icons. Offset 1 and any other
     * value give the noise control icon for the current mode.
     */
    public static int getIconResource(int widgetOffset) {
        int iconResId;
        if (widgetOffset == 1) {
            iconResId = getNoiseControlIcon();
        } else if (widgetOffset == 2) {
            iconResId = DrawableRes.widget_ic_touch_controls;
        } else if (widgetOffset == 3) {
            iconResId = WidgetUtil.getIconResId();
        } else {
            WidgetController controller = WidgetController.INSTANCE;
            iconResId = getNoiseControlIcon();
        }
        return iconResId;
    }

    /**
     * Nothing counts as on while the service is disconnected. When connected, offset 2 follows
     * isVoiceAssistEnabled, offset 3 follows spatial audio, and every other offset, including 1,
     * returns true.
     */
    public static boolean isFeatureOn(Context context, int widgetOffset) {
        Preconditions.checkNotNullParameter(context, "context");
        if (!Application.coreService.isConnected()) {
            return false;
        }
        WidgetController controller = WidgetController.INSTANCE;
        WidgetController.getStateValue();
        switch (widgetOffset) {
            case 2:
                return isVoiceAssistEnabled();
            case 3:
                return WidgetUtil.isSpatialAudioOn();
            default:
                return true;
        }
    }

    /**
     * Offsets 2 and 3 give fixed titles, and offset 3 switches to the head tracking text when
     * getIxnoTroMode returns 2. Every other offset uses the current noise control label.
     */
    public static String getTitle(Context context, int widgetOffset) {
        Preconditions.checkNotNullParameter(context, "context");
        String title;
        if (widgetOffset == 2) {
            title = context.getString(StringRes.widget_touch_controls);
            Preconditions.checkNotNullExpressionValue(title, "getString(...)");
        } else if (widgetOffset == 3) {
            title = context.getString(WidgetUtil.getIxnoTroMode() == 2 ? StringRes.head_tracking : StringRes.advanced_spatial_audio);
            Preconditions.checkNotNull(title);
        } else {
            WidgetController controller = WidgetController.INSTANCE;
            title = getNoiseControlLabel(context);
        }
        return title;
    }

    /**
     * Builds the intent for a button press, aimed at providerClass and carrying the widget id.
     * While disconnected every action asks to start the launch activity. Otherwise actions 1 to 4
     * map to quick control options 1 to 4, and any other value, including 0, maps to option 0.
     */
    public Intent getActionIntent(Context context, int action, int widgetId, Class<?> providerClass) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(providerClass, "providerClass");
        if (!Application.coreService.isConnected()) {
            return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY", widgetId, providerClass, "");
        }
        switch (action) {
            case 1:
                return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1", widgetId, providerClass, "");
            case 2:
                return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2", widgetId, providerClass, "");
            case 3:
                return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3", widgetId, providerClass, "");
            case 4:
                return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_4", widgetId, providerClass, "");
            default:
                return createWidgetIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_0", widgetId, providerClass, "");
        }
    }

    /**
     * On the new SDK with BrimeRen supported, the result targets the system UI activity when
     * connected and is an empty Intent otherwise. In every other case it is a sublauncher intent
     * carrying the B5 provider component and the widget id.
     */
    public Intent getLaunchIntent(Context context, int widgetId) {
        Intent intent = new Intent();
        if (this.isNewSdk) {
            HashMap registry = BrimeRenRegistry.entries;
            if (BrimeRenManager.isBrimeRenSupported()) {
                if (Application.coreService.isConnected()) {
                    // makeMainActivity gives an intent with ACTION_MAIN and the launcher category
                    // for the named system UI component.
                    intent = Intent.makeMainActivity(new ComponentName("com.android.systemui",
                            "com.android.systemui.audio.brimeren.activity.BrimeRenActivity"));
                    Preconditions.checkNotNullExpressionValue(intent, "makeMainActivity(...)");
                }
                return intent;
            }
        }
        intent = new Intent("com.samsung.android.app.aodservice.sublauncher.LAUNCH_WIDGET");
        intent.setPackage("com.android.systemui");
        Uri.Builder builder = new Uri.Builder().scheme("sublauncher")
                .authority("com.samsung.android.app.aodservice.sublauncher");
        Preconditions.checkNotNull(context);
        WidgetController controller = WidgetController.INSTANCE;
        // The URI carries the flattened component name and the widget id as query parameters,
        // which appendQueryParameter encodes.
        intent.setData(builder.appendQueryParameter("COMPONENT_NAME",
                new ComponentName(context, CoverWidgetMasterProviderB5.class).flattenToString())
                .appendQueryParameter("WIDGET_ID", String.valueOf(widgetId)).build());
        return intent;
    }

    /**
     * Builds an explicit intent for providerClass, limited to this app's package. The widget id
     * goes in widId and extraStringData1 in string_data_1; every caller in this class passes an
     * empty string for it.
     */
    public static Intent createWidgetIntent(Context context, String action, int widgetId, Class<?> providerClass, String extraStringData1) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(providerClass, "providerClass");
        Preconditions.checkNotNullParameter(extraStringData1, "extraStringData1");
        Intent intent = new Intent(context, providerClass);
        intent.setAction(action);
        intent.putExtra("widId", widgetId);
        intent.putExtra("string_data_1", extraStringData1);
        intent.setPackage(Application.instance.getPackageName());
        return intent;
    }

    /**
     * Maps the stored mode to an icon: 1 gives the anc_on icon, 2 ambient sound and 3 adaptive.
     * Mode 0, any other value and a disconnected service all give the anc_off icon.
     */
    public static int getNoiseControlIcon() {
        if (!Application.coreService.isConnected()) {
            return DrawableRes.ic_buds3_anc_off;
        }
        WidgetController controller = WidgetController.INSTANCE;
        int storedSetting = WidgetController.getStateValue();
        return storedSetting != 0 ? storedSetting != 1 ? storedSetting != 2 ? storedSetting != 3 ? DrawableRes.ic_buds3_anc_off : DrawableRes.ic_buds3_adaptive : DrawableRes.ic_buds3_ambient_sound : DrawableRes.ic_buds3_anc_on : DrawableRes.ic_buds3_anc_off;
    }

    /**
     * Uses the same mode mapping as getNoiseControlIcon, but returns text: 1 gives noise
     * reduction, 2 ambient sound and 3 adaptive. Mode 0 and unknown modes give the off text when
     * connected and the generic noise controls text when not. Unlike the icon, modes 1 to 3 are
     * reported even while disconnected.
     */
    public static String getNoiseControlLabel(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        WidgetController controller = WidgetController.INSTANCE;
        int readStoredSetting = WidgetController.getStateValue();
        return readStoredSetting != 0 ? readStoredSetting != 1 ? readStoredSetting != 2 ? readStoredSetting != 3 ? context.getString(Application.coreService.isConnected() ? StringRes.widget_noise_controls_off : StringRes.noise_controls) : context.getString(StringRes.adaptive) : context.getString(StringRes.settings_ambient_sound) : context.getString(StringRes.settings_noise_reduction_title) : context.getString(Application.coreService.isConnected() ? StringRes.widget_noise_controls_off : StringRes.noise_controls);
    }

    /**
     * Reads the touch controls flag straight from the service's device info with no connection
     * check; the callers in this class test isConnected first.
     */
    public static boolean isVoiceAssistEnabled() {
        return Application.coreService.deviceInfo.touchControlsOn;
    }

    /**
     * Types 1 to 4 each pick one of the CoverWidgetMasterProvider classes; 0 and any other value
     * give WidgetBudsControllerProvider.
     */
    public static Class getProviderClass(int type) {
        Class providerClass = WidgetBudsControllerProvider.class;
        if (type == 1) {
            providerClass = CoverWidgetMasterProvider.class;
        } else if (type == 2) {
            providerClass = CoverWidgetMasterProviderB5.class;
        } else if (type == 3) {
            providerClass = CoverWidgetMasterProviderB54X2.class;
        } else if (type == 4) {
            providerClass = CoverWidgetMasterProviderB52X2.class;
        }
        return providerClass;
    }

    public static boolean isLightTheme(Context context, WidgetConfig widgetInfo) {
        WidgetController controller = WidgetController.INSTANCE;
        Preconditions.checkNotNullParameter(context, "context");
        if (widgetInfo == null) {
            return false;
        }
        // Example: with backgroundOn true and themeMatchPhone false, color 10 gives a light theme
        // and color 3 a dark one.
        int selectOption = widgetInfo.color;
        boolean themeMatchPhone = widgetInfo.themeMatchPhone;
        // With no info the theme is dark. Without a background it follows the wallpaper. With one,
        // the widget follows the phone's night mode when themeMatchPhone is set, and otherwise is
        // light only for selectOption 10.
        return !widgetInfo.backgroundOn ? app.widget5.WidgetHelper.isLightWallpaper : themeMatchPhone ? !isNightMode(context) : selectOption == 10;
    }

    public static boolean isNightMode(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        // 0x30 masks the night bits of uiMode, and 32 (0x20) means night mode is on, so undefined
        // and off both count as day.
        return (context.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    /**
     * Compares by equality with getProviderClass, so an unknown type matches
     * WidgetBudsControllerProvider.
     */
    public static boolean isProviderOf(int type, Class widgetProviderClass) {
        Preconditions.checkNotNullParameter(widgetProviderClass, "widgetProviderClass");
        return Preconditions.areEqual(getProviderClass(type), widgetProviderClass);
    }

    /**
     * On API 26 and above, asks for a WidgetBudsControllerProvider widget to be pinned, but only
     * when the manager reports that pinning is supported. A failure of that check is printed and
     * treated as unsupported. The manager, component and bundle are handed to w_2.q.
     */
    public static final void requestPinWidget(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean z = false;
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    z = AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (z) {
                w_2.q(AppWidgetManager.getInstance(Application.instance), new ComponentName(Application.instance, WidgetBudsControllerProvider.class), bundle);
            }
        }
    }

    /**
     * Records one setting of widgetInfo through c_2, chosen by type. Type 1 records the widget
     * size under status0070, 2 the background shape plus one under status0071, 3 the theme under
     * status0072, 4 the transparency band under status0073, and 5 the background flag as 1 or 0
     * under status0074. Other types record nothing.
     */
    public static void logWidgetStatus(int type, WidgetConfig widgetInfo) {
        WidgetController controller = WidgetController.INSTANCE;
        Preconditions.checkNotNullParameter(widgetInfo, "widgetInfo");
        // value starts as c, which stays for size ordinal 26, for a colour other than 10 without
        // phone matching, and for alpha of 100 or more.
        String value = "c";
        if (type == 1) {
            String key = Preconditions.areEqual(WidgetBudsControllerProvider.class, WidgetBudsControllerProvider.class) ? "status0070" : "status0090";
            if (Preconditions.areEqual(WidgetBudsControllerProvider.class, WidgetBudsControllerProvider.class)) {
                // Ordinals 24, 25, 27 and 28 give f, e, d and b; any ordinal other than these and
                // 26 gives a.
                switch (widgetInfo.widgetSize.ordinal()) {
                    case 24:
                        value = "f";
                        break;
                    case 25:
                        value = "e";
                        break;
                    case 26:
                        break;
                    case 27:
                        value = "d";
                        break;
                    case 28:
                        value = "b";
                        break;
                    default:
                        value = "a";
                        break;
                }
            } else {
                switch (widgetInfo.widgetSize.ordinal()) {
                    case 27:
                        value = "d";
                        break;
                    case 28:
                        break;
                    case 29:
                        value = "b";
                        break;
                    default:
                        value = "a";
                        break;
                }
            }
            c_2.W(key, value);
        } else if (type == 2) {
            c_2.U(widgetInfo.bgShape + 1, "status0071");
        } else if (type == 3) {
            if (widgetInfo.themeMatchPhone) {
                value = "a";
            } else if (widgetInfo.color == 10) {
                value = "b";
            }
            c_2.W("status0072", value);
        } else if (type == 4) {
            // Example: alpha 50 gives a, 75 gives b and 100 gives c.
            if (widgetInfo.alpha <= 50) {
                value = "a";
            } else if (widgetInfo.alpha < 100) {
                value = "b";
            }
            c_2.W("status0073", value);
        } else if (type == 5) {
            c_2.U(widgetInfo.backgroundOn ? 1 : 0, "status0074");
        }
    }

    /** Draws the drawable and turns every visible pixel white, scaling its alpha. */
    public static Bitmap loadTintedIcon(Context context, int drawableResId, float alpha) {
        WidgetController controller = WidgetController.INSTANCE;
        Preconditions.checkNotNullParameter(context, "context");
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // This transparent 1x1 bitmap is the result when the drawable is missing, or when loading
        // or sizing it throws.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, config);
        Preconditions.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Drawable drawable;
        Bitmap source;
        try {
            drawable = context.getDrawable(drawableResId);
            if (drawable == null) {
                return bitmap;
            }
            // Drawables without an intrinsic size report -1, so Math.max keeps the bitmap at least
            // 1x1.
            source = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), config);
            Preconditions.checkNotNullExpressionValue(source, "createBitmap(...)");
        } catch (Exception e) {
            return bitmap;
        }
        try {
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, source.getWidth(), source.getHeight());
            drawable.draw(canvas);
            Bitmap.Config sourceConfig = source.getConfig();
            // The copy is made mutable so that setPixel can change it. A null config or a null
            // copy skips tinting and returns the plain drawing.
            Bitmap tinted = sourceConfig != null ? source.copy(sourceConfig, true) : null;
            if (tinted != null) {
                int width = tinted.getWidth();
                // Walks every pixel with getPixel and setPixel, so the cost grows with the icon's
                // area.
                for (int x = 0; x < width; x++) {
                    int height = tinted.getHeight();
                    for (int y = 0; y < height; y++) {
                        int pixel = tinted.getPixel(x, y);
                        // Pixels equal to 0 are left alone. Every other pixel keeps its alpha
                        // times the alpha argument, rounded. Example: pixel alpha 200 and a factor
                        // of 0.5 give 100.
                        if (pixel != 0) {
                            // 0xFFFFFF is white
                            tinted.setPixel(x, y, Color.argb(Math.round(Color.alpha(pixel) * alpha),
                                    Color.red(0xFFFFFF), Color.green(0xFFFFFF), Color.blue(0xFFFFFF)));
                        }
                    }
                }
                return tinted;
            }
        } catch (Exception e) {
            // fall back to the untinted drawing
        }
        return source;
    }
}
