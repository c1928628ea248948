/*
 * Writes timestamped, typed log lines into two dump files that rotate at about 1 MiB, and copies
 * log files from an internal directory to an external one on request. The constructor starts a
 * worker handler, registers a receiver for bond, headset and A2DP state broadcasts, and makes sure
 * /data/log/GearLog/ exists. appendDumpLog resolves both file paths on first use or after a file
 * disappears. When the next line would push the first file past the limit, it renames that file to
 * the second name and splits the line across both. copyLogsToExternal writes either straight to
 * files or through MediaStore entries made by createMediaFile, then deletes the copied coreDump
 * and traceLog files.
 */
package app.syvelor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import app.accessibility.BerryUtil;
import app.fmm.task.BroadcastDispatcher;
import app.intent.AddressMasker;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.intent.WorkerHandler;
import app.toast.ToastHelper;
import applog.AppLog;
import appregistry.AppInfo;
import functions.LazyInitializer;
import lazy.LazyValue;
import logging.Logger2;
import ranges.StringEncodings;
import ranges.StringUtils;
import compat.ReceiverCompat;
public final class SyveLorManager {
    private static final String TAG = "Berry_SyveLorManager";
    public static volatile SyveLorManager instance;
    /**
     * Worker named "buds_log@" plus this object. The constructor sets its callback to a
     * UhmDatabase bound to this manager.
     */
    public final WorkerHandler logger;
    /**
     * The three holders are read through getInternalDir, getExternalDir and isExternalStorage,
     * which cast the held value to String or Boolean.
     */
    public final LazyValue internalDirHolder = new LazyValue(PathSupplier.logDirectory);
    public final LazyValue externalDirHolder = new LazyValue(new LazyInitializer(14, this));
    public final LazyValue externalStorageHolder = new LazyValue(PathSupplier.defaultPath);
    public boolean enabled;
    /** Cleared when the application starts and set when it terminates. */
    public boolean terminated;
    /** True while copyLogsToExternal runs for a dump request. */
    public volatile boolean isCopying;
    /**
     * Null until the first appendDumpLog, and rebuilt there whenever the file no longer exists on
     * disk. The first file takes new lines; the second holds the previous rotation.
     */
    public File firstDumpFile;
    public File secondDumpFile;
    private static final String BTSNOOP_LOG_TYPE_SENT_STR = "SENT :";
    private static final String BTSNOOP_LOG_TYPE_RECV_STR = "RECV :";
    private static final String BTSNOOP_LOG_TYPE_SPP_STATE_STR = "SPP_STATE :";
    private static final String BTSNOOP_LOG_TYPE_HFP_STATE_STR = "HFP_STATE :";
    private static final String BTSNOOP_LOG_TYPE_A2DP_STATE_STR = "A2DP_STATE :";
    private static final String BTSNOOP_LOG_TYPE_BOND_STATE_STR = "BOND_STATE :";
    private static final String BTSNOOP_LOG_TYPE_DEVICE_INFO_STR = "DEVICE_INFO :";
    private static final String BTSNOOP_LOG_FILE_FULL_NAME_BUDS = "dumpstate_buds_Dumpstate_";
    private static final String BTSNOOP_COPY_COMPLETE = "Copying logs to ";
    private static final String COREDUMP_FILE_NAME = "coreDump";
    private static final String TRACELOG_FILE_NAME = "traceLog";
    /**
     * When null, formatTransition masks AppInfo.getAppId instead.
     */
    public String deviceAddress = null;

    // Model name without the "Galaxy " prefix, spaces replaced by underscores
    public static final String deviceModel;

    static {
        String model = StringUtils.replacePrefix("Galaxy Buds2", "Galaxy ", "");
        Pattern pattern = Pattern.compile(" ");
        // Every single space becomes an underscore. "Buds2" has none, so the names come out as
        // dumpstate_buds_Dumpstate_01_Buds2.log and ..._02_Buds2.log.
        deviceModel = pattern.matcher(model).replaceAll("_");
    }

    /**
     * Registered in the constructor for the bond, headset and A2DP state-change actions.
     */
    public final BroadcastDispatcher receiver = new BroadcastDispatcher(6, this);

    /**
     * Each call writes one line of the form "timestamp TYPE message". logType 0 to 7 select a tag.
     * Any other value leaves type null, which the concatenation prints as "null".
     */
    public final void appendDumpLog(int logType, StringBuilder logMsg) {
        // When the external directory is missing, makeLogDir is called. It only creates the fixed
        // /data/log/GearLog/ folder and its result is ignored.
        File file2 = getExternalDir() != null ? new File(getExternalDir()) : null;
        if (file2 == null || !file2.exists()) {
            makeLogDir();
        }
        // With external storage the file is placed in the internal dir via File(parent, child).
        // Otherwise the name is appended directly to the external dir string, so that string must
        // end with a separator.
        if (this.firstDumpFile == null || !new File(this.firstDumpFile.getPath()).exists()) {
            if (isExternalStorage()) {
                this.firstDumpFile = new File(getInternalDir(), "dumpstate_buds_Dumpstate_" + "01" + "_" + deviceModel + ".log");
            } else {
                this.firstDumpFile = new File(getExternalDir() + BTSNOOP_LOG_FILE_FULL_NAME_BUDS + "01" + "_" + deviceModel + ".log");
            }
        }
        if (this.secondDumpFile == null || !new File(this.secondDumpFile.getPath()).exists()) {
            if (isExternalStorage()) {
                this.secondDumpFile = new File(getInternalDir(), "dumpstate_buds_Dumpstate_" + "02" + "_" + deviceModel + ".log");
            } else {
                this.secondDumpFile = new File(getExternalDir() + BTSNOOP_LOG_FILE_FULL_NAME_BUDS + "02" + "_" + deviceModel + ".log");
            }
        }
        // "SS" prints milliseconds with at least two digits, so 5 ms shows as 05 and 123 ms as
        // 123.
        String timeInfo = new SimpleDateFormat("MM/dd HH:mm:ss.SS").format(new Date(System.currentTimeMillis()));
        String type = null;
        switch (logType) {
            case 0:
                type = BTSNOOP_LOG_TYPE_SENT_STR;
                break;
            case 1:
                type = BTSNOOP_LOG_TYPE_RECV_STR;
                break;
            case 2:
                type = BTSNOOP_LOG_TYPE_SPP_STATE_STR;
                break;
            case 3:
                type = BTSNOOP_LOG_TYPE_HFP_STATE_STR;
                break;
            case 4:
                type = BTSNOOP_LOG_TYPE_A2DP_STATE_STR;
                break;
            case 5:
                type = BTSNOOP_LOG_TYPE_BOND_STATE_STR;
                break;
            case 6:
                type = BTSNOOP_LOG_TYPE_DEVICE_INFO_STR;
                break;
            case 7:
                type = "";
                break;
        }
        String formattedMsg = timeInfo + ' ' + type + ' ' + logMsg;

        File firstFile = this.firstDumpFile;
        File secondFile = this.secondDumpFile;
        long currentFileSize = firstFile.length();
        BufferedWriter writer = null;
        BufferedWriter writer2 = null;
        try {
            // Integer division means rotation starts once size plus message length reaches 1025
            // KiB (1049600). Example: a 1048000-byte file and a 2000-char message give
            // 1050000/1024 = 1025, so it rotates. The length counts chars, not encoded bytes.
            if ((formattedMsg.length() + currentFileSize) / 1024 > 1024) {
                // Space left below 1 MiB. In the example above, 1048576 - 1048000 = 576.
                long remaining = 1048576 - currentFileSize; // 1MB - 현재 파일 크기
                if (secondFile.exists()) {
                    secondFile.delete();
                }
                // The old second file is deleted first, so only two generations are kept.
                firstFile.renameTo(secondFile); // first -> second
                // Zero or less means the first file had already reached 1 MiB, so the whole line
                // starts a fresh first file. The delete covers a rename that left the file behind.
                if (remaining <= 0) {
                    if (firstFile.exists()) {
                        firstFile.delete();
                    }
                    writer = new BufferedWriter(new FileWriter(firstFile, true));
                    writer.write(formattedMsg);
                } else {
                    // 메시지 일부는 second에 나머지는 first에
                    writer2 = new BufferedWriter(new FileWriter(secondFile, true));
                    // The rotation test guarantees remaining is at most length - 1024, so both
                    // slices are in range. In the example, 576 chars end the second file and 1424
                    // start the new first file.
                    writer2.write(formattedMsg, 0, (int) remaining);
                    writer2.newLine();
                    writer2.close();

                    // first 파일을 새로 생성
                    if (firstFile.exists()) {
                        firstFile.delete();
                    }
                    writer = new BufferedWriter(new FileWriter(firstFile, true));
                    writer.write(formattedMsg, (int) remaining, (int) (formattedMsg.length() - remaining));
                }
            } else {
                // 크기 넘지 않으면 그대로 first에 append
                writer = new BufferedWriter(new FileWriter(firstFile, true));
                writer.write(formattedMsg);
            }
            writer.newLine();
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        } finally {
            DeviceUtils.closeQuietly(writer2);
            DeviceUtils.closeQuietly(writer);
        }
        File file3 = this.firstDumpFile;
        // Permissions are reapplied after every append, including to files that rotation just
        // created.
        setPermissions2(file3);
        File file4 = this.secondDumpFile;
        setPermissions2(file4);
    }

    /**
     * Does nothing for a missing path. Everyone may read. Directories become writable and
     * executable by everyone. Files lose write access for all and then regain it for the owner
     * only, and lose execute. The && means owner write is skipped if clearing fails. Each failure
     * is only logged.
     */
    public static void setPermissions2(File file) {
        if (file.exists()) {
            boolean isDirectory = file.isDirectory();
            if (!file.setReadable(true, false)) {
                Log.w("Berry_SyveLorManager", "setPermissions() : setReadable FAIL");
            }
            boolean writableSet = isDirectory
                    ? file.setWritable(true, false)
                    : file.setWritable(false, false) && file.setWritable(true, true);
            if (!writableSet) {
                Log.w("Berry_SyveLorManager", "setPermissions() : setWritable FAIL");
            }
            if (!file.setExecutable(isDirectory, false)) {
                Log.w("Berry_SyveLorManager", "setPermissions() : setExecutable FAIL");
            }
        }
    }

    public SyveLorManager() {
        Logger2.debug("Berry_SyveLorManager", "SyveLorManager() : ");
        this.logger = BitUtil.createWorker("buds_log@" + this);
        this.logger.callback = new UhmDatabase(0, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        // Registration happens before makeLogDir, on the application-wide context held in
        // Application.instance.
        ReceiverCompat.registerReceiver(Application.instance, this.receiver, intentFilter, null, 2);
        makeLogDir();
    }

    /**
     * Builds "[masked address] : OLD -> NEW", with both states turned into names by
     * AddressMasker.stateName.
     */
    public static final String formatTransition(SyveLorManager syveLorManager, int x, int x2) {
        StringBuilder sb = new StringBuilder("[");
        String deviceAddress = syveLorManager.deviceAddress;
        String deviceAddress1;
        if (deviceAddress != null) {
            Pattern addressPattern = AddressMasker.addressPattern;
            deviceAddress1 = AddressMasker.mask(deviceAddress.toString());
        } else {
            deviceAddress1 = AddressMasker.mask(AppInfo.getAppId());
        }
        sb.append(deviceAddress1);
        sb.append("] : ");
        sb.append(AddressMasker.stateName(x));
        sb.append(" -> ");
        sb.append(AddressMasker.stateName(x2));
        String string = sb.toString();
        return string;
    }

    /**
     * Inserts a new MediaStore entry named str and returns its uri, or null if the insert gives
     * none. On API 29 and above the entry goes to Download/log/GearLog/ and stays pending while
     * the stream is opened and closed, then is marked not pending. Older versions use the external
     * Files collection with only a display name.
     */
    public static Uri createMediaFile(String str) {
        Uri uri;
        Logger2.debug(TAG, "makeFile  :".concat(str));
        ContentResolver contentResolver = Application.instance.getContentResolver();
        Uri uri2 = null;
        try {
            ContentValues contentValues = new ContentValues();
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/");
                contentValues.put("is_pending", Integer.valueOf(1));
            }
            contentValues.put("_display_name", str);
            if (Build.VERSION.SDK_INT >= 29) {
                uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Files.getContentUri("external");
            }
            uri2 = contentResolver.insert(uri, contentValues);
            if (uri2 == null) {
                return null;
            }
            Logger2.debug(TAG, "targetUri  :" + uri2);
            Logger2.debug(TAG, "getPathFromUri  :" + qPathFromUri(uri2));
            // "rwt" opens for read-write with truncation. Nothing the method writes adds content,
            // so the entry is left empty for the caller.
            OutputStream outStream = contentResolver.openOutputStream(uri2, "rwt");
            byte[] bytes = "".getBytes(StringEncodings.charset);
            outStream.write(bytes);
            outStream.flush();
            outStream.close();
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("is_pending", (Integer) 0);
                contentResolver.update(uri2, contentValues2, null, null);
            }
        } catch (Throwable unused) {
            // Failures are ignored; an already inserted uri is still returned
        }
        return uri2;
    }

    /**
     * Creates /data/log/GearLog/ if absent and applies setPermissions2. For an existing folder it
     * reapplies permissions and checks read and write access. Either way the result is only
     * logged, and the fixed path is returned even when the folder cannot be used.
     */
    public static String makeLogDir() {
        boolean canAccessLogFolder;
        Logger2.debug(TAG, "makeLogDir");
        String BTSNOOP_LOG_FOLDER = File.separator + "data" + File.separator + "log" + File.separator + "GearLog" + File.separator;
        File dir = new File(BTSNOOP_LOG_FOLDER);
        if (!dir.exists()) {
            canAccessLogFolder = dir.mkdirs();
            AppLog.logFlag("canAccessLogFolder Gear-Log-Buds : dir created ? ", TAG, canAccessLogFolder);
            if (canAccessLogFolder) {
                setPermissions2(dir);
            }
        } else {
            Logger2.debug(TAG, "canAccessLogFolder Gear-Log-Buds : dir ? " + dir.isDirectory() + " read ? " + dir.canRead() + " write ? " + dir.canWrite());
            setPermissions2(dir);
            canAccessLogFolder = dir.isDirectory() && dir.canRead() && dir.canWrite();
        }
        Logger2.debug(TAG, "canAccessLogFolder Gear-Log-Buds : dir path ? " + dir.getPath() + " canAccessLogFolder ? " + canAccessLogFolder);
        return BTSNOOP_LOG_FOLDER;
    }

    /**
     * Returns the _display_name column of the cursor's first row, or null when the query gives no
     * cursor. createMediaFile uses it only for a debug log.
     */
    public static String qPathFromUri(Uri uri) {
        Cursor cursorQuery = Application.instance.getContentResolver().query(uri, null, null, null, null);
        if (cursorQuery == null) {
            return null;
        }
        if (cursorQuery.getCount() >= 0) {
            Logger2.debug(TAG, "cursor count: " + cursorQuery.getCount() + ", column count : " + cursorQuery.getColumnCount());
        }
        cursorQuery.moveToNext();
        String filePath = cursorQuery.getString(cursorQuery.getColumnIndex("_display_name"));
        cursorQuery.close();
        return filePath;
    }

    /**
     * The toast is shown before any checks. A null source listing returns at once. A missing
     * target folder copies nothing and returns without a log.
     */
    public final void copyLogsToExternal() {
        ToastHelper.show(2000, Application.instance, BTSNOOP_COPY_COMPLETE + getExternalDir());
        Logger2.debug(TAG, "copyToExternalStorage() " + getExternalDir() + " from internal storage " + getInternalDir());
        File fileSourceFile = new File(getInternalDir());
        File fileTargetFolder = new File(getExternalDir());
        File[] fArrListFiles = fileSourceFile.listFiles();
        if (fArrListFiles == null) {
            Logger2.debug(TAG, "copyFileList is null ");
            return;
        }
        int length = fArrListFiles.length;
        if (fileTargetFolder.exists()) {
            Logger2.debug(TAG, "sourceFile " + fileSourceFile);
            Logger2.debug(TAG, "targetFolder" + fileTargetFolder);
            ParcelFileDescriptor fileDescriptor = null;
            FileOutputStream fileOutputStream = null;
            FileInputStream fileInputStream = null;
            Set<File> failedFiles = new HashSet<>();
            int i2 = 0;
            while (i2 < length) {
                File sourceFile = fArrListFiles[i2];
                try {
                    File targetFile = null;
                    try {
                        // When isScopedStorage is true, each file is written directly into the
                        // target folder path. Otherwise a new MediaStore entry is made per file
                        // and opened in "wa" (write, append) mode.
                        if (DeviceUtils.isScopedStorage()) {
                            targetFile = new File(fileTargetFolder.getAbsolutePath() + File.separator + sourceFile.getName());
                            fileOutputStream = new FileOutputStream(targetFile);
                            setPermissions2(targetFile);
                        } else {
                            Objects.requireNonNull(BerryUtil.getSyveLorManager());
                            String fileName = sourceFile.getName();
                            Uri fileUri = createMediaFile(fileName);
                            Uri photoFileURI = fileUri;

                            ContentResolver contentResolver = Application.instance.getContentResolver();
                            Objects.requireNonNull(photoFileURI);
                            fileDescriptor = contentResolver.openFileDescriptor(photoFileURI, "wa");
                            // A null descriptor ends the whole copy, including the cleanup loop
                            // below, so earlier copied files are not deleted.
                            if (fileDescriptor == null) {
                                // The whole copy stops when a target cannot be opened
                                DeviceUtils.closeQuietly(fileInputStream);
                                DeviceUtils.closeQuietly(fileOutputStream);
                                DeviceUtils.closeQuietly(fileDescriptor);
                                return;
                            }
                            fileOutputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                        }

                        fileInputStream = new FileInputStream(sourceFile);

                        FileChannel fileChannel = fileInputStream.getChannel();
                        FileChannel fileChannel2 = fileOutputStream.getChannel();
                        // Copies the source from offset 0 for its full size in one transferTo
                        // call.
                        fileChannel.transferTo(0L, fileChannel.size(), fileChannel2);
                        if (targetFile != null) {
                            setPermissions2(targetFile);
                        }

                    } catch (IOException e) {
                        // An IOException marks only this file as failed. The loop goes on and the
                        // file is kept in the internal directory.
                        failedFiles.add(sourceFile);
                        e.printStackTrace();
                    }

                    DeviceUtils.closeQuietly(fileInputStream);
                    DeviceUtils.closeQuietly(fileOutputStream);
                    DeviceUtils.closeQuietly(fileDescriptor);
                    i2++;
                } catch (Throwable closeable) {
                    DeviceUtils.closeQuietly(fileInputStream);
                    DeviceUtils.closeQuietly(fileOutputStream);
                    DeviceUtils.closeQuietly(fileDescriptor);

                    throw closeable;
                }
            }
            // Only source files that still exist, did not fail, and whose names start with
            // coreDump or traceLog are removed. Other files, including the dumpstate logs, stay in
            // the internal directory.
            for (File file3 : fArrListFiles) {
                Logger2.debug(TAG, "copyToInternalDataLogStorage : " + file3.getPath());
                if (file3.exists() && !failedFiles.contains(file3)) {
                    String name = file3.getName();
                    Logger2.debug(TAG, "isDeviceLogFileName : " + name);
                    if (name.startsWith(COREDUMP_FILE_NAME) || name.startsWith(TRACELOG_FILE_NAME)) {
                        file3.delete();
                    }
                }
            }
            // The target folder is listed only for debug logging.
            File[] fArrListFiles2 = fileTargetFolder.listFiles();
            if (fArrListFiles2 != null) {
                try {
                    Logger2.debug(TAG, "printFileList()");
                    for (File file4 : fArrListFiles2) {
                        Logger2.debug(TAG, "file : " + file4);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Casts the holder's value, so the holder must yield a String. appendDumpLog and
     * copyLogsToExternal build paths from it.
     */
    public final String getExternalDir() {
        return (String) this.externalDirHolder.getValue();
    }

    public final String getInternalDir() {
        return (String) this.internalDirHolder.getValue();
    }

    public final boolean isExternalStorage() {
        return ((Boolean) this.externalStorageHolder.getValue()).booleanValue();
    }
}
