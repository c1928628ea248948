package app.search;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

/** A touch anywhere on the search screen closes the keyboard; the touch still goes on. */
public final class CoordinatorTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SearchResultActivity activity;

    public CoordinatorTouchListener(int kind, SearchResultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.hideKeyboard();
        return false;
    }
}
