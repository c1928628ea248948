/*
 * Restart callback that redraws one BatteryWidgetContent drawing method with the size and flags it
 * captured. The variant picks the method: 0 draws the panel, 1 the detailed panel, 2 the icon row,
 * and any other value the divider. The Composer comes from the caller, and the second argument is
 * unboxed but not used.
 */
package app.devicecard;

import app.runtime.ComposeHelper;
import app.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DispatchLambda extends Lambda implements Function2 {
    /**
     * Any value other than 0, 1 or 2 falls through to drawDivider, so there is no invalid variant.
     */
    public final int variant;
    public final int extraFlags;
    public final int flags;
    public final float size;
    public final BatteryWidgetContent owner;

    public DispatchLambda(BatteryWidgetContent owner, float size, int flags, int extraFlags, int i) {
        this.variant = i;
        this.owner = owner;
        this.size = size;
        this.flags = flags;
        this.extraFlags = extraFlags;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The captured flags get bit 1 ORed in and then go through
                // ComposeHelper.updateChangedFlags before being handed back. extraFlags passes
                // through untouched. The same recipe is used in all four branches, so only the
                // target method differs.
                int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
                this.owner.drawBatteryPanel(this.size, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
                this.owner.drawBatteryPanelDetailed(this.size, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
                this.owner.drawBatteryIconRow(this.size, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
                this.owner.drawDivider(this.size, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
