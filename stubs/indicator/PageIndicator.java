// Stand-in for the vendor Material fork's page indicator: a row of dot views, one per page.
package indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {
    public final ArrayList<View> itemViews = new ArrayList<>();

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
