// Stand-in for AndroidX coordinatorlayout's CoordinatorLayout.LayoutParams (obfuscated name O0.f_2 as the callers use it).
package O0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Layout parameters of a CoordinatorLayout child: its size and margins, and its behavior. */
public class f_2 extends LinearLayout.LayoutParams {
    /** The behavior named by the child's layout_behavior, or null. */
    public c_2 a;

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
        if (name != null && name.startsWith("@")) {
            int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_behavior", 0);
            name = id != 0 ? context.getString(id) : null;
        }
        if (name != null && !name.isEmpty()) {
            try {
                a = (c_2) Class.forName(name).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
            }
        }
    }

    public f_2(int width, int height) {
        super(width, height);
    }
}
