/*
 * Restart callback that replays drawDisconnectedMessage on its BatteryWidgetContent with the
 * captured count, brush and size. The captured flags get bit 1 ORed in and go through
 * ComposeHelper.updateChangedFlags, while extraFlags passes unchanged.
 */
package app.devicecard;

import app.color.Brush;
import app.runtime.ComposeHelper;
import app.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SimpleForwardLambda extends Lambda implements Function2 {
    /**
     * Stored and passed on as given, without a null check; the direct drawDisconnectedMessage
     * calls in this package pass null here.
     */
    public final Brush color;
    public final int count;
    public final int extraFlags;
    public final int flags;
    public final BatteryWidgetContent owner;
    public final float size;

    public SimpleForwardLambda(BatteryWidgetContent owner, int count, Brush brush, float size, int flags, int extraFlags) {
        this.owner = owner;
        this.count = count;
        this.color = brush;
        this.size = size;
        this.flags = flags;
        this.extraFlags = extraFlags;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        this.owner.drawDisconnectedMessage(this.count, this.color, this.size, composer, ComposeHelper.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
