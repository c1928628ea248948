// Stand-in for Material's AppBarLayout, built on the platform LinearLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** The app bar of a screen: a vertical stack of its toolbar and headers. */
public class AppBarLayout extends LinearLayout {

    /** Told when the app bar moves up or down. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final ArrayList<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The state of the app bar: 0 collapsed, 1 expanded, 2 in between. */
    public static final class AppBarState {
        private final int state;

        AppBarState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    private boolean expanded = true;

    /** Adds the listener and tells it the current offset. */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
        listener.onOffsetChanged(this, currentOffset());
    }

    /** How far the bar can scroll up: the height of all its children. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                range += getChildAt(i).getHeight();
            }
        }
        return range;
    }

    /** How far the bar can move up before the content scrolls. */
    public int getUpNestedPreScrollRange() {
        return getTotalScrollRange();
    }

    /** The height that stays shown when the bar is collapsed. */
    public final int h() {
        return getMinimumHeight();
    }

    public AppBarState seslGetAppBarState() {
        return new AppBarState(expanded ? 1 : 0);
    }

    /** Expands or collapses the bar and tells the listeners its new offset. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setTranslationY(currentOffset());
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, currentOffset());
        }
    }

    private int currentOffset() {
        return expanded ? 0 : -getTotalScrollRange();
    }
}
