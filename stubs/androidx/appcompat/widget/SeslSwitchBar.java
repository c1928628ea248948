// Stand-in for the vendor appcompat fork's SeslSwitchBar: a bar with an on/off label and a switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A full-width bar that shows "On" or "Off" and a switch. Tapping the bar toggles the switch, and
 * every change of the switch goes to the listeners added with {@link #a}.
 */
public class SeslSwitchBar extends LinearLayout {

    /** Told whenever the bar's switch changes. */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchView, boolean isChecked);
    }

    /** The listeners, in the order they were added. */
    public final ArrayList<OnSwitchChangeListener> t = new ArrayList<>();
    /** The switch of the bar. */
    public final SeslToggleSwitch u;
    private final TextView label;

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        u = new SeslToggleSwitch(context);
        addView(u, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateLabel(false);
        u.setOnCheckedChangeListener((button, checked) -> {
            updateLabel(checked);
            for (OnSwitchChangeListener listener : new ArrayList<>(t)) {
                listener.onSwitchChanged(u, checked);
            }
        });
        setOnClickListener(v -> {
            if (u.isEnabled()) {
                u.setChecked(!u.isChecked());
            }
        });
    }

    private void updateLabel(boolean checked) {
        label.setText(checked ? "On" : "Off");
    }

    /** addOnSwitchChangeListener. */
    public void a(OnSwitchChangeListener listener) {
        if (!t.contains(listener)) {
            t.add(listener);
        }
    }

    public void setChecked(boolean checked) {
        u.setChecked(checked);
    }

    /** Sets the switch and its label without telling the listeners. */
    public void setCheckedInternal(boolean checked) {
        ArrayList<OnSwitchChangeListener> listeners = new ArrayList<>(t);
        t.clear();
        u.setChecked(checked);
        t.addAll(listeners);
        updateLabel(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        u.setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
