/*
 * Static helpers for views and dialogs. Several walk a view tree recursively, visiting a
 * ViewGroup's children in index order; others size a dialog view by screen width and orientation,
 * apply a blur background, fade an ImageView or show alerts through AlertDialogBuilder. Three
 * methods near the end only forward to dpToPx, formatTimestamp and collectText.
 */
package ui

import app.res.ColorRes
import app.res.DimenIds
import res.StringRes
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.SemBlurInfo
import android.view.semSetBlurInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.intent.DeviceUtils
import app.ui.DialogClickListener
import com.samsung.accessory.hearablemgr.Application
import alert.AlertParams
import androidx.appcompat.app.AppCompatActivity
import dialog.AlertDialogBuilder
import feature.FloatingFeature
import java.text.SimpleDateFormat
import java.util.Locale

public object UiUtil {


    // Visits every descendant view without changing anything; a missing view (null) has none.
    @JvmStatic
    fun traverseViews(view: View?) {

        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            for (i in 0..<childCount)
                traverseViews ( view.getChildAt(i))
        }
    }

    /**
     * Uses the default locale for both cases, e.g. "hELLO" gives "Hello"; null and empty input
     * come back unchanged.
     */
    @JvmStatic
    fun capitalize(s: String?): String? {
        if (s == null || s.isEmpty())
            return s
        return s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1).lowercase(Locale.getDefault())
    }

    /**
     * Depth first in index order: each TextView adds its text and a newline, so labels "A" then
     * "B" yield A and B, each followed by a newline.
     */
    @JvmStatic
    fun collectText(view: View): StringBuilder {

        val result = StringBuilder()

        if (view is TextView) {
            result.append(view.text).append("\n")
        }

        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            var i = 0
            while (i < childCount) {
                result.append(collectText(view.getChildAt(i)))
                i++
            }
        }

        return result
    }

    /**
     * The raw millisecond value, then the same instant formatted with SimpleDateFormat's default
     * pattern and locale.
     */
    @JvmStatic
    fun formatTimestamp(time: Long): String {
        return "" + time + " (" + SimpleDateFormat().format(time) + ")"
    }

    @JvmStatic
    fun animateAlpha(view: ImageView, alpha: Float) {
        // The tag keeps the last target alpha so the same animation is not started again.
        if (view.getTag(-740835201) != null && (view.getTag(-740835201) as Float) == alpha)
            return
        // The tag is stored before the animation starts, so a repeated call during the fade is
        // also ignored.
        view.setTag(-740835201, alpha)
        view.animate()
            .setDuration(300L)
            .alpha(alpha)
            .start()
    }

    /**
     * Does nothing on SDK 34 or lower or when the feature flag reads FALSE in any case; otherwise
     * the blur uses the dialog corner radius, the blur background color and color curve preset 130
     * in night mode, 115 otherwise.
     */
    @JvmStatic
    public fun applyBlurBackground(context: Context, view: View) {
        if (Build.VERSION.SDK_INT <= 34)
            return
        val property: String? =
            FloatingFeature.get(
                "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG",
                "FALSE"
            )
        // 0x30 is UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES.
        val isNightMode = (context.resources.configuration.uiMode and 0x30) == 32
        if ("FALSE".equals(property, ignoreCase = true))
            return
        val cornerRadius: Int = context.resources.getDimensionPixelSize(DimenIds.dialog_background_corner_radius)
        val blurInfo: SemBlurInfo =
            SemBlurInfo.Builder(0).setColorCurvePreset(if (isNightMode) 130 else 115)
                .setBackgroundCornerRadius(cornerRadius)
                .setBackgroundColor(
                    context.resources.getColor(
                        ColorRes
                            .sesl_dialog_blur_background_color
                    )
                )
                .build()
        view.semSetBlurInfo(blurInfo)
    }

    /**
     * A SwitchCompat stays enabled; it only stops taking clicks and is dimmed to 40% alpha. Other
     * non-null views get isEnabled, and the recursion applies the state to the whole subtree.
     */
    @JvmStatic
    public fun setEnabledRecursive(view: View?, enabled: Boolean) {
        if (view is SwitchCompat) {
            val switchCompat: SwitchCompat = view
            switchCompat.setClickable(enabled)
            if (!enabled) {
                switchCompat.alpha = 0.4f
            } else {
                switchCompat.alpha = 1.0f
            }
        } else if (view != null) {
            view.isEnabled = enabled
        }

        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            for (i in 0..<childCount)
                setEnabledRecursive(view.getChildAt(i), enabled)
        }
    }

    // 840dp on wide landscape screens, 86% of the screen width in landscape or on wide screens, else match parent.
    @JvmStatic
    public fun updateDialogWidth(activity: Activity, view: View) {
        val screenWidthDp = activity.resources.configuration.screenWidthDp
        val isLandscape = activity.resources.configuration.orientation == 2
        val isWideScreen = screenWidthDp >= 960
        // Reduces to isLandscape or isWideScreen. Example: portrait at 1000dp gives 86% of 1000dp,
        // 860dp in pixels; landscape at 960dp or more gives 840dp; portrait below 960dp gives -1,
        // MATCH_PARENT.
        val useScaledWidth: Boolean = (!isLandscape && isWideScreen) || isLandscape
        val layoutParams = view.layoutParams
        layoutParams.width = if ((isWideScreen && isLandscape)) TypedValue.applyDimension(
            1,
            840.0f,
            activity.resources.displayMetrics
        ).toInt() else if (useScaledWidth) (TypedValue.applyDimension(
            1,
            screenWidthDp.toFloat(),
            activity.resources.displayMetrics
        ).toInt() * 0.86).toInt() else -1
    }

    /**
     * Sets View.GONE on the first direct TextView child only; nothing happens when there is none.
     */
    @JvmStatic
    public fun hideToolbarTitle(toolbar: Toolbar) {
        val childCount = toolbar.childCount
        for (i in 0..<childCount) {
            val childAt = toolbar.getChildAt(i)
            if (childAt is TextView) {
                childAt.visibility = 8
                return
            }
        }
    }


    @JvmStatic
    public fun setViewWidth(view: ViewGroup, width: Int) {
        view.getLayoutParams().width = width
        // Setting the params back makes the view request a new layout.
        view.setLayoutParams(view.getLayoutParams())
    }

    @JvmStatic
    public fun showNoNetworkDialog(activity: AppCompatActivity) {


        val builder: AlertDialogBuilder = AlertDialogBuilder(activity)

        val title: String? = activity.getString(StringRes.no_network_connect)
        val params: AlertParams = builder.params as AlertParams
        params.title = title
        // The China-specific description is chosen when DeviceUtils.isChina() is true.
        val description: String = activity.getString(if (DeviceUtils.isChina()) StringRes.no_network_connect_description_chn else StringRes.no_network_connect_description)
        params.message = description
        builder.setPositiveButton(activity.getString(StringRes.ok), DialogClickListener(4))
        builder.show()
    }

    /**
     * Only ActivityNotFoundException is caught and turned into an alert; any other exception
     * propagates to the caller.
     */
    @JvmStatic
    public fun startWebBrowser(activity: Activity, url: String) {
        Log.e("Berry_UiUtil", "startWebBrowser() : " + url)
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.e("Berry_UiUtil", "startWebBrowser() : ActivityNotFoundException")
            val builder: AlertDialogBuilder = AlertDialogBuilder(activity)
            builder.setMessage(StringRes.unable_to_start_browser)
            builder.setPositiveButton(activity.getString(StringRes.ok), DialogClickListener(3))
            builder.show()
        }
    }

    /**
     * Uses the application's display metrics, so no activity is needed; e.g. 10dp at density 2.0
     * gives 20.0.
     */
    @JvmStatic
    public fun dpToPx(dp : Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Application.instance.resources.displayMetrics
        )
    }

    @JvmStatic
    fun DP_TO_PX(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun millisToString(time: Long): String = formatTimestamp(time)

    @JvmStatic
    fun getAllTextWithChildView(view: View): String = collectText(view).toString()

    /**
     * Checks only the view's own visibility, so a view inside a hidden parent still counts as
     * visible.
     */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
}
