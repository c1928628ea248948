/*
 * Checks that the extracted map table parses as JSON, has a numeric version and names only files
 * that exist in the files folder. execute returns true only when every listed file is found. A
 * missing file, an absent or unreadable table, or a parse error marks failure and overwrites the
 * stored etag preference.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences

import java.io.File

import org.json.JSONObject

internal class PrivacyNoticeFileValidator {

    /**
     * Set by onValidateSuccess or onValidateFail, and execute returns its last value.
     */
    private var result = false

    companion object {
        val TAG: String? = PrivacyNoticeFileValidator::class.simpleName
        private const val KEY_FILES_MAP_TABLE = "file_map_table"
        private const val KEY_VERSION = "version"

    }


    private fun checkAllFilesExist(mapTable: JSONObject) {
        // Each entry maps a language key to a file name, e.g. "en" to "en.html" is checked at
        // files/en.html. An empty table passes.
        mapTable.getJSONObject(KEY_FILES_MAP_TABLE).let { mapTableObject ->
            mapTableObject.keys().forEach { language ->
                val fileName = mapTableObject.getString(language)
                File(PrivacyNoticeFile.getFilesPath() + fileName).run {
                    if (!exists()) {
                        PNLog.w(TAG, "there is no file =$fileName")
                        onValidateFail()
                        // Returns from the whole method because forEach and run are inline, so
                        // success is not reported as well.
                        return
                    }
                }
            }
        }
        onValidateSuccess()
    }

    private fun checkMapTableVersion(mapTable: JSONObject) {
        val mapTableVersion = mapTable.getInt(KEY_VERSION)
        PNLog.i(TAG, "map table version=$mapTableVersion")
    }

    private fun onValidateFail() {
        PNLog.i(TAG, "onValidateFail()")
        result = false
        Preferences.putString(Preferences.KEY_ETAG, "")
    }

    private fun onValidateSuccess() {
        PNLog.i(TAG, "onValidateSuccess()")
        result = true
    }

    internal fun execute(): Boolean {
        try {
            PrivacyNoticeFile.getMapTableString()?.run {
                JSONObject(this).run {
                    checkMapTableVersion(this)
                    checkAllFilesExist(this)
                }
            } ?: run {
                PNLog.d(TAG, "map_table file is not exist!")
                onValidateFail()
            }
        } catch (e: Exception) {
            PNLog.e(TAG, e.toString())
            onValidateFail()
        }
        return result
    }
}
