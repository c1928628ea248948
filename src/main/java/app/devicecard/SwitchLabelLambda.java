/*
 * Column content for the battery widget with two variants. Variant 0 depends on connection state
 * and pending action. It shows a full-width box of earbud and case levels (MultiCaseContentLambda
 * variant 4) plus the battery icon row, or a status text, or a disconnected message; labelStyle is
 * passed into the last two. Any other variant always draws the variant-5 levels box followed by a
 * case battery percentage text.
 */
package app.devicecard;

import app.box.FumoRequestBase;
import app.lambdas.ComposableLambdas;
import app.layout.ColumnScope;
import app.log.ShtCoreUtil;
import app.runtime.Composer;
import app.common.AppHelper;
import app.widget.TextSpec;
import app.widget5.WidgetController;
import app.widget5.WidgetUpdateScheduler;
import app.widget5.WidgetUtil;
import com.samsung.accessory.hearablemgr.Application;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchLabelLambda extends Lambda implements Function3 {
    public final int variant;
    public final int labelStyle;
    public final BatteryWidgetContent owner;
    public final float size;

    public SwitchLabelLambda(BatteryWidgetContent owner, int labelStyle, float size, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.labelStyle = labelStyle;
        this.size = size;
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                if (Application.coreService.isConnected()) {
                    composer.startReplaceableGroup(-1915430461);
                    String str = WidgetUpdateScheduler.pendingAction;
                    // A null or empty pending action, or a kind-1 provider, leads to the levels
                    // box. This check uses kind 1, whereas MultiCaseContentLambda's column
                    // variants check kind 2.
                    if (str == null || Intrinsics.areEqual(str, "") || WidgetController.isProviderFor(1, this.owner.providerClass)) {
                        composer.startReplaceableGroup(-1915163861);
                        FumoRequestBase.contentBox(ShtCoreUtil.fillMaxWidthDefault(), 0, 1, ComposableLambdas.composableLambda(composer, -862488761, new MultiCaseContentLambda(this.owner, this.size, 4)), composer, 3072, 2);
                        // The icon row is drawn after the box, outside it, but still inside this
                        // replaceable group.
                        this.owner.drawBatteryIconRow(this.size, composer, 64, 0);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1724350789);
                        // labelStyle is used as the second argument here, in the place where
                        // MultiCaseContentLambda passes 0.
                        this.owner.drawStatusText(null, this.labelStyle, null, 0, this.size, 0.0f, composer, 2097152, 45);
                        composer.endReplaceableGroup(false);
                    }
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(-1724328961);
                    // Only when disconnected does labelStyle go to the disconnected message, with
                    // a null brush.
                    this.owner.drawDisconnectedMessage(this.labelStyle, null, this.size, composer, 4096, 2);
                    composer.endReplaceableGroup(false);
                }
                return unit;
            }
            default: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                FumoRequestBase.contentBox(ShtCoreUtil.fillMaxWidthDefault(), 0, 1, ComposableLambdas.composableLambda(composer, 1776046827, new MultiCaseContentLambda(this.owner, this.size, 5)), composer, 3072, 2);
                // The format "%s%d%%" with an empty prefix reads as the case battery number
                // followed by a percent sign; for example, 85 becomes 85%.
                String caseBattText = WidgetUtil.makeFormattedSpan("%s%d%%", "", WidgetUtil.getCaseBattery(), -1, 1.0f).toString();
                // The colour comes from isRightBatteryLow, and the size from calculateIconSize on
                // the captured size; labelStyle is passed through to the text.
                AppHelper.RenderTextDefault(new TextSpec(caseBattText, this.owner.getTextColor(WidgetUtil.isRightBatteryLow(), composer), this.labelStyle, 0, 32744), this.owner.calculateIconSize(this.size), 600, composer, 8);
                return unit;
            }
        }
    }
}
