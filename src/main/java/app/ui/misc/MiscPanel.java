package app.ui.misc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import app.widget5.WidgetConfig;
import app.widget5.WidgetUtil;

/**
 * The widget settings screen's opacity panel: its seek bar (a MultiTypeHolder) writes the
 * opacity into config, shows it in valueText as a percentage and refreshes the preview.
 */
public class MiscPanel extends Activity {
    /** The settings of the widget being edited. */
    public WidgetConfig config;
    /** The locale the percentage is formatted in. */
    public Locale locale = Locale.getDefault();
    public TextView valueText;
    /** Holds the widget preview; its background follows the config. */
    public FrameLayout previewFrame;

    /** Shows the preview's texts in the colour the widget takes with the current config. */
    public void updatePreview() {
        setTextColor(previewFrame, WidgetUtil.getTextColor(config));
    }

    private static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }
}
