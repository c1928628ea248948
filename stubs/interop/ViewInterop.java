// Stand-in for Glance's hosting of an Android view inside widget content.
package interop;

import android.content.Context;
import android.view.View;

import composer.GroupComposer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import widget.WidgetModifier;

public final class ViewInterop {
    private ViewInterop() {
    }

    /** The context views are made in while content is composed. */
    public static Context context;

    /** Makes the view with factory and applies update to it. */
    @SuppressWarnings("unchecked")
    public static void host(Function1 factory, WidgetModifier modifier, Function1 update, GroupComposer composer, int changed, int defaults) {
        if (context == null) {
            return;
        }
        composer.createNode((Function0<Object>) () -> factory.invoke(context));
        composer.applyValue(update, (node, block) -> ((Function1) block).invoke(node));
        composer.endGroup(true);
    }
}
