/*
 * Shows the earbuds' sound effect settings (spatial audio, equalizer, voice boost, volume
 * normalization and per-app sound settings) and keeps them in step with the device state held by
 * the core service. onCreate binds the views, attaches one SoundEffectClickListener per control
 * (told apart by the STATE_* ids), asks the earbuds for equalizer data and registers
 * updateReceiver for the service's update broadcasts. onResume redraws every section through
 * updatePlayingAppUI, which calls the four per-feature update methods. Those methods,
 * applySpatialAudio and setVoiceBoost all read or write soundEffectState, so they depend on
 * onCreate having run to completion first.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect

import activity.ConnectionActivity
import app.cache.AppLogger
import app.common.AppHelper
import app.device.DualFlagMessage
import app.device.Message2
import app.fmm.task.BroadcastDispatcher
import callbacks.DelayedAction
import app.galteto.util.GaltetoUtils
import app.uhq.UhqSupport
import app.html.SearchUtil
import app.onboarding.ActionSpan
import app.settings.EarBudsInfo
import details.RoutineDetails
import app.brimeren.BrimeRenManager
import app.brimeren.BrimeRenRegistry
import app.ui.SoundEffectClickListener
import app.intent.BitUtil
import compat.ReceiverCompat
import app.view.PreferenceStore
import androidx.activity.b_2
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import app.R
import ui.UiUtil

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

/**
 * Settings screen built on ConnectionActivity; every view field below is null until onCreate looks
 * it up, and the update methods dereference them with !!.
 */
class SoundEffectActivity : ConnectionActivity() {

    /**
     * Assigned this in onCreate.
     */
    private lateinit var activity: SoundEffectActivity

    /**
     * Also assigned this in onCreate.
     */
    private lateinit var activityCopy: SoundEffectActivity

    /**
     * Holds the object returned by coreService.deviceInfo; spatial audio, head tracking, voice
     * boost and volume normalization flags are read from and written to it.
     */
    private var soundEffectState: EarBudsInfo? = null
    private var spatialAudioSwitch: SwitchCompat? = null
    private var spatialAudioLayout: LinearLayout? = null
    private var voiceBoostDesc: TextView? = null
    private var equalizerDesc: TextView? = null
    private var equalizerLayout: LinearLayout? = null
    private var voiceBoostLayout: LinearLayout? = null
    private var voiceBoostSwitch: SwitchCompat? = null
    private var volumeNormalizationLayout: LinearLayout? = null
    private var volumeNormalizationSwitch: SwitchCompat? = null

    /**
     * True only between a successful registration in onCreate and the unregister in onDestroy, so
     * onDestroy never unregisters a receiver that was never registered.
     */
    private var isForRegisterReceiver = false
    /**
     * Makes the search highlight in onResume run at most once per activity instance, even when
     * onResume repeats with the same intent.
     */
    private var isSearchExecuted = false

    private var playingAppDescription: TextView? = null
    @JvmField val logTag = "Berry_SoundEffectActivity"
    /**
     * An empty string means no app is currently playing; updatePlayingAppUI replaces it with
     * getPlayingRoutineId.
     */
    @JvmField var playingAppPackage: String? = ""

    /**
     * Registered in onCreate for the core service actions listed there and released in onDestroy.
     */
    private val updateReceiver =
        BroadcastDispatcher(2, this)

    override fun onSupportNavigateUp(): Boolean {
        c_2.N("1000", null, null, null)
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Stores the new spatial audio flag and sends it to the service only when isFromUI is true.
     * updateSpatialAudioUI passes false, so a screen refresh records and logs the value without
     * sending it again.
     */
    fun applySpatialAudio(z: Boolean, isFromUI: Boolean) {
        soundEffectState!!.spatialAudioOn = z


        if (isFromUI) {
            AppHelper.sendSpatialAudioUpdate(soundEffectState!!)
        }

        // Both flags are logged on every call, including refreshes where nothing changed.
        AppLogger.logLeftFindOn(soundEffectState!!.spatialAudioOn)
        AppLogger.logLeftPlaying(soundEffectState!!.headTrackingOn)

    }

    /**
     * Applies a voice boost change in a fixed order: state flag, effect, message to the earbuds,
     * stored preference, then broadcast and status value. updateVoiceBoostUI also calls it with
     * false to force voice boost off while UHQ is on.
     */
    fun setVoiceBoost(z: Boolean) {
        Log.i(logTag, "handleVoiceBoostOnClicked: ".plus(z))
        // The flag must be set before building the message, because the message carries both
        // voiceBoostOn and volumeNormalizationOn. Setting it afterwards would send the old voice
        // boost value.
        soundEffectState!!.voiceBoostOn = z
        GaltetoUtils.setVoiceBoostEffect(z)
        Application.coreService.sendSppMessage(
            DualFlagMessage(
                soundEffectState!!.voiceBoostOn,
                soundEffectState!!.volumeNormalizationOn
            )
        )
        // Persisted under this key so the value survives restarts, separately from
        // soundEffectState.
        PreferenceStore.putBoolean("preference_voice_boost", z)
        b_2.u(
            "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE",
            Application.instance
        )
        c_2.W(
            "status0015",
            if (soundEffectState!!.voiceBoostOn) "1" else "0"
        )
    }

    /**
     * Builds the accessibility label as state, feature name, role, for example "On, <advanced
     * spatial audio>, <switch>"; it reads the switch, so it must run after the switch's checked
     * state is set.
     */
    private fun updateSpatialAudioDescription() {
        val spatialAudioText = Application.instance.getString(
            if (spatialAudioSwitch!!.isChecked) R.string.va_on else R.string.va_off
        )
        spatialAudioLayout!!.contentDescription = spatialAudioText
            .plus(", ")
            .plus(Application.instance.getString(R.string.advanced_spatial_audio)
                .plus(", ")
                .plus(Application.instance.getString(R.string.va_switch))
            )
    }

    /**
     * z true enables every section and hides the playing-app line (visibility 8 is View.GONE, 0 is
     * View.VISIBLE); false greys the sections out and shows the line.
     */
    private fun updateBrimeRenCommonUI(z: Boolean) {
        Log.i(logTag, "updateBrimeRenCommonUI: ".plus(z))
        if (playingAppDescription != null) {
            playingAppDescription!!.setVisibility(if (z) 8 else 0)
        }
        UiUtil.setEnabledRecursive(spatialAudioLayout, z)
        UiUtil.setEnabledRecursive(equalizerLayout, z)
        UiUtil.setEnabledRecursive(volumeNormalizationLayout, z)
        // Voice boost follows z only while UHQ is off when UHQ is supported; for example z true
        // with UHQ enabled still leaves voice boost disabled, matching updateVoiceBoostUI.
        if (UhqSupport.isSupported()) {
            UiUtil.setEnabledRecursive(
                voiceBoostLayout,
                if (z && !UhqSupport.isEnabled()) true else false
            )
        } else {
            UiUtil.setEnabledRecursive(voiceBoostLayout, z)
        }
        // The equalizer description colour tracks the enabled state, because setEnabledRecursive
        // alone does not recolour it.
        if (z) {
            if (equalizerDesc != null) {
                equalizerDesc!!.setTextColor(
                    ReceiverCompat.getColor(
                        Application.instance,
                        R.color.color_primary_dark
                    )
                )
            }
        } else if (equalizerDesc != null) {
            equalizerDesc!!.setTextColor(
                ReceiverCompat.getColor(
                    Application.instance,
                    R.color.color_primary_dark_dim
                )
            )
        }
    }

    /**
     * Refreshes every section from the current state, then, where BrimeRen is supported, decides
     * whether a playing app's routine overrides the settings. With no playing app or no routine
     * details the sections stay enabled; otherwise they are disabled and the routine's app name is
     * shown.
     */
    fun updatePlayingAppUI() {
        updateSpatialAudioUI()
        updateEqualizerUI()
        updateVoiceBoostUI()
        updateVolumeNormalizationUI()
        // The playing-app description view is looked up only when BrimeRen is supported.
        // Elsewhere it stays null, which is why updateBrimeRenCommonUI null-checks it.
        if (BrimeRenManager.isBrimeRenSupported()) {
            playingAppPackage = BrimeRenManager.getPlayingRoutineId()
            playingAppDescription =
                findViewById<View>(R.id.textview_playing_app_description) as TextView
            if (playingAppPackage.equals("", false)) {
                updateBrimeRenCommonUI(true)
            } else {
                val appPackage = playingAppPackage!!
                val routine: RoutineDetails? = BrimeRenManager.getRoutineDetails(appPackage)
                if (routine == null) {
                    Log.i(logTag, "App information is null")
                    updateBrimeRenCommonUI(true)
                } else {
                    updateBrimeRenCommonUI(false)
                    val appLinkSpan = ActionSpan(
                        1,
                        this
                    )
                    val replaceText =
                        getString(R.string.DREAM_ST_BODY_P1SSP2SSP3SS_SETTINGS_ARE_APPLIED)
                    // The span range is measured in the template before placeholders are removed,
                    // so it covers the app name only when %2$s directly follows %1$s. Example:
                    // "%1$s%2$s%3$s settings are applied" with appName "Music" gives startIdx 0,
                    // endIdx 5, text "Music settings are applied".
                    val startIdx = TextUtils.indexOf(replaceText, "%1\$s")
                    val endIdx = startIdx + routine.appName.length
                    val replaceText2: String =
                        replaceText.replace("%1\$s", "")
                            .replace("%2\$s", routine.appName)
                            .replace("%3\$s", "")
                    val spannableStringBuilder = SpannableString(replaceText2)
                    // The same range gets the clickable ActionSpan and, through StyleSpan(1), bold
                    // style.
                    spannableStringBuilder.setSpan(appLinkSpan, startIdx, endIdx, 0)
                    spannableStringBuilder.setSpan(
                        StyleSpan(1),
                        startIdx,
                        endIdx,
                        0
                    )
                    if (playingAppDescription != null) {
                        playingAppDescription!!.text = spannableStringBuilder
                    }
                    if (playingAppDescription != null) {
                        // LinkMovementMethod is what makes the ActionSpan respond to taps inside
                        // the TextView.
                        playingAppDescription!!.movementMethod =
                            LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    /**
     * Shows the spatial audio row only when the sensor manager reports support; otherwise the row
     * is hidden and nothing is reported.
     */
    fun updateSpatialAudioUI() {
        if (Application.coreService.spatialSensorManager.manager.isSupported2(Application.instance)) {
            spatialAudioLayout!!.visibility = View.VISIBLE
            spatialAudioSwitch!!.isChecked = soundEffectState!!.spatialAudioOn
            // Passing false keeps this refresh from sending the value back out through AppHelper.
            applySpatialAudio(soundEffectState!!.spatialAudioOn, false)
            updateSpatialAudioDescription()
            // Yields "a" when spatial audio and head tracking are on, "b" when it is on without
            // head tracking, and "c" when it is off.
            val str: String = if (soundEffectState!!.spatialAudioOn) {
                if (soundEffectState!!.headTrackingOn) {
                    "a"
                } else {
                    if (soundEffectState!!.spatialAudioOn) "b" else "c"
                }
            } else {
                if (soundEffectState!!.spatialAudioOn) "b" else "c"
            }
            c_2.W("status0013", str)
            return
        }
        spatialAudioLayout!!.visibility = View.GONE
    }

    /**
     * Reads the stored equalizer type (default 0) to set the description and passes a letter with
     * status0014: types 0 to 4 map to "a" to "e", and any other value, such as 7, maps to "f".
     */
    fun updateEqualizerUI() {
        val equalizerText = GaltetoUtils.getEqualizerTypeString(
            PreferenceStore.getInt(
                0,
                "preference_equalizer.equalizer_type"
            )
        )
        equalizerDesc!!.text = equalizerText
        when (PreferenceStore.getInt(
            0,
            "preference_equalizer.equalizer_type"
        )) {
            0 -> {
                c_2.W("status0014", "a")
            }

            1 -> {
                c_2.W("status0014", "b")
            }

            2 -> {
                c_2.W("status0014", "c")
            }

            3 -> {
                c_2.W("status0014", "d")
            }

            4 -> {
                c_2.W("status0014", "e")
            }

            else -> {
                c_2.W("status0014", "f")
            }
        }
    }

    /**
     * Hides the voice boost row when unsupported. When supported and UHQ is on, the row is
     * disabled, the description explains why, and an active voice boost is switched off.
     */
    fun updateVoiceBoostUI() {
        val isSupport = GaltetoUtils.isVoiceBoostSupported()
        Log.i(logTag, "updateUIVoiceBoost isSupport : ".plus(isSupport))
        voiceBoostLayout!!.visibility = if (isSupport) View.VISIBLE else View.GONE
        if (isSupport) {
            val UHQSetting = UhqSupport.isEnabled()
            UiUtil.setEnabledRecursive(voiceBoostLayout, !UHQSetting)
            voiceBoostDesc!!.text = getText(
                if (UHQSetting) R.string.unavailable_while_ultra_high_quality_uhq_audio_is_on
                else R.string.boost_voice_desc
            )
            if (soundEffectState!!.voiceBoostOn && UHQSetting) {
                Log.i(logTag, "update VoiceBoost when UHQ is ".plus(true))
                // setVoiceBoost(false) clears soundEffectState.voiceBoostOn, so the switch set
                // below already shows off.
                setVoiceBoost(false)
            }
        }
        // Runs whether or not voice boost is supported, so the switch always mirrors the stored
        // flag.
        voiceBoostSwitch!!.isChecked = soundEffectState!!.voiceBoostOn
        c_2.W(
            "status0015",
            if (soundEffectState!!.voiceBoostOn) "1" else "0"
        )
    }

    /**
     * The switch is set from state even when the row is hidden, so it is already correct if
     * support appears later.
     */
    fun updateVolumeNormalizationUI() {
        volumeNormalizationLayout!!.visibility =
            if (GaltetoUtils.isVolumeNormalizeSupported()) View.VISIBLE else View.GONE
        volumeNormalizationSwitch!!.isChecked = soundEffectState!!.volumeNormalizationOn
        c_2.W(
            "status0016",
            if (soundEffectState!!.volumeNormalizationOn) "1" else "0"
        )
    }

    /**
     * Binds views and listeners, then registers the receiver; each early finish() returns before
     * that, which leaves isForRegisterReceiver false.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.i(logTag, "onCreate()")
        setContentView(R.layout.activity_sound_effect)
        activity = this
        activityCopy = this
        // Must be assigned before any update method runs, since they all use soundEffectState!!.
        soundEffectState = Application.coreService.deviceInfo
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))
        // From API 31, BLUETOOTH_CONNECT is a runtime permission; a result other than 0
        // (PackageManager.PERMISSION_GRANTED) closes the screen.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ReceiverCompat.checkSelfPermission(
                    this,
                    "android.permission.BLUETOOTH_CONNECT"
                ) != 0
            ) {
                finish()
                Log.i(logTag, "finish by permission")
                return
            }
        }
        if (!BitUtil.isSetupWizardDone()) {
            Log.i(logTag, "finish by SetupWizardUtil")
            finish()
            return
        }
        // Each listener gets the same activity plus a STATE_* id, which is how
        // SoundEffectClickListener tells the controls apart.
        findViewById<View>(R.id.layout_item_fit_test).setOnClickListener(
            SoundEffectClickListener(this, STATE_FIT_TEST)
        )
        spatialAudioSwitch = findViewById(R.id.switch_360_audio)
        spatialAudioLayout = findViewById(R.id.layout_visible_360_audio)
        findViewById<View>(R.id.layout_360_audio).setOnClickListener(
            SoundEffectClickListener(
                this,
                STATE_SPATIAL_AUDIO_LAYOUT
            )
        )
        spatialAudioSwitch!!.setOnClickListener(
            SoundEffectClickListener(this, STATE_SPATIAL_AUDIO_SWITCH)
        )
        equalizerLayout = findViewById(R.id.layout_visible_equalizer)
        equalizerDesc = findViewById(R.id.text_description_equalizer)
        findViewById<View>(R.id.layout_item_equalizer).setOnClickListener(
            SoundEffectClickListener(this, STATE_EQUALIZER)
        )
        Log.i(logTag, "send TWU_MSG_ID_EQUALIZER_SEND_DATA")
        // Requests the equalizer data from the earbuds each time the screen is created.
        Application.coreService.sendSppMessage(
            Message2(105.toByte())
        )
        voiceBoostSwitch = findViewById(R.id.switch_voice_boost)
        voiceBoostLayout = findViewById(R.id.layout_visible_voice_boost)
        voiceBoostDesc = findViewById(R.id.text_desc_voice_boost)
        findViewById<View>(R.id.layout_voice_boost).setOnClickListener(
            SoundEffectClickListener(this, STATE_VOICE_BOOST_LAYOUT)
        )
        voiceBoostSwitch!!.setOnClickListener(
            SoundEffectClickListener(this, STATE_VOICE_BOOST_SWITCH)
        )
        volumeNormalizationSwitch = findViewById(R.id.switch_volume_normalization)
        volumeNormalizationLayout = findViewById(R.id.layout_visible_volume_normalization)
        findViewById<View>(R.id.layout_volume_normalization).setOnClickListener(
            SoundEffectClickListener(
                this,
                STATE_VOLUME_NORMALIZATION_LAYOUT
            )
        )
        volumeNormalizationSwitch!!.setOnClickListener(
            SoundEffectClickListener(
                this,
                STATE_VOLUME_NORMALIZATION_SWITCH
            )
        )
        // Per-app sound settings are shown only where BrimeRen is supported. The click listener
        // is attached either way.
        findViewById<View>(R.id.layout_visible_app_sound_settings).visibility =
            if (BrimeRenManager.isBrimeRenSupported()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.layout_app_sound_settings).setOnClickListener(
            SoundEffectClickListener(this, STATE_BRIMEREN_LAYOUT)
        )
        // Covers equalizer, spatial audio, voice boost, volume normalization, adaptive volume,
        // adaptive EQ and sound craft updates from the core service.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOICE_BOOST_UPDATE")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_VOLUME_NORMALIZATION_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_VOLUME_CONTROL")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_MODE")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SOUND_CRAFT_UI_UPDATE")
        ReceiverCompat.registerReceiver(
            this,
            updateReceiver,
            intentFilter,
            null,
            4
        )
        // Set only after registerReceiver has returned.
        isForRegisterReceiver = true
        isSearchExecuted = false
        return
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; it
     * is caught and logged so onDestroy completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (isForRegisterReceiver) {
                unregisterReceiver(updateReceiver)
                isForRegisterReceiver = false
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e(
                logTag,
                "unregister() : IllegalArgumentException e !!!"
            )
            return
        }
    }

    /**
     * Reports the app sound settings count where BrimeRen is supported, then redraws every
     * section, because state may have changed while the screen was in the background.
     */
    public override fun onResume() {
        super.onResume()
        Log.i(logTag, "onResume()")
        c_2.Q("SET301")
        if (BrimeRenManager.isBrimeRenSupported()) {
            val registrySize = BrimeRenRegistry.registry.size
            Log.i(logTag, "send AppSoundSettings size : ".plus(registrySize))
            c_2.U(registrySize, "status0060")
        }
        updatePlayingAppUI()
        // The highlight is scheduled only on the first resume whose intent SearchUtil recognises
        // as coming from search.
        if (isSearchExecuted || !SearchUtil.checkIntentDataForSearch(intent)) {
            Log.i(
                logTag,
                "onResume : Intent is not from the search Activity"
            )
        } else {
            isSearchExecuted = true
            // Handler() binds to the calling thread's looper, here the main thread, and
            // DelayedAction runs after one second so the layout exists before highlighting.
            Handler().postDelayed(
                DelayedAction(SE_TASK_ID_SEARCH_HIGHLIGHT, this),
                1000L
            )
        }
    }

    /**
     * The STATE_* values identify which control a SoundEffectClickListener serves;
     * SE_TASK_ID_SEARCH_HIGHLIGHT is the task id given to DelayedAction.
     */
    companion object {

        const val DEFAULT_INDEX: Int = 0

        const val SE_TASK_ID_SEARCH_HIGHLIGHT: Int = 2

        const val STATE_FIT_TEST: Int = 0
        const val STATE_SPATIAL_AUDIO_LAYOUT: Int = 1
        const val STATE_SPATIAL_AUDIO_SWITCH: Int = 2
        const val STATE_VOLUME_NORMALIZATION_LAYOUT: Int = 3
        const val STATE_VOLUME_NORMALIZATION_SWITCH: Int = 4
        const val STATE_BRIMEREN_LAYOUT: Int = 5
        const val STATE_EQUALIZER: Int = 6
        const val STATE_VOICE_BOOST_LAYOUT: Int = 7
        const val STATE_VOICE_BOOST_SWITCH: Int = 8

    }
}
