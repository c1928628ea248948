// Stand-in for the software update agent's install controller. The agent that installs a
// downloaded package on the earbuds is outside code and is not rebuilt here.
package app.install;

import android.util.Log;

/** Starts the install of the downloaded update once the user confirmed it. */
public final class InstallController {
    public static final InstallController instance = new InstallController();

    private InstallController() {
    }

    /** The agent would now install the package; this stand-in only records the request. */
    public void startInstall() {
        Log.i("Berry_InstallController", "startInstall()");
    }
}
