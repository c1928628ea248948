/*
 * Shows a home-screen card that suggests adding the buds controller widget, and decides whether
 * that card should appear. needToShow2 checks the device, the launcher's pin support, the launch
 * intent, a stored preference and the widgets already placed. createHolder inflates the card view,
 * and bind keeps its holder so that updateViews can set the texts and make this card the click
 * listener of both buttons. A cancel click writes the same preference that needToShow2 reads, so
 * the card stays hidden afterwards.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bootstrap.AppBootstrap
import app.ui.card.Card
import app.ui.card.CardHolder
import app.ui.card.HomeCallback
import app.ui.card.RecommendWidgetHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider
import com.samsung.accessory.hearablemgr.core.bigdata.SA
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import logging.DebugLog
import app.config.defaults.Defaults
import diag.LogHelper
import kotlinx.coroutines.c0_2
import logging.LogFormat
import com.samsung.accessory.hearablemgr.common.preference.Preferences
import res.IdRes
import res.LayoutRes
import res.StringRes
import app.berry.TouchExpander
import app.accessibility.BerryUtil

/*
  Show information for install widget at HomeActivity.

  just simple card, bind information and click handler are listed in this class.
*/
open class CardRecommendWidget(val activity: Activity) : Card(), View.OnClickListener {

    /**
     * Set only by bind, so updateViews does nothing while this is still null.
     */
    var holder: RecommendWidgetHolder? = null

    override fun createHolder(view: RecyclerView): CardHolder {
        // Passing false leaves attaching the item view to the RecyclerView.
        return RecommendWidgetHolder(LayoutInflater.from(view.context).inflate(LayoutRes.layout_inline_cue, view, false))
    }

    override fun bind(holder: CardHolder) {
        // Throws ClassCastException for any holder that is not a RecommendWidgetHolder, such as
        // one not made by createHolder.
        this@CardRecommendWidget.holder = holder as RecommendWidgetHolder
        updateViews()
    }

    public override fun updateViews() {
        holder?.let {
            it.descriptionText.setText(StringRes.recommend_to_install_widget_desc)
            // Copies the text just set, so accessibility reads the whole container as the
            // description.
            it.descriptionContainer.setContentDescription(it.descriptionText.text)
            it.actionButton.setText(StringRes.add_now)
            it.cancelButton.setOnClickListener(this)
            // Enlarge the touch area of the button through its parent
            try {
                // The cast throws if the parent is not a View; the catch only logs it, and the
                // button keeps its normal touch area.
                val parent = it.cancelButton.parent as View
                parent.post(TouchExpander(it.cancelButton, null, null, null, null, parent))
            } catch (e: Throwable) {
                e.printStackTrace()
                LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
            }
            // Set outside the try, so the button stays clickable even when touch expansion fails.
            it.actionButton.setOnClickListener(this)
            try {
                val parent = it.actionButton.parent as View
                parent.post(TouchExpander(it.actionButton, null, null, null, null, parent))
            } catch (e: Throwable) {
                e.printStackTrace()
                LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
            }
        }
    }

    override fun onClick(v: View) {
        // Both buttons share this listener; clicks from any other id are ignored.
        when (v.id) {
            IdRes.text_cancel -> {
                DebugLog.logDebugCompat(TAG, "onClick() : R.id.text_cancel:")
                d_2.T0(SA.Event.INLINE_QUE_WIDGET_LATER, "102", null, null)
                // Once this is false, needToShow2 skips every later check and returns false, so
                // the card stays hidden.
                Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", false)
                (activity as HomeCallback as HomeActivity).dismissRecommendCard()
            }
            IdRes.text_action -> {
                DebugLog.logDebugCompat(TAG, "onClick() : R.id.text_action:")
                d_2.T0(SA.Event.INLINE_QUE_WIDGET_ADD, "102", null, null)
                c0_2.L(Bundle())
            }
        }
    }

    companion object {
        const val TAG = "Berry_CardRecommendWidget"

        @JvmStatic
        fun needToShow2(activity: Activity): Boolean {
            val scenarioConfig = Defaults.DEFAULT_VALUE
            AppBootstrap.prepare()
            var result = false
            if (BerryUtil.isSamsungDevice()) {
                // isRequestPinAppWidgetSupported exists only from API 26, so older releases count
                // as unable to pin.
                val canPinAppWidget = if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                if (canPinAppWidget && !activity.intent.getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false) && Preferences.getBoolean("preference_tipcards.recommed_widget_show_again", true)) {
                    val context = Application.instance
                    // Whether a buds controller widget is already placed
                    val hasWidget = try {
                        AppWidgetManager.getInstance(context)
                            .getAppWidgetIds(ComponentName(context, WidgetBudsControllerProvider::class.java)).size > 0
                    } catch (e: Exception) {
                        // A failed query counts as no widget placed, which leans toward showing
                        // the card.
                        false
                    }
                    result = if (!hasWidget) {
                        true
                    } else {
                        // Debuggable builds keep the preference, so the card can return after the
                        // widget is removed.
                        if (!Application.debuggable) {
                            Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", false)
                        }
                        false
                    }
                }
            }
            LogHelper.logBoolean("needToShow() : ", result, TAG)
            return result
        }
    }
}
