package logformat;

import java.util.HashMap;
import java.util.Map;

/** Shapes the analytics property log: string entries only, keys and values cut to size. */
public final class LogFormat {
    private LogFormat() {
    }

    /** The entries of all whose key and value are texts. */
    public static Map<String, String> filterProperties(Map<String, ?> all) {
        HashMap<String, String> out = new HashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() instanceof String) {
                out.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return out;
    }

    /** text cut to at most max characters; null stays null. */
    public static String truncate(int max, String text) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }
}
