/*
 * Collects and stores sell-out registration data for a pair of earbuds and uploads it to a remote
 * server on a background thread. Serial numbers, firmware, EULA and privacy-notice versions, SKU
 * and the heartbeat schedule are kept in Preferences and read back per Bluetooth address.
 * makeAccessoryVO gathers them, with host and network details, into one record. sendAddDevice
 * posts a registration only when the activated serials differ from the last ones uploaded, and
 * sendHeartbeat falls back to sendAddDevice until a heartbeat URL is stored. Both start an
 * SOAgentServiceThread, and the shared flag mIsRunningThread, checked under the class lock, keeps
 * uploads from overlapping.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SemSystemProperties;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import android.os.SystemProperties;
import android.util.Log;

public class SOAgentServiceUtil {
    /**
     * SOAgentServiceThread.run sets this to true once its checks pass and back to false when it
     * finishes, and isReadyToSend refuses to start another upload while it is true; volatile lets
     * other threads see the clearing write, which is made outside the lock.
     */
    public static volatile boolean mIsRunningThread;

    public static boolean isValidSN(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return false;
        }

        // The test serial is also the default the getters return when nothing is stored, so an
        // unset serial counts as invalid here too.
        if (isTestSN(serialNumber)) {
            Log.d("Berry_SOAgentServiceUtil", "isValidSN() :: you are using test devices");
            return false;
        }

        char[] chars = serialNumber.toCharArray();
        for (char c : chars) {
            if (c <= 31) {
                Log.d("Berry_SOAgentServiceUtil", "isValidSN() input : " + serialNumber);
                return false;
            }
        }
        return true;
    }

    public static boolean isTestSN(String serialNumber) {
        return "00000000000".equals(serialNumber);
    }

    /**
     * Each side is stored only if it is valid, so an invalid input keeps the serial saved earlier
     * for that side.
     */
    public static void setLastActivateSN(String lSN, String rSN) {
        if (isValidSN(lSN)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number0", lSN);
        }
        if (isValidSN(rSN)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number1", rSN);
        }
    }

    public static String getLastActivateSNLeft(String address) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number0", "00000000000", address);
    }

    public static String getLastActivateSNRight(String address) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number1", "00000000000", address);
    }

    /**
     * Records the serials of the last successful upload; an empty side is skipped and its old
     * value stays.
     */
    public static void setLastSellOutSerialNumber(String left, String right, String address) {
        if (!TextUtils.isEmpty(left)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number0", left, address);
        }
        if (!TextUtils.isEmpty(right)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number1", right, address);
        }
    }

    /**
     * Returns true if either valid serial differs from the last uploaded one for this address.
     * Before any upload the stored values fall back to the test serial, so any valid serial counts
     * as changed, while invalid inputs never count as changes.
     */
    public static Boolean isChangedSerialNumber(String preferenceSNLeft, String preferenceSNRight, String address) {
        String tmpSNLeft = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number0", "00000000000", address);
        String tmpSNRight = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number1", "00000000000", address);

        if (isValidSN(preferenceSNLeft) && !preferenceSNLeft.equals(tmpSNLeft)) {
            Log.d("Berry_SOAgentServiceUtil", "left serial number is changed");
            return true;
        }

        if (isValidSN(preferenceSNRight) && !preferenceSNRight.equals(tmpSNRight)) {
            Log.d("Berry_SOAgentServiceUtil", "right serial number is changed");
            return true;
        }

        return false;
    }

    /**
     * An empty version is saved as "empty", so getDeviceSWVersion then returns a non-empty string
     * and the version check in sendAddDevice passes.
     */
    public static void setDeviceSWVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            Log.d("Berry_SOAgentServiceUtil", "setDeviceSWVersion() version is empty");
            version = "empty";
        }
        Preferences.putString("preference_sell_out.device_sw_version", version);
    }

    public static String getDeviceSWVersion(String address) {
        return Preferences.getString("preference_sell_out.device_sw_version", "", address);
    }

    /**
     * Both lookups share one try block, so if the first package lookup throws, the plugin version
     * also stays empty and the result is "GW:/Plugin:".
     */
    public static String getClientVersion() {
        String versionGW = "";
        String versionPlugin = "";

        try {
            PackageInfo infoGW = Application.getContext().getPackageManager().getPackageInfo(UhmFwUtil.getUhmPackageName(), 0);
            versionGW = infoGW.versionName;

            PackageInfo infoPl = Application.getContext().getPackageManager().getPackageInfo(Application.getContext().getPackageName(), 0);
            versionPlugin = infoPl.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "GW:" + versionGW + "/Plugin:" + versionPlugin;
    }

    public static String getEulaVersion(String address) {
        return Preferences.getString("preference_sell_out.eula_version", "", address);
    }

    public static void setEulaVersion(String version) {
        Log.d("Berry_SOAgentServiceUtil", "setEulaVersion : " + version);
        Preferences.putString("preference_sell_out.eula_version", version);
    }

    public static String getPrivacyNoticeVersion(String address) {
        return Preferences.getString("preference_sell_out.privacy_notice", "", address);
    }

    public static void setPrivacyNoticeVersion(String version) {
        Log.d("Berry_SOAgentServiceUtil", "setPrivacyNoticeVersion : " + version);
        Preferences.putString("preference_sell_out.privacy_notice", version);
    }

    public static String getCountryIso() {
        return SemSystemProperties.getCountryIso();
    }

    public static String getDeviceHostModelID() {
        return Build.MODEL;
    }

    public static String getDeviceHostModelOS() {
        return Build.VERSION.RELEASE;
    }

    /**
     * -1 means no heartbeat has been scheduled, and isPassedHeartbeatTime treats that as not yet
     * due.
     */
    public static long getHeartbeatTime(String address) {
        return Preferences.getLong("preference_sell_out.heartbeat_time", -1L, address);
    }

    public static void setHeartbeatTime(int days, String address) {
        // days is widened to long before the multiplication so large spans don't overflow int: 30
        // days gives 2,592,000,000 ms, which is above int's 2,147,483,647, and 7 days adds
        // 604,800,000 ms to the current time.
        long nextHeartbeatTime = Calendar.getInstance().getTime().getTime() + (long) days * 1000 * 60 * 60 * 24;
        Preferences.putLong("preference_sell_out.heartbeat_time", nextHeartbeatTime, address);
    }

    /**
     * The regional default comes from isChina, but a "sellout.server" JVM system property replaces
     * it when set.
     */
    public static String getAddDeviceServer() {
        boolean isChineseOldServer = isChina();
        Log.d("Berry_SOAgentServiceUtil", "getAddDeviceServer() isChinaServer : " + isChineseOldServer);

        String server = "https://sellout.example";
        if (isChineseOldServer) {
            server = "https://sellout-cn.example";
        }
        return System.getProperty("sellout.server", server);
    }

    public static String getAddDeviceApi() {
        return "/api/v1/device";
    }

    public static String getHeartbeatApi() {
        return "/api/v1/device/heartbeat";
    }

    public static String getModelName() {
        return "SM-R177";
    }

    /**
     * Checks the network MCC first, then the SIM MCC, and only when both are empty falls back to
     * the country ISO through checkChinaISO.
     */
    public static boolean isChina() {
        boolean isChinaDev = false;
        String tmcc = Util.getMccByNetwork();
        if (!TextUtils.isEmpty(tmcc)) {
            Log.d("Berry_SOAgentServiceUtil", "tmcc: " + tmcc);
            // 460: mobile country code of China
            isChinaDev = "460".equals(tmcc);
        } else {
            String smcc = Util.getMcc();
            if (!TextUtils.isEmpty(smcc)) {
                Log.d("Berry_SOAgentServiceUtil", "smcc: " + smcc);
                isChinaDev = "460".equals(smcc);
            } else {
                isChinaDev = checkChinaISO();
            }
        }
        return isChinaDev;
    }

    /**
     * Samsung devices read the ISO from SemSystemProperties and others from Util; an empty ISO
     * yields false.
     */
    public static boolean checkChinaISO() {
        String iso = "";
        if (Util.isSamsungDevice()) {
                iso = SemSystemProperties.getCountryIso();
        } else {
                iso = Util.getCountryIso();
        }

        if (!TextUtils.isEmpty(iso)) {
            Log.d("Berry_SOAgentServiceUtil", "getCountryIso: " + iso);
            return Util.isChina(iso);
        } else {
            return false;
        }
    }

    public static String getHeartbeatServer(String address) {
        return Preferences.getStringSecure("preference_sell_out.heartbeat_url", "", address);
    }

    public static void setHeartbeatServer(String server, String address) {
        Preferences.putStringSecure("preference_sell_out.heartbeat_url", server, address);
    }

    public static String getCurrentTime() {
        long time = Calendar.getInstance().getTime().getTime();
        return timeToString(time);
    }

    /**
     * A new formatter is built on each call, so no instance is shared between upload threads,
     * since SimpleDateFormat is not thread-safe.
     */
    public static String timeToString(long time)  {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleFormat.format(time);
    }

    public static boolean isPassedHeartbeatTime(String address) {
        boolean isPassed = false;
        long currentTime = Calendar.getInstance().getTime().getTime();

        long heartbeatTime = getHeartbeatTime(address);
        Log.d("Berry_SOAgentServiceUtil", "heartbeatTime : " + timeToString(heartbeatTime));

        // With no scheduled time a non-forced heartbeat is never sent; the log line above then
        // shows a time just before the epoch.
        if (heartbeatTime == -1) {
            Log.d("Berry_SOAgentServiceUtil", "Heartbeat time is null");
            return false;
        }

        /*
           currentTime < heartbeatTime
           --> heartbeat time이 아직 오지 않았음
           currentTime > heartbeatTime
           --> heartbeat time이 지나감
         */
        isPassed = (currentTime > heartbeatTime);

        return isPassed;
    }

    /**
     * The second argument wins when it is non-empty; otherwise the first is used, even if it is
     * empty.
     */
    public static void setSKU(String skuSC, String skuMC) {
        String sku = skuSC;
        if (!TextUtils.isEmpty(skuMC)) {
            sku = skuMC;
        }
        setSKU(sku);
    }

    public static void setSKU(String sku) {
        try {
            // Keeps only the last three characters, so "ABCDEF" is stored as "DEF", and an empty
            // SKU is stored as "ZZZ". A one- or two-character SKU gives substring a negative start
            // and throws; the exception is caught and the stored SKU stays unchanged.
            Preferences.putString("preference_sell_out.device_sku", TextUtils.isEmpty(sku) ? "ZZZ" : sku.substring(sku.length() - 3));
        } catch (StringIndexOutOfBoundsException e) {
            Log.d("Berry_SOAgentServiceUtil", "setSKU() exception : " + e);
        }
    }

    public static String getSKU(String address) {
        return Preferences.getString("preference_sell_out.device_sku", "ZZZ", address);
    }

    /**
     * Builds the record the server receives. IDs get a "TWID:" prefix, so a missing side yields
     * for example "TWID:LEFT_ONLY", and the EULA field joins both versions as "eula|privacy", such
     * as "1.0|2.0".
     */
    public static AccessoryVO makeAccessoryVO(String serialNumber, String secondSerialNumber, String address) {
        AccessoryVO accessoryVO = new AccessoryVO();
        accessoryVO.setModelName(SOAgentServiceUtil.getModelName());
        accessoryVO.setDeviceID("TWID:" + serialNumber);
        accessoryVO.setSecondDeviceID("TWID:" + secondSerialNumber);
        accessoryVO.setCustomerCode(getSKU(address));
        accessoryVO.setUniqueNumber(serialNumber);
        accessoryVO.setSerialNumber(serialNumber);
        accessoryVO.setMccByNetwork(Util.getMccByNetwork());
        accessoryVO.setMncByNetwork(Util.getMncByNetwork());
        accessoryVO.setMccBySim(Util.getMcc());
        accessoryVO.setMncBySim(Util.getMnc());
        accessoryVO.setFingerPrint("");
        accessoryVO.setFwVersion(getDeviceSWVersion(address));
        accessoryVO.setClientVersion(getClientVersion());
        accessoryVO.setEulaVersion(getEulaVersion(address) + "|" + getPrivacyNoticeVersion(address));
        accessoryVO.setCountryIso(getCountryIso());
        accessoryVO.setDeviceHostModelID(getDeviceHostModelID());
        accessoryVO.setDeviceHostModelOS("Android;" + getDeviceHostModelOS());
        accessoryVO.setBTAddress(address);
        accessoryVO.setTimeStamp(getCurrentTime());
        return accessoryVO;
    }

    /**
     * Any non-empty stored privacy-notice version counts as agreement; the version value itself is
     * not checked.
     */
    public static boolean isAgreePrivacyNotice(String address) {
       boolean isAgree = false;
       if (!TextUtils.isEmpty(getPrivacyNoticeVersion(address))) {
           isAgree = true;
       }
       return isAgree;
    }

    /**
     * Synchronized on the class, the same lock run uses for its flag check. The upload itself
     * happens on the started thread, so this method returns at once.
     */
    public synchronized static void sendAddDevice(String address) {
        String leftSN = SOAgentServiceUtil.getLastActivateSNLeft(address);
        String rightSN = SOAgentServiceUtil.getLastActivateSNRight(address);
        // Skips registration when the activated serials match the last uploaded ones, which
        // setLastSellOutSerialNumber stores only after a successful send.
        boolean isChanged = SOAgentServiceUtil.isChangedSerialNumber(leftSN, rightSN, address);
        if (!isChanged) {
            Log.d("Berry_SOAgentServiceUtil", "sendAddDevice is fail :: already registered");
            return;
        }

        String swVersion = getDeviceSWVersion(address);
        if (TextUtils.isEmpty(swVersion)) {
            Log.d("Berry_SOAgentServiceUtil", "sendAddDevice is fail :: It's not exist sw version");
            return;
        }

        Log.d("Berry_SOAgentServiceUtil", "sendAddDevice()");
        String server = getAddDeviceServer();
        String api = getAddDeviceApi();
        SOAgentServiceThread thread = new SOAgentServiceThread(server, api, "POST", leftSN, rightSN, address);
        thread.start();
    }

    public synchronized static void sendHeartbeat(String address, boolean isForced) {
        String server = SOAgentServiceUtil.getHeartbeatServer(address);
        // Without a stored heartbeat URL no heartbeat can go out, so a registration is tried
        // instead; the nested call can take the class lock again because Java monitors are
        // reentrant.
        if (TextUtils.isEmpty(server)) {
            Log.d("Berry_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat server url is empty");
            sendAddDevice(address);
            return;
        }
        // isForced bypasses only the schedule check, not the URL check above.
        if (!isForced && !isPassedHeartbeatTime(address)) {
            Log.d("Berry_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat time is not yet passed");
            return;
        }

        Log.d("Berry_SOAgentServiceUtil", "sendHeartbeat()");
        String leftSN = getLastActivateSNLeft(address);
        String rightSN = getLastActivateSNRight(address);
        server = SOAgentServiceUtil.getAddDeviceServer();
        String api = getHeartbeatApi();
        SOAgentServiceThread thread = new SOAgentServiceThread(server, api, "PUT", leftSN, rightSN, address);
        thread.start();
    }

    /**
     * Each instance runs one upload sequence: it checks readiness, orders the serials, builds the
     * record, sends with retries, and on success records the serials as uploaded.
     */
    public static class SOAgentServiceThread extends Thread {
        final public String server;
        final public String api;
        final public String leftSN;
        final public String rightSN;
        final public String method;
        final public String btAddress;

        public SOAgentServiceThread(String server, String api, String method, String serialNumberLeft, String serialNumberRight, String btAddress) {
            this.server = server;
            this.api = api;
            this.method = method;
            this.leftSN = serialNumberLeft;
            this.rightSN = serialNumberRight;
            this.btAddress = btAddress;
        }

        @Override
        public void run() {
           // Testing and setting the flag under the class lock makes the pair atomic, so two
           // threads started together cannot both pass.
           synchronized (SOAgentServiceUtil.class) {
               if (!isReadyToSend(leftSN, rightSN, btAddress)) {
                   return;
               }

               mIsRunningThread = true;
           }

           boolean isValidLeftSN = SOAgentServiceUtil.isValidSN(leftSN);
           boolean isValidRightSN = SOAgentServiceUtil.isValidSN(rightSN);

           String firstSN = "";
           String secondSN = "";
           // The right serial goes first when both are valid, and when only one is valid the other
           // slot gets a marker. If neither is valid, for example the left is the test serial and
           // the right is empty, the left value is still sent.
           if (isValidLeftSN && isValidRightSN) {
               firstSN = rightSN;
               secondSN = leftSN;
           } else if (isValidRightSN) {
               firstSN = rightSN;
               secondSN = "RIGHT_ONLY";
           } else {
               firstSN = leftSN;
               secondSN = "LEFT_ONLY";
           }

           AccessoryVO accessoryVO = makeAccessoryVO(firstSN, secondSN, btAddress);
           AccessoryObject obj = new AccessoryObject(accessoryVO);

           boolean isSent = false;
           // Up to three calls, each of which may execute the request twice, so at most six
           // requests go out.
           for (int i = 0; i < 3; i++) {
                isSent = sendAccessoryInfo(server, api, method, obj);
                if (isSent) {
                    break;
                }
           }

           if (isSent) {
               SOAgentServiceUtil.setLastSellOutSerialNumber(leftSN, rightSN, btAddress);
           }

           // Cleared outside the lock; the volatile write lets later callers of isReadyToSend see
           // it.
           mIsRunningThread = false;
        }

        /**
         * Checks run in order: privacy agreement, at least one non-empty serial, a non-empty
         * address, a non-negative network result, then no upload already running. A rejected
         * request is dropped, not queued.
         */
        public final boolean isReadyToSend(String left, String right, String btAddress) {
            if (!SOAgentServiceUtil.isAgreePrivacyNotice(btAddress)) {
                Log.d("Berry_SOAgentServiceUtil", "user is not agree new Privacy Notice");
                return false;
            }

            if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
                Log.d("Berry_SOAgentServiceUtil", "serial number is empty");
                return false;
            }

            if (TextUtils.isEmpty(btAddress)) {
                Log.d("Berry_SOAgentServiceUtil", "device address is empty");
                return false;
            }

            if (Util.getActiveNetworkInfo() < 0) {
                Log.d("Berry_SOAgentServiceUtil", "Network is not available");
                return false;
            }

            if (mIsRunningThread) {
                Log.d("Berry_SOAgentServiceUtil", "Sell out thread is running...");
                return false;
            }

            return true;
        }

        /**
         * Any result other than 2 or 3 counts as success. A 3 gets one immediate re-execute, and a
         * second 3 counts as failure.
         */
        public final boolean sendAccessoryInfo(String server, String api, String method, AccessoryObject obj) {
            AccessoryClient accreq = new AccessoryClient(server, api, method, obj);
            int ret = accreq.execute();
            // 3: retry needed
            if (ret == 3) {
                Log.d("Berry_SOAgentServiceUtil", "Retry");
                ret = accreq.execute();
            }

            // 2: failure
            if (ret == 2 || ret == 3) {
                Log.d("Berry_SOAgentServiceUtil", "Fail to send");
                return false;
            }
            return true;
        }
    }
}
