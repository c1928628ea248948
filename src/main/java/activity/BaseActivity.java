/*
 * Base for the app's activities: each one asks for the user-preferred screen orientation (value 2)
 * as it is created.
 */
package activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(2);
    }
}
