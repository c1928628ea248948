/*
 * Base activity for routine configuration screens: on creation it reads intent extras and shows an
 * extra option, an error dialog for a negative valid state, or the subclass's configuration view.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class RoutineConfigActivity extends Activity {

    public int extraOption;
    public int validState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        extraOption = intent.getIntExtra("routine_extra_option", 0);

        if (extraOption != 0) {
            RoutineUtils.showExtraOption(this, extraOption);
        } else {
            // The valid state is read only when no extra option is given, so it stays 0 otherwise.
            validState = intent.getIntExtra("valid_state", 0);
            if (validState < 0) {
                RoutineUtils.showErrorDialog(this, validState);
            } else {
                onConfigView();
            }
        }
    }
    public abstract void onConfigView();

}
