package C8;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateBudsUniteActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity;

/**
 * A row of an automatic update choice list: choosing it stores the row's option. Mode 0 serves
 * AutoUpdateBudsUniteActivity, mode 1 AutoUpdateSettingActivity.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final int mode;
    public final Object activity;

    public OptionClickListener(int option, int mode, Object activity) {
        this.option = option;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            ((AutoUpdateBudsUniteActivity) this.activity).selectOption(this.option);
        } else {
            ((AutoUpdateSettingActivity) this.activity).setAutoUpdateOption(this.option);
        }
    }
}
