package app.fmm.manager;

import android.content.Intent;

import app.findmyearbuds.FmmConfig;
import fmmrequest.FmmRequestBase;

/**
 * Kind 0 tells the find-my-mobile app this app's devices are gone (REMOVE, with the app id); kind
 * 1 answers GET_DEVICE_INFO with the configuration read from the earbuds (FmmConfigManager.requested).
 */
public class FmmDeviceInfoRequest extends FmmRequestBase {
    public final int kind;
    public String appId;
    public String targetUid;

    public FmmDeviceInfoRequest(String operation, String uid, int kind) {
        super(operation, uid);
        this.kind = kind;
    }

    @Override
    protected void putExtras(Intent intent) {
        if (appId != null) {
            intent.putExtra("appId", appId);
        }
        if (kind == 1) {
            intent.putExtra("targetUid", targetUid);
            FmmConfig config = FmmConfigManager.requested;
            if (config != null) {
                intent.putExtra("data", config.toJson().toString());
            }
        }
    }
}
