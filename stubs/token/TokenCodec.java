// Stand-in for Firebase iid's Store.Token encoding: how a token is kept in preferences.
package token;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes a token with its app version and the time it was issued. */
public final class TokenCodec {
    private TokenCodec() {
    }

    /** The stored form, or null when it cannot be encoded. */
    public static String encode(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            Log.w("FirebaseInstanceId", "Failed to encode token: " + e);
            return null;
        }
    }
}
