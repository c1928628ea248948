package routine;

import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineConfigActivity;

import res.IdRes;
import res.LayoutRes;

/**
 * Config screen of a routine action that turns a feature on or off. The subclass sets titleResId
 * before super.onCreate; the screen then offers On (child 0) and Off (child 1), starting from the
 * "intent_params" the routine already holds ("true" or "false"), On when it holds none.
 */
public class BaseConfigActivity extends RoutineConfigActivity {
    public int titleResId;
    public RadioGroup radioGroup;

    @Override
    public void onConfigView() {
        setContentView(LayoutRes.activity_routine_config_switch);
        getWindow().setGravity(Gravity.BOTTOM);
        setTitle(titleResId);
        radioGroup = findViewById(IdRes.radio_group);
        String param = getIntent().getStringExtra("intent_params");
        ((RadioButton) radioGroup.getChildAt("false".equals(param) ? 1 : 0)).setChecked(true);
        findViewById(IdRes.btn_ok).setOnClickListener(new RoutineButtonListener(this, 0));
        findViewById(IdRes.btn_cancel).setOnClickListener(new RoutineButtonListener(this, 1));
    }
}
