/*
 * Wraps one private SharedPreferences file that holds the timestamp and etag keys, with typed
 * getters that return the given default when a key is absent.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util

import android.content.Context
import android.content.SharedPreferences

import com.samsung.wearable.cloudhelper.CloudContext

internal object Preferences {

    private const val PREFERENCE = "wpn_preference"

    /**
     * Read when the object is first used, so CloudContext must already be set up by then.
     */
    private val preferences: SharedPreferences = CloudContext.get().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)

    internal const val KEY_TIMESTAMP = "timestamp"
    internal const val KEY_ETAG = "etag"


    fun getBoolean(key: String, def: Boolean): Boolean {
        return preferences.getBoolean(key, def)
    }


    fun getLong(key: String, def: Long): Long {
        return preferences.getLong(key, def)
    }


    fun getString(key: String, def: String?): String? {
        return preferences.getString(key, def)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit()?.putBoolean(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        preferences.edit()?.putLong(key, value)?.apply()
    }

    fun putString(key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String): String? = getString(key, null)
}
