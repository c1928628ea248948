package upload;

import android.content.Context;

import com.bumptech.glide.manager.o_2;

import app.galteto.util.InfoLog;
import app.heartbeat.CompositeHelper;
import app.iid.TokenResult;
import app.samsung.token.TokenCallback;

/**
 * Gets the access token for the upload of the earbuds' serial and model number to the account's
 * profile service. That service belongs to the account sign-in, which this app does not rebuild:
 * the upload is logged and not marked done, so the next sign-in, setup or connection tries again.
 */
public final class UploadDeviceInfoCallback implements TokenCallback {
    private static final String TAG = "SaUploadDeviceInformation";

    public final CompositeHelper helper;
    public final String serialNumber;
    public final String modelNumber;
    public final Context context;

    public UploadDeviceInfoCallback(CompositeHelper helper, String serialNumber, String modelNumber, Context context) {
        this.helper = helper;
        this.serialNumber = serialNumber;
        this.modelNumber = modelNumber;
        this.context = context;
    }

    @Override
    public void onResult(TokenResult tokenResult) {
        o_2 token = (o_2) tokenResult.data;
        if (token == null || !token.u) {
            InfoLog.info(TAG, "updatePRS : no access token");
            return;
        }
        InfoLog.info(TAG, "updatePRS : the profile service is not available, model " + this.modelNumber);
    }
}
