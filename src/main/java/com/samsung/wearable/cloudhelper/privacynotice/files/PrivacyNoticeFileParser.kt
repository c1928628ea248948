/*
 * Reads a whole file as UTF-8 text through a buffered reader, which use closes afterwards.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

internal object PrivacyNoticeFileParser {


    fun readText(file: File): String? {

        var string: String? = null
        try {
            string = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192).use { bufferedReader ->
                bufferedReader.readText()
            }
        } catch (e: Exception) {
        }
        // Any failure, such as a missing file, is swallowed, and the method returns null.
        return string
    }
}
