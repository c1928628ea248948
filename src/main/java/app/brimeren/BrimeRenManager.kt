/*
 * Manages routines of one routine category stored in a system content provider: it deletes a
 * routine, rewrites one action value together with its playing-audio condition, reads a routine
 * back into a RoutineDetails, and finds which cached routine belongs to the app now playing audio.
 * Provider writes happen only when AutomationSupport reports support; otherwise the result is -1.
 * Any positive provider result triggers RoutineNotifier for the same category and routine id.
 * BrimeRenRegistry holds the shared state: routineCache maps routine ids to package names, is
 * pruned on delete and is searched when finding the playing routine, while audioManager is filled
 * lazily on first use.
 */
package app.brimeren

import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.semGetClientUid
import android.media.semGetPlayerState
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.intent.DeviceUtils
import automationimpl.AutomationServiceImpl
import com.samsung.accessory.hearablemgr.Application
import details.RoutineDetails
import applog.AppLog
import notifier.RoutineNotifier
import routine.RoutineModel
import routinedata.ParamValue
import routinedata.RoutineKey
import support.AutomationSupport

/**
 * Berry(BrimeRen) 모듈의 루틴 관리 로직 담당하는 클래스
 */
object BrimeRenManager {

    /**
     * True only when both the DeviceUtils device check passes and its version check against 70000
     * succeeds.
     */
    @JvmStatic
    fun isBrimeRenSupported(): Boolean =
        DeviceUtils.isSamsungDevice() && DeviceUtils.isVersionAtLeast(70000)

    /**
     * Deletes the routine by id through the content resolver, then drops it from routineCache on
     * success; without support the result stays -1 and only the error is logged.
     */
    @JvmStatic
    fun deleteRoutine(routineId: String) {
        RoutineModel.getService()
        val context: Context = Application.getContext()
        Log.i(
            "Routine@AutomationService[1.1.6]: " + "AutomationServiceImpl@SDK",
            "deleteRoutineByRoutineId: routineId:$routineId"
        )
        val result: Int
        if (!AutomationSupport.isSupported(context)) {
            result = -1
        } else {
            // Removes the routine from the Routines provider and notifies about the change
            result = context.contentResolver.delete(
                Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider/core_service/routine/system_sound_craft_for_buds/$routineId"),
                null,
                null
            )
            if (result > 0) {
                RoutineNotifier.notifyChanged(context, "system_sound_craft_for_buds", routineId)
            }
        }
        // Cache removal needs exactly one deleted row, so a count of 0, -1 or more than 1 leaves
        // the cache entry in place and logs an error.
        if (result == 1) {
            BrimeRenRegistry.routineCache.remove(routineId)
        } else {
            Log.e(
                "Berry_BrimeRenManager",
                "deleteRoutine() : can't delete routine assigned with id, $routineId"
            )
        }
    }

    /**
     * Sets the value of the action whose tag matches, then writes that action and the routine's
     * condition back as two provider updates; success means the two updates together affected
     * exactly two rows.
     */
    @JvmStatic
    fun updateRoutineDetails(
        routineId: String, tag: String,
        mode: Int
    ) {
        val routine = RoutineModel.getService().getRoutine(Application.getContext(), routineId)
        if (routine == null) {
            Log.i("Berry_BrimeRen.RoutineModel", "updateRoutineDetails() : routine is empty")
        } else {
            // These freshly constructed values are what gets written when the routine has no
            // condition, or no action with the given tag.
            var condition = ParamValue()
            var action = ParamValue()
            // Only the last condition's param survives, because each iteration overwrites the
            // previous one.
            for (it in routine.conditions) {
                condition = it.param
            }
            for (it in routine.actions) {
                if (it.tag == tag) {
                    // These two tags hold booleans, so mode 1 becomes "true" and any other mode,
                    // for example 0 or 2, becomes "false".
                    if (tag == "berry_boost_voice" || tag == "berry_loudness_normalization") {
                        action = it.param
                        var isOn = false
                        if (mode == 1) {
                            isOn = true
                        }
                        Log.i(
                            "Berry_BrimeRen.RoutineModel",
                            "updateRoutineDetails() : id = $routineId, tag = $tag, mode = $isOn"
                        )
                        action.value = isOn.toString()
                    } else {
                        action = it.param
                        Log.i(
                            "Berry_BrimeRen.RoutineModel",
                            "updateRoutineDetails() : id = $routineId, tag = $tag, mode = $mode"
                        )
                        // Other tags store the mode number itself as text, so mode 3 is stored as
                        // "3".
                        action.value = mode.toString()
                    }
                }
            }
            val conditions: HashMap<RoutineKey, ParamValue> = HashMap()
            val actions: HashMap<RoutineKey, ParamValue> = HashMap()
            // The condition is always keyed by the system UI package with playing_audio, and the
            // action by this app's package plus the given tag, regardless of the keys the routine
            // was read with.
            conditions[RoutineKey("com.android.systemui", "playing_audio")] = condition
            actions[RoutineKey(Application.getContext().packageName, tag)] = action
            RoutineModel.getService()
            val context: Context = Application.getContext()
            Log.i(
                "Routine@AutomationService[1.1.6]: " + "AutomationServiceImpl@SDK",
                "updateRoutineByRoutineId: routineId:$routineId, conditions:${conditions.keys}, actions:${actions.keys}"
            )
            val result: Int
            if (!AutomationSupport.isSupported(context)) {
                result = -1
            } else {
                // One update for the condition status and one for the action status
                val conditionValues = ContentValues()
                for (key in conditions.keys) {
                    // Each key's string form becomes a column name, and its param is encoded by
                    // AutomationServiceImpl.encodeParam.
                    conditionValues.put(key.toString(), AutomationServiceImpl.encodeParam(conditions[key]))
                }
                val actionValues = ContentValues()
                for (key in actions.keys) {
                    actionValues.put(key.toString(), AutomationServiceImpl.encodeParam(actions[key]))
                }
                // The two row counts are summed. If one update hits a row and the other hits none,
                // the total is 1, and that is not treated as success.
                result = context.contentResolver.update(
                    Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider/core_service/condition_status/$routineId"),
                    conditionValues,
                    null,
                    null
                ) + context.contentResolver.update(
                    Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider/core_service/action_status/$routineId"),
                    actionValues,
                    null,
                    null
                )
                if (result > 0) {
                    RoutineNotifier.notifyChanged(context, "system_sound_craft_for_buds", routineId)
                }
            }
            AppLog.logInt("updateRoutineDetails() : result = ", "Berry_BrimeRen.RoutineModel", result)
            // Only a total of 2 returns quietly; -1, 0, 1 or any other total falls through to the
            // failure log, as does a missing routine.
            if (result == 2) {
                return
            }
        }
        Log.i(
            "Berry_BrimeRenManager",
            "updateRoutineDetails() : can't update routine detail assigned with id, $routineId"
        )
    }

    /**
     * Builds a RoutineDetails from the routine header name and its recognised action tags,
     * returning null when the routine is missing or has none of the four known tags.
     */
    @JvmStatic
    fun getRoutineDetails(routineId: String): RoutineDetails? {
        Log.i("Berry_BrimeRen.RoutineModel", "getRoutineDetails()")
        val routine =
            RoutineModel.getService().getRoutine(
                Application.getContext(),
                routineId
            )
        if (routine == null) {
            Log.i("Berry_BrimeRen.RoutineModel", "getRoutineDetails() : routine is empty")
            return null
        }
        val routineDetails = RoutineDetails(1)
        routineDetails.packageName = ""
        routineDetails.appName = ""
        // The package name is the header name up to the first underscore. For example,
        // "com.example.app_1" yields "com.example.app", and a name with no underscore is used
        // whole.
        val packageName = routine.header.name.toString().split("_")[0]
        routineDetails.packageName = packageName
        routineDetails.appName = getAppName(packageName)
        var actionExists = false
        routine.actions.forEach {
            val tag = it.tag
            val param = it.param["00000000"]
            Log.i(
                "Berry_BrimeRen.RoutineModel",
                "routineID: $routineId ;tag = $tag ;param= $param"
            )
            if (tag == "berry_boost_voice") {
                routineDetails.boostVoice = param.toBoolean()
                actionExists = true
            } else if (tag == "berry_spatial_audio") {
                routineDetails.spatialAudio = param.toInt()
                actionExists = true
            } else if (tag == "berry_loudness_normalization") {
                routineDetails.loudnessNormalization = param.toBoolean()
                actionExists = true
            } else if (tag == "berry_equalizer") {
                routineDetails.equalizer = param.toInt()
                actionExists = true
            }
        }
        // Actions with unknown tags are ignored, so a routine made only of such actions yields
        // null rather than a default RoutineDetails.
        if (actionExists) {
            return routineDetails
        }
        Log.i(
            "Berry_BrimeRen.RoutineModel",
            "getRoutineDetails():: there is no jelly action with this routine id = $routineId"
        )
        return null
    }

    /**
     * Reads the app label through PackageManager; any exception, such as one for a package that is
     * not installed, is logged and gives an empty string.
     */
    @JvmStatic
    fun getAppName(packageName: String): String {
        val pm = Application.getContext().packageManager
        return try {
            pm.getPackageInfo(packageName, 0).let {
                "${it.applicationInfo!!.loadLabel(pm)}"
            }
        } catch (e: Exception) {
            AppLog.logException(e, "getAppName() : exception has occurred, ", "Berry_BrimeRenManager")
            ""
        }
    }

    /**
     * Returns the app icon from PackageManager, or null after logging when the lookup throws, for
     * example for an unknown package.
     */
    @JvmStatic
    fun getAppIcon(packageName: String): Drawable? {
        val packageManager = Application.getContext().packageManager
        return try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: Exception) {
            AppLog.logException(e, "getAppIcon() : exception has occurred, ", "Berry_BrimeRenManager")
            null
        }
    }

    /**
     * Takes the first active playback in the started state, maps its client uid to the first
     * package for that uid, and returns the id of the first routineCache entry whose value equals
     * that package. An empty string means the device check failed, no player was started, no
     * package was found, or no routine matched.
     */
    @JvmStatic
    fun getPlayingRoutineId(): String {
        // The AudioManager is fetched once and then reused from BrimeRenRegistry.
        if (BrimeRenRegistry.audioManager == null) {
            BrimeRenRegistry.audioManager = Application.getContext()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        var playingPackgeName = ""
        // When the device check fails, the audio query is skipped, the package name stays empty
        // and the method returns an empty string.
        if (DeviceUtils.isSamsungDevice()) {
            val audioManager = BrimeRenRegistry.audioManager
            if (audioManager != null) {
                val audioPlaybackConfigurations = audioManager.activePlaybackConfigurations
                if (audioPlaybackConfigurations != null) {
                    // 2 is the "started" player state
                    val configuration = audioPlaybackConfigurations.firstOrNull { it.semGetPlayerState() == 2 }
                    if (configuration != null) {
                        val context: Context = Application.getContext()
                        val uid = configuration.semGetClientUid()
                        AppLog.logInt("uid=", "Berry_BrimeRenManager", uid)
                        // An empty package array makes get(0) throw, and runCatching turns that,
                        // like any other lookup failure, into an empty name; a null array gives
                        // empty through the elvis.
                        playingPackgeName = runCatching {
                            context.packageManager.getPackagesForUid(uid)?.get(0) ?: ""
                        }.getOrDefault("")
                        Log.i("Berry_BrimeRenManager", "getPlayingPackgeName=$playingPackgeName")
                    } else {
                        Log.i("Berry_BrimeRenManager", "getPlayingPackgeName is null")
                    }
                } else {
                    Log.i("Berry_BrimeRenManager", "getPlayingPackgeName is null")
                }
            } else {
                Log.i("Berry_BrimeRenManager", "getPlayingPackgeName is null")
            }
        }
        if (TextUtils.isEmpty(playingPackgeName)) {
            Log.i("Berry_BrimeRenManager", "getPlayingRoutineId() : there is no package to play")
            return ""
        }
        Log.i("Berry_BrimeRenManager", "playingPackageName : $playingPackgeName")
        // The cache is scanned by value. If several routine ids map to the same package, whichever
        // entry the map yields first is returned.
        return BrimeRenRegistry.routineCache.entries.firstOrNull { it.value == playingPackgeName }?.key ?: ""
    }
}
