package listener;

/**
 * Carries the screen that a calibration's lifecycle callbacks report to.
 */
public final class PermissionDialogListener {
    public final Object activity;

    public PermissionDialogListener(Object activity) {
        this.activity = activity;
    }

    /** kind 3: the gyro calibration screen. */
    public PermissionDialogListener(int kind, Object activity) {
        this(activity);
    }
}
