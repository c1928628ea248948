package activity;

import android.os.Bundle;

import ui.CompatActivity;

public abstract class BaseActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 2 is SCREEN_ORIENTATION_USER, so rotation follows the user's setting.
        setRequestedOrientation(2);
    }
}
