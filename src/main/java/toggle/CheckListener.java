package toggle;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;

/** Kind 2: the in-ear detection for media switch stores its setting in the shared device info. */
public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final InEarDetectionActivity activity;

    public CheckListener(int kind, InEarDetectionActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.deviceState.inEarForMediaOn = isChecked;
    }
}
