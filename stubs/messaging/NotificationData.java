// Stand-in for Firebase messaging's NotificationParams: the notification fields of a push message.
package messaging;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the "gcm.n." fields of a message's data. A field may also come under the older
 * "gcm.notification." prefix.
 */
public class NotificationData {
    /** The message's data. */
    public final Bundle data;

    public NotificationData(Bundle data) {
        this.data = data;
    }

    public String getString(String key) {
        String value = data.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = data.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }

    /** "1" or "true" (any case). */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** The number under the key, or null when it is absent or not a number. */
    public Integer getInteger(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int");
            return null;
        }
    }

    /** The JSON array under the key, or null when it is absent or not an array. */
    public JSONArray getJSONArray(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default");
            return null;
        }
    }

    /**
     * The text under the key, or else the app's string resource named under key + "_loc_key",
     * formatted with the arguments under key + "_loc_args". Null when neither is there.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (value != null) {
            return value;
        }
        String resourceName = getString(key + "_loc_key");
        if (resourceName == null) {
            return null;
        }
        int id = resources.getIdentifier(resourceName, "string", packageName);
        if (id == 0) {
            Log.w("NotificationParams", userFriendlyKey(key + "_loc_key") + " resource not found: " + resourceName + " Default value will be used.");
            return null;
        }
        JSONArray args = getJSONArray(key + "_loc_args");
        if (args == null) {
            return resources.getString(id);
        }
        Object[] formatArgs = new Object[args.length()];
        for (int i = 0; i < formatArgs.length; i++) {
            formatArgs[i] = args.opt(i);
        }
        return resources.getString(id, formatArgs);
    }

    /** The analytics fields ("google.c.a.") of the message. */
    public Bundle analyticsExtras() {
        Bundle extras = new Bundle();
        for (String key : data.keySet()) {
            if (key.startsWith("google.c.a.") || key.equals("from")) {
                extras.putString(key, data.getString(key));
            }
        }
        return extras;
    }

    /** The key without its "gcm.n." prefix, as it is named in the message's JSON. */
    public static String userFriendlyKey(String key) {
        return key.startsWith("gcm.n.") ? key.substring("gcm.n.".length()) : key;
    }
}
