package dmprofile;

import android.util.Log;

/** The device management agent's stored state could not be read. */
public final class UpdateException extends Exception {
    public UpdateException(String message) {
        super(message);
    }

    /** Logs the failure; the stored state stays as it is. */
    public void handle() {
        Log.e("Berry_DmAgent", "state error : " + getMessage());
    }
}
