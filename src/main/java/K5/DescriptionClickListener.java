package K5;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

/**
 * Follows the consent box of a setup screen. Mode 3: the diagnostic-data consent of
 * UsePersonalInformationForActivity, whose Continue button is enabled only while the box is checked.
 */
public final class DescriptionClickListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public DescriptionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UsePersonalInformationForActivity activity = (UsePersonalInformationForActivity) this.target;
        activity.personalInfoCheckbox.updateAppearance();
        activity.continueButton.setEnabled(isChecked);
    }
}
