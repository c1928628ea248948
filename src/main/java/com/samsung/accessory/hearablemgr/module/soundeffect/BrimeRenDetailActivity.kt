/*
 * Edits the sound settings stored in one routine: spatial audio, equalizer, voice boost and volume
 * normalization, plus a reset. onCreate reads the routine id from the intent and registers a
 * BroadcastDispatcher for the sound craft UI update action. onResume calls updateViews, which
 * finishes the activity when there are no details and otherwise rebinds every view and click
 * listener. Clicks go to BrimeRenClickListener objects that hold this activity and an integer
 * code, and the reset dialog uses ActionClickListener and DialogClickListener the same way.
 * setVoiceBoostEnabled writes changes back through BrimeRenManager.updateRoutineDetails, and the
 * receiver is unregistered in onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect

import activity.ConnectionActivity
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.uhq.UhqSupport
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import app.R
import compat.ReceiverCompat
import dialog.AlertDialogBuilder
import app.galteto.util.GaltetoUtils
import app.fmm.task.BroadcastDispatcher
import details.RoutineDetails
import app.brimeren.BrimeRenManager
import app.ui.ActionClickListener
import app.ui.DialogClickListener
import app.ui.DialogShowListener
import app.ui.BrimeRenClickListener
import ui.UiUtil

/**
 * Shows and edits the sound settings of the routine named by the "routine_id" extra. All views are
 * re-read from BrimeRenManager on every resume.
 */
class BrimeRenDetailActivity : ConnectionActivity() {
    companion object{
        const val DEFAULT_VALUE: Int = 0
    }
    @JvmField val tag: String = "Berry_BrimeRenDetailActivity"
    /**
     * Last details loaded by updateViews. It is null until the first resume or when the routine no
     * longer exists, and setVoiceBoostEnabled changes its boostVoice in place.
     */
    @JvmField var routineInfo: RoutineDetails? = null
    /**
     * Bound to the switch_360_audio view in updateViews.
     */
    @JvmField var voiceBoostSwitch360: SwitchCompat? = null
    var layoutVisible360Audio: LinearLayout? = null
    var textDescriptionEqualizer: TextView? = null
    @JvmField var switchVoiceBoost: SwitchCompat? = null
    var layoutVisibleVoiceBoost: LinearLayout? = null
    var textDescVoiceBoost: TextView? = null
    @JvmField var switchVolumeNormalization: SwitchCompat? = null
    var layoutVisibleVolumeNormalization: LinearLayout? = null
    @JvmField var ixnoTroEnabled: Boolean = false
    /**
     * Overwritten from the routine_id extra in onCreate. If the extra is absent it becomes null,
     * and updateViews then finishes the activity.
     */
    @JvmField var routineId: String? = ""
    var routineName: String? = ""
    // 0: Off 1: On
    @JvmField var spatialAudioEnabled = 0
    // 0: Off 1: On
    @JvmField val defaultState = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_sound_settings_detail)
        setSupportActionBar(findViewById(R.id.toolbar))
        routineId = intent.getStringExtra("routine_id")
        Log.i(tag, "onCreate() with mRoutineId = $routineId")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SOUND_CRAFT_UI_UPDATE")
        // Registered once per create and unregistered in onDestroy, so each instance holds one
        // registration.
        ReceiverCompat.registerReceiver(
            this,
            routineReceiver,
            intentFilter,
            null,
            4
        )
    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate registers
     * it.
     */
    val routineReceiver = BroadcastDispatcher(1, this)
    @Suppress("UNUSED_VARIABLE")
    fun updateViews() {
        // A null routineId gives null details, so the check below finishes the activity in that
        // case too.
        val routineDetail = routineId?.let {
            BrimeRenManager.getRoutineDetails(
                it
            )
        }
        routineInfo = routineDetail
        if (routineDetail == null) {
            Log.i(tag, "finish activity because routineInfor is empty")
            // The activity ends and is removed from its task, and the return stops any view from
            // being bound to missing details.
            finishAndRemoveTask()
            return
        }
        run {
            val appsoundSettingsName = findViewById<TextView>(R.id.app_sound_settings_name)
            routineInfo?.let {
                routineName = it.appName
                appsoundSettingsName?.text = routineName
                // If the package has no icon, the image view is hidden.
                if (BrimeRenManager.getAppIcon(it.packageName) != null) {
                    findViewById<ImageView>(R.id.image_view)
                        .setImageDrawable(BrimeRenManager.getAppIcon(it.packageName))
                } else {
                    findViewById<ImageView>(R.id.image_view).visibility = View.GONE
                }
            }
        }
        voiceBoostSwitch360 = findViewById(R.id.switch_360_audio)
        layoutVisible360Audio = findViewById(R.id.layout_visible_360_audio)
        // The spatial audio row is shown only when the spatial sensor manager reports support;
        // otherwise its switch and listeners are never bound.
        val isSpatialSensorSupported = Application.coreService.spatialSensorManager.manager.isSupported2(Application.getContext())
        if (isSpatialSensorSupported) {
            layoutVisible360Audio?.visibility = View.VISIBLE
            routineInfo?.let {
                spatialAudioEnabled = it.spatialAudio
                // Any non-zero spatialAudio value, such as 1, checks the switch, and 0 leaves it
                // off.
                val isChecked = spatialAudioEnabled != 0
                voiceBoostSwitch360?.isChecked = isChecked
                findViewById<View>(R.id.layout_360_audio)
                    .setOnClickListener(BrimeRenClickListener(this, 2))
                voiceBoostSwitch360?.setOnClickListener(BrimeRenClickListener(this, 3))
                // Keeps the row's accessibility text in step with the switch state just set.
                update360AudioDescription(isChecked)
            }
        } else {
            layoutVisible360Audio?.visibility = View.GONE
        }
        val equalizerStateLayout = findViewById<LinearLayout>(R.id.layout_visible_equalizer)
        textDescriptionEqualizer = findViewById(R.id.text_description_equalizer)
        findViewById<View>(R.id.layout_item_equalizer).setOnClickListener(BrimeRenClickListener(this, 1))
        routineInfo?.let {
            // GaltetoUtils turns the stored equalizer value into the text shown under the
            // equalizer row.
            val equalizer = GaltetoUtils.getEqualizerDescription(it.equalizer)
            textDescriptionEqualizer?.text = equalizer
        }
        switchVoiceBoost = findViewById(R.id.switch_voice_boost)
        layoutVisibleVoiceBoost = findViewById(R.id.layout_visible_voice_boost)
        textDescVoiceBoost = findViewById(R.id.text_desc_voice_boost)
        findViewById<View>(R.id.layout_voice_boost).setOnClickListener(BrimeRenClickListener(this, 6))
        switchVoiceBoost?.setOnClickListener(BrimeRenClickListener(this, 7))
        val isVoiceBoostSupported = GaltetoUtils.isVoiceBoostSupported()
        Log.i(tag, "updateVoiceBoostState isSupport : $isVoiceBoostSupported")
        if (!isVoiceBoostSupported) {
            layoutVisibleVoiceBoost?.visibility = View.GONE
        } else {
            layoutVisibleVoiceBoost?.visibility = View.VISIBLE
            // When UHQ audio is on, a routine that still has voice boost on is switched off and
            // saved at once. The description then shows the unavailable text and the whole row is
            // disabled. With UHQ off, the saved value stands and the row stays enabled.
            val isUhqOn = UhqSupport.isEnabled()
            val isChecked = routineInfo?.boostVoice ?: false
            switchVoiceBoost?.isChecked = isChecked
            if (isChecked && isUhqOn) {
                Log.i(tag, "turn off Boost dialogue while using UHQ")
                setVoiceBoostEnabled(false)
            }
            textDescVoiceBoost?.setText(if (isUhqOn) R.string.unavailable_while_ultra_high_quality_uhq_audio_is_on else R.string.boost_voice_desc)
            UiUtil.setEnabledRecursive(layoutVisibleVoiceBoost, !isUhqOn)
        }
        switchVolumeNormalization = findViewById(R.id.switch_volume_normalization)
        layoutVisibleVolumeNormalization = findViewById(R.id.layout_visible_volume_normalization)
        findViewById<View>(R.id.layout_volume_normalization).setOnClickListener(BrimeRenClickListener(this, 4))
        switchVolumeNormalization?.setOnClickListener(BrimeRenClickListener(this,5))
        // The row is hidden when volume normalization is not supported, but the switch below is
        // still set from the routine.
        layoutVisibleVolumeNormalization?.visibility =
            if (GaltetoUtils.isVolumeNormalizeSupported()) View.VISIBLE else View.GONE
        routineInfo?.let { switchVolumeNormalization?.isChecked = it.loudnessNormalization }
        // The reset row gets code 0.
        findViewById<View>(R.id.layout_reset_button).setOnClickListener(BrimeRenClickListener(this, 0))

    }

    override fun onSupportNavigateUp(): Boolean {
        c_2.N("1000", null, null, null)
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(routineReceiver)
    }

    override fun onResume() {
        Log.i(tag, "onResume()")
        super.onResume()
        updateViews()
    }

    /**
     * Updates the cached details and stores the choice under the berry_boost_voice key as an int:
     * true becomes defaultState (1) and false becomes 0. With a null routineId only the cached
     * value changes.
     */
    fun setVoiceBoostEnabled(z: Boolean) {
        Log.i(tag, "handleVoiceBoostOnClicked: $z")
        val value = if (z) defaultState else 0
        routineInfo?.boostVoice = z
        routineId?.let {
            BrimeRenManager.updateRoutineDetails(
                it, "berry_boost_voice", value)
        }
    }
    /**
     * Builds the row's accessibility text as state, feature name and control type joined by a
     * comma and a space, e.g. the on text, then the spatial audio text, then the switch text. It
     * sets only the content description and leaves the switch alone.
     */
    fun update360AudioDescription(isChecked: Boolean) {
        layoutVisible360Audio?.contentDescription = (if (isChecked) Application.getContext().getString(
            R.string.va_on
        ) else Application
            .getContext().getString(R.string.va_off)) + ", " + Application.getContext().getString(
            R.string.advanced_spatial_audio
        ) + ", " + Application.getContext().getString(
            R.string.va_switch
        )
    }

    /**
     * Asks for confirmation before resetting. The title and message embed routineName, which
     * updateViews fills from the routine's appName, so it is null if details never loaded.
     */
    fun resetDialog(view: View) {
        val dialog = AlertDialogBuilder(this)
        dialog.params.title = Application.getContext().getString(
            R.string.remove_question,
            routineName
        )
        dialog.params.message = Application.getContext().getString(
            R.string.applying_the_default_effects_to_will_remove,
            routineName
        )
        dialog.setNegativeButton(
            Application.getContext().getString(R.string.cancel),
            DialogClickListener(0)
        )
        dialog.setPositiveButton(
            Application.getContext().getString(R.string.sound_craft_reset_button),
            ActionClickListener(0, this)
        )
        val createDialog = dialog.create()
        createDialog.setOnShowListener(DialogShowListener(createDialog, 0))
        createDialog.show()
        // The message view is looked up after show(), once the dialog's content has been created.
        val messageView = createDialog.findViewById<TextView>(android.R.id.message)
        messageView?.textSize = 15.0f
    }
}
