/*
 * Builds the on-device paths for privacy notice data under the app's files directory. A root
 * folder holds a download folder for the fetched zip and a files folder for its extracted
 * contents. Every getter rebuilds its path from the root, and each step through makeDir creates
 * any missing folder, so callers get existing directories without a setup call. The root comes
 * from CloudContext, which must be available first.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import android.content.Context

import com.samsung.wearable.cloudhelper.CloudContext

import java.io.File

internal object PrivacyNoticeFile {
    /**
     * Path reference;
     *
     * /data/user/0/{app package}/files/
     * $(ROOT_DIR)
     *               /download/
     *               /files/
     *               /download/{zip file}
     *
     */
    private const val DOWNLOAD_DIR_NAME = "download"
    private const val FILES_DIR_NAME = "files"
    private const val ROOT_DIR_NAME = "privacy_notice"


    internal const val PRIVACY_NOTICE_MAP_TABLE_NAME = "wearable_privacy_notice_map_table.json"
    internal const val PRIVACY_NOTICE_ZIP_NAME = "wearable_privacy_notice_files.zip"


    class RootDir(context: Context) :
        File("${context.filesDir.absolutePath}${File.separator}${ROOT_DIR_NAME}") {
        init {
            makeDir(this)
        }
    }

    private fun getRootPath(): String = getPathFromFile(RootDir(CloudContext.get()))

    private fun getDownloadDir() = makeDir(File("${getRootPath()}${DOWNLOAD_DIR_NAME}"))

    /**
     * Appends a separator so that names can be joined by plain concatenation, e.g. root path +
     * "files".
     */
    private fun getPathFromFile(file: File) = "${file.absolutePath}${File.separator}"

    private fun makeDir(dir: File): File {
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }


    internal fun getDownloadPath() = getPathFromFile(getDownloadDir())

    fun getFilesDir() = makeDir(File("${getRootPath()}${FILES_DIR_NAME}"))

    fun getFilesPath() = getPathFromFile(getFilesDir())

    fun getMapTableFile() = File("${getFilesPath()}${PRIVACY_NOTICE_MAP_TABLE_NAME}")

    fun getMapTableString() = PrivacyNoticeFileParser.readText(getMapTableFile())

    internal fun getZipFile() = File("${getDownloadPath()}${PRIVACY_NOTICE_ZIP_NAME}")
}
