/*
 * Exposes earbud settings to an external routine system through ContentProvider.call; the standard
 * insert, query, update and delete entry points do nothing. Each call passes a method name and a
 * Bundle whose "tag" selects one of nine setting constants, and answers go back in a Bundle under
 * "return" or "label_params", with numbers written as strings. getLabelParam turns a parameter
 * into display text, getCurrentParam reads the live value from the core service's deviceInfo,
 * isSupport reports -2 or 1, and isValid returns a stored per-tag result. onAct either queues a
 * RoutineRequest on the shared RoutineQueue or, while backgroundFotaActive is true, performs the
 * action at once. onAct and isValid share the preference key prefix
 * "preference_routine.routine_unknown_result_value", which onAct resets to 0 for the tag when it
 * queues.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes
import app.galteto.util.GaltetoUtils
import app.intent.DeviceUtils
import app.util.performRoutineAction
import app.view.PreferenceStore
import com.bumptech.glide.c_2
import com.samsung.accessory.hearablemgr.Application
import routine.RoutineQueue
import routine.RoutineRequest
import logging.Logger2
import app.gaming.GamingModeSupport
import com.samsung.accessory.hearablemgr.core.aom.AomManager

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle

class RoutineActionProvider : ContentProvider() {

    /**
     * The data entry points are stubs that return null or 0 and store nothing; all work goes
     * through call.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Returning true marks the provider as loaded; it needs no setup.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * The calling identity is cleared first, so the work below runs under this process's identity.
     * A method name that matches no branch falls through to super.call.
     */
    override fun call(method: String, arg: String?, extras: Bundle): Bundle? {
        Binder.clearCallingIdentity()
        // ret is reused by the isSupport, isValid, onAct and spatial-audio paths.
        var ret: Int
        val result = Bundle()
        when (method) {
            "getLabelParam" -> {
                val tag = extras.getString("tag")
                val param = extras.getString("param")
                val isNegative = extras.getBoolean("is_negative")
                Logger2.debug("Berry_RoutineActionProvider", "getLabelParam tag : $tag, param : $param, isNegative : $isNegative")
                var values: String? = null
                when (tag) {
                    // For on/off settings, the literal "false" maps to routine_off, and any other
                    // value, including null, maps to routine_on. The touch controls, touchpad,
                    // loudness and voice wake-up tags below follow the same rule.
                    BERRY_GAMING_MODE, BERRY_BOOST_VOICE -> {
                        values = if ("false" == param) {
                            Application.instance.getString(StringRes.routine_off)
                        } else {
                            Application.instance.getString(StringRes.routine_on)
                        }
                    }

                    BERRY_TOUCH_CONTROLS -> {
                        values = if ("false" == param) {
                            Application.instance.getString(StringRes.routine_off)
                        } else {
                            Application.instance.getString(StringRes.routine_on)
                        }
                    }

                    BERRY_EQUALIZER -> {
                        // Params "0" to "5" map to equalizer presets; null or any other string
                        // falls back to balanced.
                        values = when (param) {
                            "0" -> Application.instance.getString(StringRes.eq_preset_balanced)
                            "1" -> Application.instance.getString(StringRes.eq_preset_bass_boost)
                            "2" -> Application.instance.getString(StringRes.eq_preset_soft)
                            "3" -> Application.instance.getString(StringRes.eq_preset_dynamic)
                            "4" -> Application.instance.getString(StringRes.eq_preset_clear)
                            "5" -> Application.instance.getString(StringRes.eq_preset_treble_boost)
                            else -> Application.instance.getString(StringRes.eq_preset_balanced)
                        }
                    }

                    BERRY_TOUCHPAD_OPTION -> {
                        values = if ("false" == param) {
                            Application.instance.getString(StringRes.routine_off)
                        } else {
                            Application.instance.getString(StringRes.routine_on)
                        }
                    }

                    BERRY_NOISE_CONTROLS -> {
                        // mode starts at 0, so a null or non-numeric param logs the exception and
                        // reads as off. A parsed value outside 0 to 2 gives an empty label.
                        var mode = 0
                        try {
                            mode = Integer.parseInt(param)
                        } catch (e: Exception) {
                            Logger2.debug("Berry_RoutineActionProvider", e.toString())
                        }
                        values = when (mode) {
                            0 -> Application.instance.getString(StringRes.noise_control_off)
                            1 -> Application.instance.getString(StringRes.settings_noise_reduction_title)
                            2 -> Application.instance.getString(StringRes.settings_ambient_sound)
                            else -> ""
                        }
                    }

                    BERRY_LOUDNESS_NORMALIZATION -> {
                        values = if ("false" == param) {
                            Application.instance.getString(StringRes.routine_off)
                        } else {
                            Application.instance.getString(StringRes.routine_on)
                        }
                    }

                    BERRY_WELNETIX_VOICE_WAKE_UP -> {
                        values = if ("false" == param) {
                            Application.instance.getString(StringRes.routine_off)
                        } else {
                            Application.instance.getString(StringRes.routine_on)
                        }
                    }

                    BERRY_SPATIAL_AUDIO -> {
                        // "0" and "1" use the vn_ strings; anything else, including null, uses
                        // va_off.
                        values = when (param) {
                            "0" -> Application.instance.getString(StringRes.vn_off)
                            "1" -> Application.instance.getString(StringRes.vn_on)
                            else -> Application.instance.getString(StringRes.va_off)
                        }
                    }
                }
                // For a tag that matches no case, values stays null and null is stored under
                // label_params.
                result.putString("label_params", values)
                return result
            }

            "getCurrentParam" -> {
                // Values are the toString of live deviceInfo fields, so booleans come back as
                // "true" or "false", the same text that getLabelParam compares against.
                val tag = extras.getString("tag")

                var value: String? = null
                when (tag) {
                    BERRY_GAMING_MODE -> value = Application.coreService.deviceInfo.gamingModeOn.toString()
                    BERRY_BOOST_VOICE -> value =
                        Application.coreService.deviceInfo.voiceBoostOn.toString()

                    BERRY_TOUCH_CONTROLS -> value = Application.coreService.deviceInfo.touchControlsOn.toString()
                    BERRY_EQUALIZER -> value = Application.coreService.deviceInfo.equalizerType.toString()
                    BERRY_TOUCHPAD_OPTION -> {
                        val earBudsInfo = Application.coreService.deviceInfo
                        // Combines the two stored package names (default "") with the left and
                        // right touchpad options through c_2.c0. This branch returns early and
                        // skips the log below.
                        value = c_2.c0(PreferenceStore.getString("preference_touchpad_other_option_left.package_name", ""), PreferenceStore.getString(
                            "preference_touchpad_other_option_right.package_name", ""), earBudsInfo.touchpadOptionLeft, earBudsInfo.touchpadOptionRight).toString()
                        result.putString("return", value)
                        return result
                    }

                    BERRY_NOISE_CONTROLS -> value = Application.coreService.deviceInfo.noiseControlMode.toString()
                    BERRY_LOUDNESS_NORMALIZATION -> value =
                        Application.coreService.deviceInfo.volumeNormalizationOn.toString()

                    BERRY_WELNETIX_VOICE_WAKE_UP -> value =
                        Application.coreService.deviceInfo.voiceWakeUpOn.toString()

                    BERRY_SPATIAL_AUDIO -> {
                        val earBudsInfo = Application.coreService.deviceInfo
                        // Example: spatial audio on with head tracking gives 2, on without it
                        // gives 1, and off gives 0.
                        ret = if (earBudsInfo.spatialAudioOn) {
                            if (earBudsInfo.headTrackingOn) 2 else 1
                        } else 0
                        value = ret.toString()
                    }
                }
                // An unknown tag leaves value null, so "return" holds null.
                Logger2.debug("Berry_RoutineActionProvider", "getCurrentParam : $tag - $value")
                result.putString("return", value)
                return result
            }

            "isSupport" -> {
                val tag = extras.getString("tag")

                // ret starts at -2 and stays there below Android Q. From Q on, every tag is 1
                // unless its own check fails, so tags without a check, including unknown ones,
                // report 1.
                ret = -2
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ret = 1
                    val zero = "0"
                    when (tag) {
                        BERRY_WELNETIX_VOICE_WAKE_UP -> {
                            if (!AomManager.isWelnetixWakeUpSupported()) {
                                ret = -2
                            }
                        }

                        BERRY_GAMING_MODE -> {
                            if (!GamingModeSupport.isSupported()) {
                                ret = -2
                            }
                        }

                        BERRY_BOOST_VOICE -> {
                            // Boost voice needs both isVoiceBoostSupported and
                            // isVersionAtLeast(80000). c_2.W is called with the current on-state
                            // as "1" or "0" whatever the support result; loudness normalization
                            // below works the same way.
                            if (!(GaltetoUtils.isVoiceBoostSupported() && DeviceUtils.isVersionAtLeast(80000))) {
                                ret = -2
                            }
                            val caseState = if (Application.coreService.deviceInfo.voiceBoostOn) "1" else zero
                            c_2.W("status0015", caseState)
                        }

                        BERRY_LOUDNESS_NORMALIZATION -> {
                            if (!(GaltetoUtils.isVolumeNormalizeSupported() && DeviceUtils.isVersionAtLeast(80000))) {
                                ret = -2
                            }
                            val wearState = if (Application.coreService.deviceInfo.volumeNormalizationOn) "1" else zero
                            c_2.W("status0016", wearState)
                        }
                    }
                    Logger2.debug("Berry_RoutineActionProvider", "tag : $tag, isSupport : $ret")
                }
                result.putString("return", ret.toString())
                return result
            }

            "isValid" -> {
                val tag = extras.getString("tag")
                val param = extras.getString("param")
                val isNegative = extras.getBoolean("is_negative")
                // Returns the int stored for this tag, or 0 when nothing is stored. Example: tag
                // berry_equalizer reads key
                // "preference_routine.routine_unknown_result_valueberry_equalizer". param and
                // isNegative are only logged.
                ret =
                    PreferenceStore.getInt(0, "preference_routine.routine_unknown_result_value" + tag)
                Logger2.debug(
                    "Berry_RoutineActionProvider",
                    "isValid tag : $tag, param : $param isNegative : $isNegative, result : $ret"
                )
                result.putString("return", ret.toString())
                return result
            }

            "onAct" -> {
                val tag = extras.getString("tag")
                val param = extras.getString("param")
                val isNegative = extras.getBoolean("is_negative")
                val isRecovery = extras.getBoolean("is_recovery")
                val allParam = extras.getStringArrayList("all_param")
                // A non-null all_param list is answered with 1 at once, without acting.
                if (allParam != null) {
                    result.putString("return", 1.toString())
                } else {
                    Logger2.debug("Berry_RoutineActionProvider", "onAct tag : $tag, param : $param, isNegative : $isNegative, isRecovery : $isRecovery")
                    // Normally the request is queued and 0 is returned at once, and the action
                    // runs later from the queue. While backgroundFotaActive is true,
                    // performRoutineAction runs now and its result is returned.
                    if (!Application.coreService.backgroundFotaActive) {
                        // lazily create the shared queue
                        val queue = synchronized(RoutineQueue.lock) {
                            if (RoutineQueue.instance == null) {
                                RoutineQueue.instance = RoutineQueue()
                            }
                            RoutineQueue.instance!!
                        }
                        val request = RoutineRequest(tag, param, isNegative, isRecovery)
                        // The offer and the preference reset to 0 happen under the queue's
                        // monitor, as one step for any code that synchronizes on the same queue.
                        ret = synchronized(queue) {
                            Logger2.debug(
                                "Berry_RoutineQueue",
                                "offer() tag : $tag, param : $param, isNegative : $isNegative, isRecovery : $isRecovery"
                            )
                            queue.requests.offer(request)
                            PreferenceStore.putInt("preference_routine.routine_unknown_result_value" + tag, 0)
                            0
                        }
                    } else {
                        ret = performRoutineAction(tag, param)
                    }
                    // Both branches store ret as a decimal string.
                    if (ret != 0) {
                        result.putString("return", ret.toString())
                    } else {
                        result.putString("return", 0.toString())
                    }
                }
                return result
            }
        }
        return super.call(method, arg, extras)
    }

    companion object {
        /**
         * Tag values expected under "tag" in the extras; every method above switches on the same
         * set.
         */
        private const val BERRY_GAMING_MODE = "berry_gaming_mode"
        private const val BERRY_BOOST_VOICE = "berry_boost_voice"
        private const val BERRY_TOUCH_CONTROLS = "berry_touch_controls"
        private const val BERRY_EQUALIZER = "berry_equalizer"
        private const val BERRY_LOUDNESS_NORMALIZATION = "berry_loudness_normalization"
        private const val BERRY_WELNETIX_VOICE_WAKE_UP = "berry_welnetix_voice_wake_up"
        private const val BERRY_NOISE_CONTROLS = "berry_noise_controls"
        private const val BERRY_SPATIAL_AUDIO = "berry_spatial_audio"
        private const val BERRY_TOUCHPAD_OPTION = "berry_touchpad_option"
    }
}
