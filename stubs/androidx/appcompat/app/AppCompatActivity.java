// Stand-in for AndroidX appcompat's AppCompatActivity (also named g.h, ui.CompatActivity and compat.CompatActivity by some callers).
package androidx.appcompat.app;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * An activity whose action bar is a {@link Toolbar} from its own layout. The toolbar's up button
 * and the home menu item go to {@link #onSupportNavigateUp}.
 */
public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
        }
    }

    /** The action bar that setSupportActionBar made of the toolbar, or null. */
    public android.app.ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** setSupportActionBar under its short name. */
    public final void S(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** setSupportActionBar under another name some screens use. */
    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** setSupportActionBar under another name some screens use. */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Goes up from this screen: by default it closes it. */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        return item.getItemId() == android.R.id.home && onSupportNavigateUp();
    }
}
