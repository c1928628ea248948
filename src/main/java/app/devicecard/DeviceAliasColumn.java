/*
 * Renders one column of a device card: a title fetched from WidgetController.getTitle for the
 * given resource id, then an optional second text line under a small spacer. When the owner's
 * provider class is kind 1, the title is twice as large. SpacedRowLambda creates one instance per
 * slot and passes the slot index as resId.
 */
package app.devicecard;

import app.color.SolidColor;
import app.graphics.Color;
import app.layout.ColumnScope;
import app.log.ShtCoreUtil;
import app.runtime.Composer;
import app.view.PreferenceStore;
import app.common.AppHelper;
import app.widget.TextSpec;
import app.widget5.WidgetController;
import app.widgetui.ModifierCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceAliasColumn extends Lambda implements Function3 {
    public final DeviceCardLayout owner;
    public final int resId;

    public DeviceAliasColumn(DeviceCardLayout owner, int resId) {
        this.owner = owner;
        this.resId = resId;
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope Column = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(Column, "$this$Column");
        // Provider kind 1 picks the larger title, 24 times owner.scale instead of 12; with scale 2
        // that gives 48 against 24.
        boolean isProviderFor = WidgetController.isProviderFor(1, this.owner.widgetProviderClass);
        String widgetTitle = WidgetController.getTitle(this.owner.mContext, this.resId);
        // Always empty, so the second line below is never shown
        String statsDisplayString = "";
        boolean showPlatform = Intrinsics.areEqual(statsDisplayString, "");
        // With statsDisplayString empty, showPlatform is true and showPlatform ^ true is false, so
        // maxLines is 2 on both paths; a non-empty second line would limit a kind-1 title to one
        // line.
        int maxLines = isProviderFor ? (showPlatform ^ true ? 1 : 2) : 2;
        AppHelper.RenderTextDefault(new TextSpec(widgetTitle, null, 3, maxLines, 32682), (isProviderFor ? 24 : 12) * this.owner.scale, 400, composer, 8);
        if (!Intrinsics.areEqual(statsDisplayString, "")) {
            // The gap before the second line is 2 times owner.scale high, and that line is drawn
            // at 18 times scale with one line at most.
            PreferenceStore.spacer(ShtCoreUtil.withHeight(ModifierCompanion.INSTANCE, 2 * this.owner.scale), composer, 0, 0);
            AppHelper.RenderTextDefault(new TextSpec(statsDisplayString, new SolidColor(Color.colorOf(2583362298L)), 3, 1, 32680), 18 * this.owner.scale, 400, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
