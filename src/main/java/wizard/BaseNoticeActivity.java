/*
 * Builds a legal notice screen in code rather than from a layout. Subclasses supply the tag, title
 * and text, and may supply an icon resource. onCreate stacks the icon, title and text in a padded
 * vertical layout inside a scroll view so that long text can scroll.
 */
package wizard;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import activity.BaseActivity;

/**
 * A screen that shows one legal notice: its title, an optional icon and the full text, scrolled.
 */
public abstract class BaseNoticeActivity extends BaseActivity {
    public abstract String getContentText();

    public abstract String getTag();

    public abstract String getNoticeTitle();

    /** A drawable resource shown above the title, or null for none. */
    public Integer getIconColor() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(getTag(), "onCreate()");
        setTitle(getNoticeTitle());
        // Converts 16 dp to pixels with the screen density, for example 32 px at a density factor
        // of 2; it is used for the outer padding and for the gap above the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        Integer icon = getIconColor();
        // A null icon adds no view, so the title becomes the first child.
        if (icon != null) {
            ImageView iconView = new ImageView(this);
            iconView.setImageResource(icon);
            content.addView(iconView);
        }
        TextView titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        titleView.setText(getNoticeTitle());
        content.addView(titleView);
        TextView textView = new TextView(this);
        textView.setPadding(0, padding, 0, 0);
        textView.setText(getContentText());
        content.addView(textView);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }
}
