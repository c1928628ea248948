/*
 * Handles the equalizer screen's buttons: id 0 saves the selected equalizer for the routine and
 * closes the screen, and any other id closes it without saving. The saved value is the checked
 * radio button's child position in equalizerGroup, written through
 * BrimeRenManager.updateRoutineDetails under the key berry_equalizer.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;

import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenEqualizerDetailActivity;

import java.util.HashMap;

import B.e_2;

public final class EqualizerClickListener implements View.OnClickListener {
    public final BrimeRenEqualizerDetailActivity activity;
    public final int id;

    public EqualizerClickListener(BrimeRenEqualizerDetailActivity brimeRenEqualizerDetailActivity, int i) {
        this.id = i;
        this.activity = brimeRenEqualizerDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BrimeRenEqualizerDetailActivity brimeRenEqualizerDetailActivity = this.activity;
        switch (this.id) {
            case 0:
                int i = BrimeRenEqualizerDetailActivity.DEFAULT_EQUALIZER;
                RadioGroup radioGroup = brimeRenEqualizerDetailActivity.equalizerGroup;
                RadioGroup radioGroup2 = brimeRenEqualizerDetailActivity.equalizerGroup;
                // A radio button must be checked. Otherwise the id is -1, the lookup finds nothing
                // and the next line throws.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup2.getCheckedRadioButtonId());
                radioButton.getText().toString();
                ViewGroup viewGroup = brimeRenEqualizerDetailActivity.equalizerGroup;
                // The index counts every child of the group, so the third child stores 2, and any
                // non-radio child placed before the buttons shifts every stored value.
                int indexOfChild = viewGroup.indexOfChild(radioButton);
                String message = e_2.O(indexOfChild, "saveCurrentEqualizer ");
                Log.i(brimeRenEqualizerDetailActivity.tag, message);
                String str = brimeRenEqualizerDetailActivity.routineId;
                if (str != null) {
                    HashMap hashMap = BrimeRenRegistry.routineCache;
                    BrimeRenManager.updateRoutineDetails(str, "berry_equalizer", indexOfChild);
                }
                // The screen finishes even when no routine id is set and nothing was saved.
                brimeRenEqualizerDetailActivity.finish();
                break;
            default:
                int i2 = BrimeRenEqualizerDetailActivity.DEFAULT_EQUALIZER;
                brimeRenEqualizerDetailActivity.finish();
                break;
        }
    }
}
