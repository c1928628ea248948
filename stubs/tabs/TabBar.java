// Stand-in for Material's tab bar: a row of tab views and the listener told about a tapped tab.
package tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {
    public final List<View> tabs = new ArrayList<>();
    public TabSelectionListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
