package app.findmyearbuds;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import org.json.JSONException;
import org.json.JSONObject;

import app.view.PreferenceStore;

/**
 * The offline-finding configuration of both earbuds, as the find-my-mobile app sets it and the
 * earbuds report it. Keys and IVs are Base64 text, flags "Y", "N" or "" (unset), numbers -1 when
 * unset.
 */
public final class FmmConfig implements Cloneable {
    private static final String TAG = "Berry_FmmConfig";

    /** Layout version of the earbuds' configuration message. */
    public int version;
    /** The find-my-mobile app's extra of the last SET_DEVICE_INFO, sent back in the reply. */
    public String extra;

    public String leftSn = "";
    public String leftFmmToken = "";
    public String leftFindingSupport = "";
    public String leftE2e = "";
    public String leftSecretKey = "";
    public String leftIv = "";
    public int leftMaxN = -1;
    public int leftRegion = -1;
    public String leftLostModeState = "";
    public String leftLostModePrefix = "";
    public String leftLostModeLink = "";

    public String rightSn = "";
    public String rightFmmToken = "";
    public String rightFindingSupport = "";
    public String rightE2e = "";
    public String rightSecretKey = "";
    public String rightIv = "";
    public int rightMaxN = -1;
    public int rightRegion = -1;
    public String rightLostModeState = "";
    public String rightLostModePrefix = "";
    public String rightLostModeLink = "";

    /** A copy of every field, as they are now. */
    public FmmConfig copy() {
        try {
            return (FmmConfig) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores whether either earbud is in lost mode, for the current earbuds' address. */
    public void update() {
        boolean lost = "Y".equals(leftLostModeState) || "Y".equals(rightLostModeState);
        String address = Application.coreService.deviceInfo.deviceAddress;
        PreferenceStore.putBooleanForDevice("fmm_is_lost_device", lost, address, false);
    }

    /** The configuration in the find-my-mobile app's form ("detail" with both sides). */
    public JSONObject toJson() {
        JSONObject detail = new JSONObject();
        try {
            detail.put("left", new JSONObject().put("fmmConfig", side(leftSn, leftFmmToken, leftFindingSupport, leftE2e,
                    leftSecretKey, leftIv, leftMaxN, leftRegion, leftLostModeState, leftLostModePrefix, leftLostModeLink)));
            detail.put("right", new JSONObject().put("fmmConfig", side(rightSn, rightFmmToken, rightFindingSupport, rightE2e,
                    rightSecretKey, rightIv, rightMaxN, rightRegion, rightLostModeState, rightLostModePrefix, rightLostModeLink)));
            return new JSONObject().put("detail", detail);
        } catch (JSONException e) {
            Log.e(TAG, "toJson() : " + e);
            return new JSONObject();
        }
    }

    private JSONObject side(String sn, String token, String findingSupport, String e2e, String secretKey, String iv,
                            int maxN, int region, String lostState, String lostPrefix, String lostLink) throws JSONException {
        JSONObject side = new JSONObject();
        side.put("sn", sn);
        side.put("fmmToken", token);
        side.put("findingSupport", findingSupport);
        side.put("e2e", e2e);
        side.put("secretKey", secretKey);
        side.put("iv", iv);
        side.put("maxN", maxN);
        side.put("region", region);
        if (version > 3) {
            side.put("lostMode", new JSONObject().put("state", lostState).put("prefix", lostPrefix).put("link", lostLink));
        }
        return side;
    }

    /** Logs the configuration without keys or tokens. */
    public void logConfig() {
        Log.i(TAG, "version=" + version + " left(sn=" + leftSn + ", finding=" + leftFindingSupport + ", e2e=" + leftE2e
                + ", maxN=" + leftMaxN + ", region=" + leftRegion + ", lost=" + leftLostModeState + ") right(sn=" + rightSn
                + ", finding=" + rightFindingSupport + ", e2e=" + rightE2e + ", maxN=" + rightMaxN + ", region=" + rightRegion
                + ", lost=" + rightLostModeState + ")");
    }
}
