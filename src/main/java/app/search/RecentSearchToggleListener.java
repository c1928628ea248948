/*
 * Saves the switch's new checked state under the preference key preference_search.recent each time
 * it is toggled.
 */
package app.search;

import android.widget.CompoundButton;

import app.view.PreferenceStore;

public final class RecentSearchToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.putBoolean("preference_search.recent", isChecked);
    }
}
