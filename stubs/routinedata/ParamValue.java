// Stand-in for the Routines SDK's parameter value (known here under an obfuscated name).
package routinedata;

import java.util.LinkedHashMap;

/**
 * A routine parameter: values under keys, the main one under "00000000".
 */
public final class ParamValue {
    public static final String MAIN_KEY = "00000000";
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public String get(String key) {
        return this.values.get(key);
    }

    public void put(String key, String value) {
        this.values.put(key, value);
    }

    public String getValue() {
        return this.values.get(MAIN_KEY);
    }

    public void setValue(String value) {
        this.values.put(MAIN_KEY, value);
    }
}
