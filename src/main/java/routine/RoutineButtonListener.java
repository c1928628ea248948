package routine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import res.IdRes;

/**
 * The OK (type 0) and Cancel (type 1) buttons of a routine config screen. OK hands the checked
 * choice of the screen's radio_group back to the routines app: "intent_params" is the parameter
 * the action provider runs with (the child's index, or "true"/"false" on an on/off screen) and
 * "label_params" the text that shows it. Cancel ends the screen without a result.
 */
public final class RoutineButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public RoutineButtonListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            RadioGroup radioGroup = activity.findViewById(IdRes.radio_group);
            RadioButton checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            if (checked == null) {
                return;
            }
            int index = radioGroup.indexOfChild(checked);
            String param = activity instanceof BaseConfigActivity ? String.valueOf(index == 0) : String.valueOf(index);
            Intent result = new Intent();
            result.putExtra("intent_params", param);
            result.putExtra("label_params", checked.getText().toString());
            activity.setResult(Activity.RESULT_OK, result);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
