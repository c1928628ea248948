/*
 * Restart callback that replays drawLabels on its DeviceCardLayout with the captured tint and
 * count. It ORs 1 into changeFlags and passes the result through ComposeHelper.updateChangedFlags,
 * while extraFlags passes unchanged.
 */
package app.devicecard;

import app.runtime.ComposeHelper;
import app.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TintedContentLambda extends Lambda implements Function2 {
    public final int changeFlags;
    public final int count;
    public final int extraFlags;
    public final DeviceCardLayout owner;
    /**
     * Kept as a long and handed to drawLabels exactly as captured.
     */
    public final long tint;

    public TintedContentLambda(DeviceCardLayout owner, long tint, int count, int changeFlags, int extraFlags) {
        this.owner = owner;
        this.tint = tint;
        this.count = count;
        this.changeFlags = changeFlags;
        this.extraFlags = extraFlags;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        this.owner.drawLabels(this.tint, this.count, composer, ComposeHelper.updateChangedFlags(this.changeFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
