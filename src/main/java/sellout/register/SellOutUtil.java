/*
 * Static helpers for device registration. sendAddDevice2 compares the last activated serials with
 * the last sent ones, picks a server with getServerUrl, and starts a SellOutThread. The setters
 * and saveLastActivateSerials store the consent versions and activated serials that these steps
 * read later. isValidSerial is shared with SellOutThread, and isRunning is the flag that thread
 * checks and sets under this class's lock.
 */
package sellout.register;

import app.intent.DeviceUtils;

import android.os.SemSystemProperties;
import android.text.TextUtils;

import java.util.Objects;

import applog.AppLog;
import app.view.PreferenceStore;
import logging.Logger2;

public abstract class SellOutUtil {
    /**
     * In the shown code, only read or written inside blocks synchronized on SellOutUtil.class; it
     * is true while a SellOutThread is past its start checks.
     */
    public static boolean isRunning;

    /**
     * Source order is network MCC, then SIM MCC, then a country ISO, and the first non-empty
     * source alone decides. A non-empty network MCC other than 460 therefore picks the global
     * default without consulting the others. An empty network MCC with SIM MCC 460 selects the
     * China default, and if all three sources are empty the global default is used. The
     * sellout.server property overrides either default.
     */
    public static final String getServerUrl() {
        String mcc = DeviceUtils.getNetworkMcc();
        boolean isChina = false;
        if (!TextUtils.isEmpty(mcc)) {
            Logger2.log("Berry_SOAgentServiceUtil", "tmcc: " + mcc);
            isChina = "460".equals(mcc);
        } else {
            String smcc = DeviceUtils.getSimMcc();
            if (!TextUtils.isEmpty(smcc)) {
                Logger2.log("Berry_SOAgentServiceUtil", "smcc: " + smcc);
                isChina = "460".equals(smcc);
            } else {
                // The country ISO comes from system properties when DeviceUtils.isSemSupported is
                // true, and from the locale otherwise; DeviceUtils.isChinaCountry then decides.
                String countryIso = DeviceUtils.isSemSupported()
                        ? SemSystemProperties.getCountryIso()
                        : DeviceUtils.getLocaleCountry();
                if (!TextUtils.isEmpty(countryIso)) {
                    Logger2.log("Berry_SOAgentServiceUtil", "getCountryIso: " + countryIso);
                    isChina = DeviceUtils.isChinaCountry(countryIso);
                }
            }
        }
        AppLog.logBoolean("getAddDeviceServer() isChinaServer : ", "Berry_SOAgentServiceUtil", isChina);
        // The setting sellout.server points the app at another server (a stand-in on this machine).
        return System.getProperty("sellout.server", isChina ? "https://dir-apis.cn-server.example" : "https://dir-apis.global-server.example");
    }

    /**
     * Rejects null or empty, the eleven-zero sentinel that the serial preference reads default to,
     * and any string with a character at or below code 31. For example, a serial containing a tab
     * (9) fails, while a space (32) passes.
     */
    public static final boolean isValidSerial(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return false;
        }
        if ("00000000000".equals(serial)) {
            Logger2.log("Berry_SOAgentServiceUtil", "isValidSN() :: you are using test devices");
            return false;
        }
        char[] chars = serial.toCharArray();
        for (char c : chars) {
            // control characters are not allowed in a serial number
            if (c <= 31) {
                Logger2.log("Berry_SOAgentServiceUtil", "isValidSN() input : ".concat(serial));
                return false;
            }
        }
        return true;
    }

    /**
     * Runs under the class lock that SellOutThread also uses for isRunning. A send starts when
     * either side is valid and differs from the serial last sent for it. For example, left equal
     * to its last sent value with right valid but new still sends both serials. Missing values
     * default to the sentinel, which isValidSerial rejects, so nothing stored means nothing sent.
     */
    public static final synchronized void sendAddDevice2(String deviceAddress) {
        String left = PreferenceStore.readString("preference_sell_out.last_activate_serial_number0",
                "00000000000", deviceAddress);
        String right = PreferenceStore.readString("preference_sell_out.last_activate_serial_number1",
                "00000000000", deviceAddress);
        String lastLeft = PreferenceStore.readString("preference_sell_out.last_sell_out_serial_number0",
                "00000000000", deviceAddress);
        String lastRight = PreferenceStore.readString("preference_sell_out.last_sell_out_serial_number1",
                "00000000000", deviceAddress);
        if (!isValidSerial(left) || Objects.equals(left, lastLeft)) {
            if (!isValidSerial(right) || Objects.equals(right, lastRight)) {
                Logger2.log("Berry_SOAgentServiceUtil", "sendAddDevice is fail :: already registered");
                return;
            }
            Logger2.log("Berry_SOAgentServiceUtil", "right serial number is changed");
        } else {
            Logger2.log("Berry_SOAgentServiceUtil", "left serial number is changed");
        }
        // A non-empty firmware version is required here, though SellOutThread itself only reads
        // and forwards it.
        String swVersion = PreferenceStore.getString("preference_sell_out.device_sw_version", "", deviceAddress);
        if (TextUtils.isEmpty(swVersion)) {
            Logger2.log("Berry_SOAgentServiceUtil", "sendAddDevice is fail :: It's not exist sw version");
            return;
        }
        Logger2.log("Berry_SOAgentServiceUtil", "sendAddDevice()");
        String deviceUrl = getServerUrl();
        // The thread repeats its own checks (consent, address, network, isRunning), so starting it
        // does not guarantee a request.
        new SellOutThread(deviceUrl, "/api/v1/device", "POST", left, right, deviceAddress).start();
    }

    /**
     * The stored EULA version becomes the part before the pipe in the eulaVersion that
     * SellOutThread sends.
     */
    public static final void setEulaVersion(String eulaVersion) {
        Logger2.log("Berry_SOAgentServiceUtil", "setEulaVersion : " + eulaVersion);
        PreferenceStore.setString("preference_sell_out.eula_version", eulaVersion);
    }

    /**
     * Each valid serial is stored under the current account rather than a device address; an
     * invalid serial or a null account skips that write.
     */
    public static final void saveLastActivateSerials(String leftSerial, String rightSerial) {
        if (isValidSerial(leftSerial)) {
            String account = PreferenceStore.getCurrentAccount();
            if (account != null) {
                PreferenceStore.putString("preference_sell_out.last_activate_serial_number0", leftSerial, account, true);
            }
        }
        if (isValidSerial(rightSerial)) {
            String account = PreferenceStore.getCurrentAccount();
            if (account != null) {
                PreferenceStore.putString("preference_sell_out.last_activate_serial_number1", rightSerial, account, true);
            }
        }
    }

    /**
     * SellOutThread needs a non-empty value under this key before it sends anything.
     */
    public static final void setPrivacyNoticeVersion(String version) {
        Logger2.log("Berry_SOAgentServiceUtil", "setPrivacyNoticeVersion : " + version);
        PreferenceStore.setString("preference_sell_out.privacy_notice", version);
    }
}
