/*
 * Restart callback that replays drawStatusText on its BatteryWidgetContent with the captured text,
 * icon resource, brush, style and the two padding values. The captured flags get 1 ORed in and go
 * through ComposeHelper.updateChangedFlags, while extraFlags passes unchanged.
 */
package app.devicecard;

import app.color.Brush;
import app.runtime.ComposeHelper;
import app.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WidgetTextLambda extends Lambda implements Function2 {
    public final Brush color;
    public final int extraFlags;
    public final int flags;
    public final float horizontalPadding;
    public final int iconRes;
    public final BatteryWidgetContent owner;
    public final int style;
    /**
     * Passed on as given; the direct drawStatusText calls in MultiCaseContentLambda and
     * SwitchLabelLambda pass null for both text and brush.
     */
    public final String text;
    public final float verticalPadding;

    public WidgetTextLambda(BatteryWidgetContent owner, String text, int iconRes, Brush brush, int style, float horizontalPadding, float verticalPadding, int flags, int extraFlags) {
        this.owner = owner;
        this.text = text;
        this.iconRes = iconRes;
        this.color = brush;
        this.style = style;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.flags = flags;
        this.extraFlags = extraFlags;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The two padding values keep their captured order, horizontal before vertical, matching
        // drawStatusText's parameter positions.
        this.owner.drawStatusText(this.text, this.iconRes, this.color, this.style, this.horizontalPadding, this.verticalPadding, composer, ComposeHelper.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
