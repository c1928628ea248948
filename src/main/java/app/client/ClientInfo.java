package app.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import fotaapp.AppContext;

/** What the update agent tells the server about the phone it runs on. */
public final class ClientInfo {
    public static final ClientInfo INSTANCE = new ClientInfo();

    private ClientInfo() {
    }

    /** The country code of the SIM's operator ("310" of "310260"), or "" without one. */
    public static String getMobileCountryCode() {
        TelephonyManager telephony = (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** The version of this app, which carries the agent ("" when it has none). */
    public static String getClientVersion() {
        try {
            String version = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
