package app.filter;

import androidx.appcompat.widget.SearchView;

import app.compass.GyroCalWindowState;
import app.ixnotro.IxnoTroController;
import app.sensor.PedometerCallback;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;

/**
 * A callback whose kind says what target is and what it does: 0 the multimedia monitor's listener,
 * 1 the attitude listener and 2 the audio path listener of an IxnoTroController; 4 the query
 * listener of a SearchResultActivity; 10 the calibrator callback of a GyroCalWindowState. The
 * no-argument form only carries target.
 */
public class DispatchHolder implements SearchView.OnQueryTextListener, PedometerCallback, java.util.function.Supplier<android.content.Intent> {
    public final int kind;
    public Object target;

    public DispatchHolder() {
        this.kind = -1;
    }

    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 1: queues a new head attitude (yaw, pitch, roll) for the controller's tick. */
    public void onAttitude(float[] attitude) {
        IxnoTroController controller = (IxnoTroController) this.target;
        if (controller.handler != null) {
            controller.handler.obtainMessage(9, attitude).sendToTarget();
        }
    }

    /** Kind 2: the audio path changed (1 earbuds, 2 none, 3 another output). */
    public void onAudioPathChanged(int path) {
        IxnoTroController controller = (IxnoTroController) this.target;
        if (controller.handler != null) {
            controller.handler.obtainMessage(10, path, 0).sendToTarget();
        }
    }

    /** Kinds 18 and 19: the app update check finished; the about screen shows its result. */
    public void onUpdateChecked() {
        if (this.kind == 18) {
            ((AboutGalaxyWearableActivity) this.target).refreshUpdateState();
        } else {
            ((AboutGalaxyBudsActivity) this.target).refreshUpdateState();
        }
    }

    /** Kind 4: searches half a second after the last change; an empty query clears the results. */
    @Override
    public boolean onQueryTextChange(String newText) {
        SearchResultActivity activity = (SearchResultActivity) this.target;
        if (activity.presenter == null) {
            return false;
        }
        activity.presenter.query = newText;
        // The results screen keeps only results for the query it shows.
        activity.currentQuery = newText;
        activity.presenter.presenterHandler.removeMessages(0);
        if (newText == null || newText.isEmpty()) {
            activity.presenter.presenterHandler.sendEmptyMessage(1);
        } else {
            activity.setInitialViewVisible(false);
            activity.isInitialView = false;
            activity.presenter.presenterHandler.sendEmptyMessageDelayed(0, 500);
        }
        return true;
    }

    /** Kind 4: keeps the submitted query in the history and closes the keyboard. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchResultActivity activity = (SearchResultActivity) this.target;
        activity.saveSearchQuery(query);
        activity.hideKeyboard();
        return true;
    }

    /** Kind 28: the launch intent of a system finder result row, which target holds. */
    @Override
    public android.content.Intent get() {
        return (android.content.Intent) this.target;
    }

    // Kind 10: the calibrator's reports go to the window's thread.

    /** Calibration could not start: the earbuds are not ready. */
    @Override
    public void onStart() {
        ((GyroCalWindowState) this.target).handler.sendEmptyMessage(7);
    }

    /** Calibration completed on both axes. */
    @Override
    public void onStop() {
        ((GyroCalWindowState) this.target).handler.sendEmptyMessage(8);
    }

    /** The earbuds are ready to calibrate. */
    @Override
    public void onPause() {
        ((GyroCalWindowState) this.target).handler.sendEmptyMessage(6);
    }

    /** Calibration failed. */
    @Override
    public void onResume() {
        ((GyroCalWindowState) this.target).handler.sendEmptyMessage(9);
    }
}
