// Stand-in for the analytics SDK's record formatting: a record's fields as one JSON text.
package codec;

import java.util.Map;

import org.json.JSONObject;

/** Formats record fields. */
public final class JsonCodec {
    private JsonCodec() {
    }

    public static String encode(Map<String, String> payload) {
        return new JSONObject(payload).toString();
    }
}
