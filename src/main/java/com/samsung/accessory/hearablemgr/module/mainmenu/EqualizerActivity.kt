/*
 * Shows which of six equalizer presets is stored in
 * Application.coreService.deviceInfo.equalizerType, as a row of preset buttons, a description line
 * and nine vertical seek bars drawn to that preset's fixed band curve. onCreate fills
 * presetHolders and bandHolders from the layout, wires their listeners, paints once through
 * updateUi and then registers equalizerReceiver for the equalizer-type-updated action. updateUi is
 * the one place that turns the stored type into UI state, and onResume repeats it. Both holder
 * lists are indexed by position, so updateUi's tables must stay in the same order as the views
 * added in onCreate.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu

import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.hearing.ui.ButtonHolder
import app.hearing.ui.EqualizerBandHolder
import app.hearing.ui.EqualizerSeekBarListener
import app.ui.view.DispatchingClickListener
import activity.ConnectionActivity
import app.fmm.task.BroadcastDispatcher
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.common.ui.VerticalSeekBar
import app.res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import compat.ReceiverCompat

/**
 * The connection handling comes from ConnectionActivity; this class adds only the equalizer screen
 * and keeps no preset state of its own beyond what it reads from deviceInfo.
 */
class EqualizerActivity : ConnectionActivity() {
    /**
     * Six holders in the order added in onCreate, each pairing a button with its preset value 0 to
     * 5; updateUi compares those values with the stored type to pick the highlighted button.
     */
    var presetHolders: ArrayList<ButtonHolder>? = null
    /**
     * Created with this activity as its second argument; registered at the end of onCreate and
     * unregistered in onDestroy.
     */
    val equalizerReceiver: BroadcastDispatcher = BroadcastDispatcher(20, this)
    /**
     * Nine holders, one per band, in the same order as the columns of the gain table in updateUi;
     * it must be filled before updateUi runs, because updateUi dereferences it with !!.
     */
    var bandHolders: ArrayList<EqualizerBandHolder>? = null
    @JvmField var isUpdatingUi: Boolean = false
    /**
     * Stays null if the layout lacks text_equalizer_decs, and updateUi then skips the description.
     */
    var descriptionText: TextView? = null
    /**
     * Indexed by the equalizer type, so entry i must describe the preset whose button holder
     * carries value i.
     */
    val descriptionIds = arrayOf<Int>(
        StringRes.equalizer_sound_natural_decs,
        StringRes.equalizer_sound_bassboost_decs,
        StringRes.equalizer_sound_smooth_decs,
        StringRes.equalizer_sound_dynamic_decs,
        StringRes.equalizer_sound_clear_decs,
        StringRes.equalizer_sound_trebleboost_decs
    )

    /**
     * Calls finish before handing over to the superclass, so navigating up always closes this
     * screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        c_2.N("1000", "103", null, null)
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Repaints the bands, the description and the preset buttons from the stored type; reading the
     * type again on every call is what lets the receiver and onResume refresh the screen without
     * passing anything in.
     */
    fun updateUi() {
        Log.i("Berry_EqualizerActivity", "updateUI")
        // Used as an index into three six-entry tables, so a type outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        val equalizerType = Application.coreService.deviceInfo.equalizerType
        // Set before the progress loop and cleared right after it, so the flag covers only the
        // setProgress calls that seek bar listeners can observe.
        this.isUpdatingUi = true
        // Gain of each of the nine bands per preset; seek bar progress is gain + 10
        val bandGains =
            arrayOf(
                intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0),
                intArrayOf(4, 4, 3, 1, 0, -1, -1, -3, 0),
                intArrayOf(0, 1, 2, 1, 0, -1, -1, -4, 0),
                intArrayOf(2, 3, 3, 1, 0, -2, -1, 0, 0),
                intArrayOf(-3, -1, 0, 1, 1, 0, 1, 2, 1),
                intArrayOf(-4, -2, 1, 1, 1, 1, 1, 2, 2)
            ).get(equalizerType)
        // For bass boost (type 1) the gains 4, 4, 3, 1, 0, -1, -1, -3, 0 become progress 14, 14,
        // 13, 11, 10, 9, 9, 7, 10.
        for (band in 0..8) {
            val progress = bandGains.get(band) + 10
            // Index band relies on bandHolders holding all nine bands in order; fewer entries
            // would throw here.
            val seekBar = this.bandHolders!!.get(band).seekBar
            if (seekBar != null) {
                seekBar.setProgress(progress)
            }
        }
        this.isUpdatingUi = false
        // The description index uses the same type, so both tables must follow the preset order 0
        // to 5.
        if (this.descriptionText != null) {
            this.descriptionText!!.setText(
                this.descriptionIds.get(
                    equalizerType
                )
            )
        }
        // Exactly one button whose value matches the type gets the white text and the selected
        // background; every other button is reset, so earlier highlights are cleared on each call.
        val arrayList = this.presetHolders
        if (arrayList != null) {
            val it: Iterator<ButtonHolder> = arrayList.iterator()
            while (it.hasNext()) {
                val buttonHolder = it.next()
                val value = buttonHolder.value
                val button = buttonHolder.button
                if (value == equalizerType) {
                    if (button != null) {
                        button.setTextColor(
                            Application.instance
                                .getColor(ColorRes.color_white)
                        )
                    }
                    if (button != null) {
                        button.setBackground(
                            this.getDrawable(
                                DrawableRes.background_button_in_equalizer_select
                            )
                        )
                    }
                } else {
                    // This branch restores the unselected look, which matters when the type
                    // changes while the screen is open.
                    if (button != null) {
                        button.setTextColor(
                            Application.instance
                                .getColor(ColorRes.search_result_show_more_text_color)
                        )
                    }
                    if (button != null) {
                        button.setBackground(
                            this.getDrawable(
                                DrawableRes.background_button_in_equalizer_unselect
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * recreate tears the activity down and runs onCreate again, so the layout, both holder lists
     * and the receiver registration are rebuilt for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.recreate()
    }

    /**
     * Order matters: the layout must be set before any findViewById, both holder lists must be
     * built before updateUi, and the receiver is registered last, after the first paint.
     */
    override fun onCreate(bundle: Bundle?) {
        Log.i("Berry_EqualizerActivity", "onCreate()")
        super.onCreate(bundle)
        this.setContentView(
            LayoutRes.activity_equalizer
        )
        this.setSupportActionBar(
            this.findViewById<Toolbar?>(
                IdRes.toolbar
            )
        )
        val linearLayout = this.findViewById<LinearLayout?>(
            IdRes.layout_equalizer_option
        )
        this.descriptionText = this.findViewById<TextView?>(
            IdRes.text_equalizer_decs
        )
        // Each button gets its value in the same 0 to 5 order used by the gain and description
        // tables.
        this.presetHolders = ArrayList<ButtonHolder>()
        val buttonHolder = ButtonHolder()
        val button: Button = this.findViewById(
            IdRes.btn_balanced
        )
        buttonHolder.button = button
        buttonHolder.value = 0
        val arrayList = this.presetHolders
        if (arrayList != null) {
            arrayList.add(buttonHolder)
        }
        val arrayList2 = this.presetHolders
        if (arrayList2 != null) {
            val buttonHolder2 = ButtonHolder()
            val button2: Button = this.findViewById(
                IdRes.btn_bass_boost
            )
            buttonHolder2.button = button2
            buttonHolder2.value = 1
            arrayList2.add(buttonHolder2)
        }
        val arrayList3 = this.presetHolders
        if (arrayList3 != null) {
            val buttonHolder3 = ButtonHolder()
            val button3: Button = this.findViewById(
                IdRes.btn_smooth
            )
            buttonHolder3.button = button3
            buttonHolder3.value = 2
            arrayList3.add(buttonHolder3)
        }
        val arrayList4 = this.presetHolders
        if (arrayList4 != null) {
            val buttonHolder4 = ButtonHolder()
            val button4: Button = this.findViewById(
                IdRes.btn_dynamic
            )
            buttonHolder4.button = button4
            buttonHolder4.value = 3
            arrayList4.add(buttonHolder4)
        }
        val arrayList5 = this.presetHolders
        if (arrayList5 != null) {
            val buttonHolder5 = ButtonHolder()
            val button5: Button = this.findViewById(
                IdRes.btn_clear
            )
            buttonHolder5.button = button5
            buttonHolder5.value = 4
            arrayList5.add(buttonHolder5)
        }
        val arrayList6 = this.presetHolders
        if (arrayList6 != null) {
            val buttonHolder6 = ButtonHolder()
            val button6: Button = this.findViewById(
                IdRes.btn_treble_boost
            )
            buttonHolder6.button = button6
            buttonHolder6.value = 5
            arrayList6.add(buttonHolder6)
        }
        // setSelected(true) is set on every button, not just the chosen one, because a TextView
        // scrolls its marquee only while it is selected or focused; the highlighted preset is
        // shown through colors and backgrounds in updateUi instead.
        val presetHolders: ArrayList<ButtonHolder> = this.presetHolders!!
        for (buttonHolder in presetHolders) {
            val button = buttonHolder.button
            if (button != null) {
                button.setSelected(true)
            }
            val button2 = buttonHolder.button
            if (button2 != null) {
                button2.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            }
            if (button2 != null) {
                // With MARQUEE ellipsizing, a label too long for its button scrolls three times
                // and then stops.
                button2.setMarqueeRepeatLimit(3)
            }
            if (button2 != null) {
                // Each click listener is given its own holder, so the handler can tell which
                // preset value was tapped.
                button2.setOnClickListener(
                    DispatchingClickListener(buttonHolder, 8, this)
                )
            }
        }
        // Bands are added in order 1 to 9, matching the columns of the gain table in updateUi.
        this.bandHolders = ArrayList<EqualizerBandHolder>()
        run {
            val equalizerBandHolder = EqualizerBandHolder()
            val seekBar: VerticalSeekBar = this.findViewById(
                IdRes.seek_bar_band_1
            )
            val textView: TextView = this.findViewById(
                IdRes.text_level_band_1
            )
            equalizerBandHolder.seekBar = seekBar
            equalizerBandHolder.label = textView
            // Every block after the first rereads this.bandHolders and checks it for null, but the
            // list was just created, so all nine bands are always added.
            val arrayList2 = this.bandHolders
            if (arrayList2 != null) {
                arrayList2.add(equalizerBandHolder)
            }
            val bandHolders = this.bandHolders
            if (bandHolders != null) {
                val equalizerBandHolder2 = EqualizerBandHolder()
                val seekBar2: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_2
                )
                val textView2: TextView = this.findViewById(
                    IdRes.text_level_band_2
                )
                equalizerBandHolder2.seekBar = seekBar2
                equalizerBandHolder2.label = textView2
                bandHolders.add(equalizerBandHolder2)
            }
            val bandHolders2 = this.bandHolders
            if (bandHolders2 != null) {
                val equalizerBandHolder3 = EqualizerBandHolder()
                val seekBar3: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_3
                )
                val textView3: TextView = this.findViewById(
                    IdRes.text_level_band_3
                )
                equalizerBandHolder3.seekBar = seekBar3
                equalizerBandHolder3.label = textView3
                bandHolders2.add(equalizerBandHolder3)
            }
            val bandHolders3 = this.bandHolders
            if (bandHolders3 != null) {
                val equalizerBandHolder4 = EqualizerBandHolder()
                val seekBar4: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_4
                )
                val textView4: TextView = this.findViewById(
                    IdRes.text_level_band_4
                )
                equalizerBandHolder4.seekBar = seekBar4
                equalizerBandHolder4.label = textView4
                bandHolders3.add(equalizerBandHolder4)
            }
            val bandHolders4 = this.bandHolders
            if (bandHolders4 != null) {
                val equalizerBandHolder5 = EqualizerBandHolder()
                val seekBar5: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_5
                )
                val textView5: TextView = this.findViewById(
                    IdRes.text_level_band_5
                )
                equalizerBandHolder5.seekBar = seekBar5
                equalizerBandHolder5.label = textView5
                bandHolders4.add(equalizerBandHolder5)
            }
            val bandHolders5 = this.bandHolders
            if (bandHolders5 != null) {
                val equalizerBandHolder6 = EqualizerBandHolder()
                val seekBar6: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_6
                )
                val textView6: TextView = this.findViewById(
                    IdRes.text_level_band_6
                )
                equalizerBandHolder6.seekBar = seekBar6
                equalizerBandHolder6.label = textView6
                bandHolders5.add(equalizerBandHolder6)
            }
            val bandHolders6 = this.bandHolders
            if (bandHolders6 != null) {
                val equalizerBandHolder7 = EqualizerBandHolder()
                val seekBar7: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_7
                )
                val textView7: TextView = this.findViewById(
                    IdRes.text_level_band_7
                )
                equalizerBandHolder7.seekBar = seekBar7
                equalizerBandHolder7.label = textView7
                bandHolders6.add(equalizerBandHolder7)
            }
            val bandHolders7 = this.bandHolders
            if (bandHolders7 != null) {
                val equalizerBandHolder8 = EqualizerBandHolder()
                val seekBar8: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_8
                )
                val textView8: TextView = this.findViewById(
                    IdRes.text_level_band_8
                )
                equalizerBandHolder8.seekBar = seekBar8
                equalizerBandHolder8.label = textView8
                bandHolders7.add(equalizerBandHolder8)
            }
            val bandHolders8 = this.bandHolders
            if (bandHolders8 != null) {
                val equalizerBandHolder9 = EqualizerBandHolder()
                val seekBar9: VerticalSeekBar = this.findViewById(
                    IdRes.seek_bar_band_9
                )
                val textView9: TextView = this.findViewById(
                    IdRes.text_level_band_9
                )
                equalizerBandHolder9.seekBar = seekBar9
                equalizerBandHolder9.label = textView9
                bandHolders8.add(equalizerBandHolder9)
            }

            // The bands only display the preset curve: touch is disabled and the thumb hidden
            val allBandHolders: ArrayList<EqualizerBandHolder> = this.bandHolders!!
            // Runs once per band, after all nine are in the list and before the first updateUi, so
            // each starts as a read-only display.
            val it2: MutableIterator<EqualizerBandHolder> = allBandHolders.iterator()
            while (it2.hasNext()) {
                val equalizerBandHolder2 = it2.next()
                val seekBar10 = equalizerBandHolder2.seekBar
                if (seekBar10 != null) {
                    // With touch turned off, only setProgress calls, such as those in updateUi,
                    // move the bars.
                    seekBar10.setOnTouchEnabled(false)
                }
                var drawable: Drawable?
                val seekBar11 = equalizerBandHolder2.seekBar
                if (seekBar11 != null) {
                    // mutate gives this bar its own copy of the thumb drawable, so setting alpha 0
                    // hides this thumb without affecting other views that share the same drawable
                    // resource.
                    drawable = seekBar11.getThumb()?.mutate()
                } else {
                    drawable = null
                }
                if (drawable != null) {
                    drawable.setAlpha(0)
                }
                val textView10 = equalizerBandHolder2.label
                if (textView10 != null) {
                    // 4 is View.INVISIBLE: the level label keeps its space in the layout but is
                    // not drawn.
                    textView10.setVisibility(4)
                }
                if (seekBar11 != null) {
                    // 0 is LAYOUT_DIRECTION_LTR, which keeps the bars from being mirrored in
                    // right-to-left locales.
                    seekBar11.setLayoutDirection(0)
                }
                val progress: Int? = seekBar11?.getProgress()
                // Inverse of the +10 mapping in updateUi: progress 14 is stored as gain 4. At this
                // point the value comes from the layout's starting progress, before updateUi has
                // run.
                equalizerBandHolder2.value = progress!!.toInt() - 10
                if (textView10 != null) {
                    textView10.setVisibility(4)
                }
                if (seekBar11 != null) {
                    // The listener receives the band holder and this activity, so it can read
                    // isUpdatingUi and update that band's holder.
                    seekBar11.setOnSeekBarChangeListener(
                        EqualizerSeekBarListener(
                            equalizerBandHolder2,
                            this
                        )
                    )
                }
            }

            // First paint happens here, while the activity is being created, and onResume paints
            // again shortly after.
            this.updateUi()
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")
            // Registered only after the first paint, so a broadcast cannot reach updateUi before
            // the holder lists exist.
            ReceiverCompat.registerReceiver(this, this.equalizerReceiver, intentFilter, null, 4)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, which also runs when onConfigurationChanged
        // recreates the activity, so the rebuilt instance does not add a second registration for
        // the old one.
        this.unregisterReceiver(this.equalizerReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored type each time the screen returns to the foreground, picking up
        // changes made while it was paused.
        this.updateUi()
    }

    companion object {
        @JvmField val presetIds: IntArray = intArrayOf(
            StringRes.eq_preset_balanced,
            StringRes.eq_preset_bass_boost,
            StringRes.eq_preset_smooth,
            StringRes.eq_preset_dynamic,
            StringRes.eq_preset_clear,
            StringRes.eq_preset_treble_boost
        )
    }
}
