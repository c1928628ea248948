// Stand-in for the Routines SDK's parameter encoding (known here under an obfuscated name).
package automationimpl;

import org.json.JSONObject;

import routinedata.ParamValue;

/** Encodes a parameter's values as a JSON object for the routines provider. */
public final class AutomationServiceImpl {

    public static String encodeParam(ParamValue param) {
        if (param == null) {
            return "{}";
        }
        return new JSONObject(param.values).toString();
    }
}
