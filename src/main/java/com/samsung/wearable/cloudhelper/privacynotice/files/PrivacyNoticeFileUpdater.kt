/*
 * Replaces the extracted privacy notice files with the contents of the downloaded zip. execute
 * first deletes the files folder. Extraction then calls getFilesDir, which recreates the folder
 * empty, and writes each non-directory entry into it. Errors are logged rather than thrown, so a
 * failed run can leave the folder empty or only partly filled.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Enumeration
import java.util.zip.ZipFile

internal class PrivacyNoticeFileUpdater {
    private fun deleteExistFiles() {
        PrivacyNoticeFile.getFilesDir().deleteRecursively()
    }

    /**
     * Lets the zip's entry Enumeration be walked with a lambda by first copying it into a list.
     */
    private fun <E> Enumeration<E>.forEach(action: (E) -> Unit) = Collections.list(this).forEach(action)

    private fun unzip(zipFile: File, targetPath: String) =
        ZipFile(zipFile).use { zip ->
            zip.entries().forEach { entry ->
                if (!entry.isDirectory) {
                    zip.getInputStream(entry).use { input ->
                        val outputFile = File(targetPath, entry.name)
                        // Reject entries that would be written outside the target directory
                        if (!outputFile.canonicalPath.startsWith(File(targetPath).canonicalPath + File.separator)) {
                            throw IOException("Invalid zip entry : ${entry.name}")
                        }
                        outputFile.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            // read returns -1 at the end of the stream, which ends the loop, and
                            // only the count actually read is written.
                            var size = input.read(buffer)
                            while (size >= 0) {
                                output.write(buffer, 0, size)
                                size = input.read(buffer)
                            }
                        }
                    }
                }
            }
        }

    private fun unzipFiles() = try {
        unzip(PrivacyNoticeFile.getZipFile(), PrivacyNoticeFile.getFilesDir().absolutePath)
        PNLog.d(TAG, "unzip success")
    } catch (e: Exception) {
        PNLog.d(TAG, "unzip fail : $e")
    }

    companion object {
        val TAG: String? = PrivacyNoticeFileUpdater::class.simpleName
    }

    internal fun execute() {
        // Order matters here: deleting after unzipping would remove the newly extracted files.
        deleteExistFiles()
        unzipFiles()
    }
}
