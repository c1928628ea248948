/*
 * Row content that lays out count equally sized slots. Each slot is a size-aware container holding
 * a DeviceAliasColumn for slot index 1 up to count, and weighted spacers between neighbours share
 * the leftover width.
 */
package app.devicecard;

import app.accessibility.BerryUtil;
import app.lambdas.ComposableLambdas;
import app.layout.RowScope;
import app.log.ShtCoreUtil;
import app.runtime.Composer;
import app.view.PreferenceStore;
import app.unit.DpSize;
import app.widgetui.Modifier;
import app.widgetui.ModifierCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpacedRowLambda extends Lambda implements Function3 {
    public final int count;
    /**
     * Holds both a width and a height, read with DpSize.width and DpSize.height. Each slot uses
     * both values, while each spacer takes only the height and gets its width from the weight.
     */
    public final long spacing;
    public final DeviceCardLayout owner;

    public SpacedRowLambda(int count, long spacing, DeviceCardLayout owner) {
        this.count = count;
        this.spacing = spacing;
        this.owner = owner;
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope HorizontalWithDots = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
        int n = this.count;
        int i = 1;
        // A count of zero or less draws nothing. Otherwise i runs from 1 to count inclusive, and
        // the break at i == n ends the loop.
        if (1 <= n) {
            while (true) {
                Modifier mSize = ShtCoreUtil.withHeight(ShtCoreUtil.fixedWidth(DpSize.width(this.spacing)), DpSize.height(this.spacing));
                BerryUtil.SizeAwareContainer(mSize, 0, 1, ComposableLambdas.composableLambda(composer, -1788311610, new DeviceAliasColumn(this.owner, i)), composer, 3072, 0);
                // The group opens on every pass even when no spacer follows, which keeps the group
                // sequence the same for each slot.
                composer.startReplaceableGroup(-1954603848);
                // No spacer follows the last slot. For example, with count 3 the order is slot,
                // spacer, slot, spacer, slot.
                if (i < this.count) {
                    PreferenceStore.spacer(HorizontalWithDots.weight(ShtCoreUtil.withHeight(ModifierCompanion.INSTANCE, DpSize.height(this.spacing))), composer, 0, 0);
                }
                composer.endReplaceableGroup(false);
                if (i == n) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
