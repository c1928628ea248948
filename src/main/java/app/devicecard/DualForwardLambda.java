/*
 * Restart callback that replays a battery label or percentage draw on its BatteryWidgetContent
 * with the captured count, index, battery state and size. Variant 0 calls drawBatteryLabel, and
 * any other value calls drawBatteryPercentage. As in the other forwarders here, the captured flags
 * get 1 ORed in and pass through ComposeHelper.updateChangedFlags, while extraFlags stays
 * unchanged.
 */
package app.devicecard;

import app.runtime.ComposeHelper;
import app.runtime.Composer;
import app.ui.BatteryState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DualForwardLambda extends Lambda implements Function2 {
    public final int variant;
    public final int count;
    public final int extraFlags;
    public final int flags;
    public final int index;
    public final BatteryWidgetContent owner;
    public final float size;
    public final BatteryState state;

    public DualForwardLambda(BatteryWidgetContent owner, int count, int index, BatteryState state, float size, int flags, int extraFlags, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.count = count;
        this.index = index;
        this.state = state;
        this.size = size;
        this.flags = flags;
        this.extraFlags = extraFlags;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // Only the Composer matters for the redraw; the int argument is read and dropped.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                this.owner.drawBatteryLabel(this.count, this.index, this.state, this.size, composer, ComposeHelper.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                this.owner.drawBatteryPercentage(this.count, this.index, this.state, this.size, composer, ComposeHelper.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
