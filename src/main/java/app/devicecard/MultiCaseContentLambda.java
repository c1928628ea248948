/*
 * Holds the bodies of several composable content blocks, chosen by variant. Row variants 0, 2, 4
 * and 5 draw earbud and case levels. Column variants 1 and 3 show, depending on connection state
 * and any pending action, a full-width box wrapping row variant 0 or 2, a status text, or a
 * disconnected message. Variant 7 wraps variant 6 in a size-aware container, 8 draws the cradle
 * battery, and 9 draws a divider icon. Any other value draws the device alias for a
 * WidgetDeviceView owner. Variants nest by building new instances with the same owner and size.
 */
package app.devicecard;

import android.content.Context;
import android.text.TextUtils;

import app.alias.AliasResolver;
import app.box.FumoRequestBase;
import app.accessibility.BerryUtil;
import appregistry.AppInfo;
import app.galteto.util.GaltetoUtils;
import app.lambdas.ComposableLambdas;
import app.layout.ColumnScope;
import app.layout.RowScope;
import applog.AppLog;
import app.log.ShtCoreUtil;
import res.StringRes;
import app.runtime.Composer;
import app.common.AppHelper;
import app.widget.IconPainter;
import app.widget.TextSpec;
import app.widget5.WidgetController;
import app.widget5.WidgetUpdateScheduler;
import app.widget5.WidgetUtil;
import app.widgetui.Modifier;
import app.widgetui.ResourceIcon;
import com.samsung.accessory.hearablemgr.Application;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiCaseContentLambda extends Lambda implements Function3 {
    public final int variant;
    /**
     * Cast to BatteryWidgetContent for variants 0 through 9 and to WidgetDeviceView for any other
     * value, so the variant must match the owner's real type or the cast throws
     * ClassCastException.
     */
    public final Object owner;
    public final float size;

    public MultiCaseContentLambda(Object owner, float f, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.size = f;
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Copied into a local so the nested instances built below get exactly the size this one
        // holds.
        float size = this.size;
        Unit unit = Unit.INSTANCE;
        Object target = this.owner;
        switch (this.variant) {
            case 0: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                // Variants 0 and 4 make identical calls: earbud level first, then case level, both
                // with the value 400 and the same size.
                float labelSize = this.size;
                ((BatteryWidgetContent) target).drawEarbudLevel(false, false, false, 400, labelSize, composer, 262144, 7);
                float percentSize = this.size;
                ((BatteryWidgetContent) target).drawCaseLevel(false, false, 400, percentSize, composer, 32768, 3);
                return unit;
            }
            case 1: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                // This gives three outcomes. When disconnected, the disconnected message is shown.
                // When connected with a null or empty pending action, or when the provider is kind
                // 2, the full-width levels box is shown. When connected with any other pending
                // action, the status text is shown.
                if (Application.coreService.isConnected()) {
                    // Each start call is matched by one end call on every path, so the outer group
                    // always encloses exactly one of the inner groups.
                    composer.startReplaceableGroup(-899635548);
                    String str = WidgetUpdateScheduler.pendingAction;
                    if (str == null || Intrinsics.areEqual(str, "") || WidgetController.isProviderFor(2, ((BatteryWidgetContent) target).providerClass)) {
                        composer.startReplaceableGroup(-899389129);
                        // A fresh variant-0 instance becomes the box content, so this column shows
                        // the row of earbud and case levels.
                        FumoRequestBase.contentBox(ShtCoreUtil.fillMaxWidthDefault(), 0, 1, ComposableLambdas.composableLambda(composer, 1132914197, new MultiCaseContentLambda(target, size, 0)), composer, 3072, 2);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-444657148);
                        ((BatteryWidgetContent) target).drawStatusText(null, 0, null, 0, this.size, 0.0f, composer, 2097152, 47);
                        composer.endReplaceableGroup(false);
                    }
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(-444638360);
                    ((BatteryWidgetContent) target).drawDisconnectedMessage(0, null, this.size, composer, 4096, 3);
                    composer.endReplaceableGroup(false);
                }
                return unit;
            }
            case 2: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                float labelSize = this.size;
                ((BatteryWidgetContent) target).drawEarbudLevel(false, false, false, 400, labelSize, composer, 262144, 7);
                float percentSize = this.size;
                ((BatteryWidgetContent) target).drawCaseLevel(false, false, 400, percentSize, composer, 32768, 3);
                // Variant 2 appends a divider and the battery icon row after the two levels, both
                // called with changed flags 64 and extra flags 0.
                BatteryWidgetContent batteryWidgetContent = (BatteryWidgetContent) target;
                batteryWidgetContent.drawDivider(size, composer, 64, 0);
                batteryWidgetContent.drawBatteryIconRow(size, composer, 64, 0);
                return unit;
            }
            case 3: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                if (Application.coreService.isConnected()) {
                    composer.startReplaceableGroup(-1407804828);
                    String str = WidgetUpdateScheduler.pendingAction;
                    // This is the same three-way decision as variant 1, except that the box holds
                    // variant 2, so the divider and icon row follow the levels.
                    if (str == null || Intrinsics.areEqual(str, "") || WidgetController.isProviderFor(2, ((BatteryWidgetContent) target).providerClass)) {
                        composer.startReplaceableGroup(-1407558409);
                        FumoRequestBase.contentBox(ShtCoreUtil.fillMaxWidthDefault(), 0, 1, ComposableLambdas.composableLambda(composer, 1277323892, new MultiCaseContentLambda(target, size, 2)), composer, 3072, 2);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(1062970789);
                        ((BatteryWidgetContent) target).drawStatusText(null, 0, null, 0, this.size, 0.0f, composer, 2097152, 47);
                        composer.endReplaceableGroup(false);
                    }
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(1062994665);
                    ((BatteryWidgetContent) target).drawDisconnectedMessage(0, null, this.size, composer, 4096, 3);
                    composer.endReplaceableGroup(false);
                }
                return unit;
            }
            case 4: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                float labelSize = this.size;
                ((BatteryWidgetContent) target).drawEarbudLevel(false, false, false, 400, labelSize, composer, 262144, 7);
                float percentSize = this.size;
                ((BatteryWidgetContent) target).drawCaseLevel(false, false, 400, percentSize, composer, 32768, 3);
                return unit;
            }
            case 5: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                // Variant 5 differs from 0 and 4 only in passing 600 instead of 400 and different
                // mask arguments to the two level calls.
                float labelSize = this.size;
                ((BatteryWidgetContent) target).drawEarbudLevel(false, false, false, 600, labelSize, composer, 262528, 3);
                float percentSize = this.size;
                ((BatteryWidgetContent) target).drawCaseLevel(false, false, 600, percentSize, composer, 32816, 1);
                return unit;
            }
            case 6: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                // This is the column form: true is passed as the first argument of both level
                // calls, whereas every row variant passes false.
                float labelSize = this.size;
                ((BatteryWidgetContent) target).drawEarbudLevel(true, false, false, 600, labelSize, composer, 262198, 4);
                float percentSize = this.size;
                ((BatteryWidgetContent) target).drawCaseLevel(true, false, 600, percentSize, composer, 32774, 2);
                return unit;
            }
            case 7: {
                ColumnScope Vertical = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Vertical, "$this$Column");
                Modifier fillWidth = ShtCoreUtil.fillMaxWidthDefault();
                // Variant 7 adds nothing of its own beyond wrapping variant 6 in a full-width
                // size-aware container.
                BerryUtil.SizeAwareContainer(fillWidth, 1, 0, ComposableLambdas.composableLambda(composer, -1124685264, new MultiCaseContentLambda(target, size, 6)), composer, 3072, 4);
                return unit;
            }
            case 8: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                // The group wraps the icon that is shown only while the cradle charges. The
                // cradle text below is always drawn.
                composer.startReplaceableGroup(1584760776);
                // The charging check wraps only the icon inside the group, and the group is
                // entered whether or not the icon is drawn.
                boolean cradleCharging = WidgetUtil.isCradleCharging();
                BatteryWidgetContent batteryWidgetContent = (BatteryWidgetContent) target;
                if (cradleCharging) {
                    // The icon resource depends on whether the cradle battery is low; its two size
                    // values come from the owner's case and earbud widths for this size.
                    int iconRes = batteryWidgetContent.getBatteryIconRes(WidgetUtil.isCradleBatteryLow());
                    ResourceIcon icon = new ResourceIcon(iconRes);
                    GaltetoUtils.showAdaptiveIcon(new IconPainter(icon), batteryWidgetContent.getCaseWidth(size), batteryWidgetContent.getEarbudWidth(size), composer, 8);
                }
                composer.endReplaceableGroup(false);
                // The cradle text comes from getCradleText(-1, 1.0f) and is flattened to a plain
                // String before rendering.
                String cradleBattText = WidgetUtil.getCradleText(-1, 1.0f).toString();
                // The text colour follows the cradle low-battery flag, which is read again here
                // rather than reused from the icon branch; the size comes from calculateIconSize.
                AppHelper.RenderTextDefault(new TextSpec(cradleBattText, batteryWidgetContent.getTextColor(WidgetUtil.isCradleBatteryLow(), composer), 1, 0, 32744), batteryWidgetContent.calculateIconSize(size), 400, composer, 8);
                return unit;
            }
            case 9: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                BatteryWidgetContent batteryWidgetContent = (BatteryWidgetContent) target;
                ResourceIcon dividerIcon = new ResourceIcon(batteryWidgetContent.getDividerRes());
                IconPainter painter = new IconPainter(dividerIcon);
                float density = batteryWidgetContent.density;
                // The first size value is one density unit and the second is capped by size. For
                // example, with density 3 and size 20 the values are 3 and min(24, 20) = 20.
                GaltetoUtils.showAdaptiveIcon(painter, 1 * density, Math.min(8 * density, size), composer, 8);
                return unit;
            }
            default: {
                RowScope HorizontalWithDots = (RowScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(HorizontalWithDots, "$this$Row");
                // The default branch expects a WidgetDeviceView owner and repeats the alias lookup
                // that WidgetDeviceView.DeviceName does inline.
                WidgetDeviceView widgetDeviceView = (WidgetDeviceView) target;
                Context context = widgetDeviceView.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // The localized device_name string is the fallback whenever no usable alias is
                // found.
                String string = context.getString(StringRes.device_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String name;
                try {
                    // TextUtils.isEmpty is true for both null and "", so either result from the
                    // resolver falls back to the default name.
                    String nonEmptyName = AliasResolver.resolve(AppInfo.current());
                    name = TextUtils.isEmpty(nonEmptyName) ? string : nonEmptyName;
                } catch (Throwable e) {
                    AppLog.logError("getDeviceAliasName() : Exception : ", "Berry_WidgetUtilMain", e);
                    name = string;
                }
                // The size comes from the view's iconSize rule applied to the captured size,
                // rendered with the value 600.
                AppHelper.RenderTextDefault(new TextSpec(name, widgetDeviceView.textColor(composer), 0, 0, 32748), widgetDeviceView.iconSize(size), 600, composer, 8);
                return unit;
            }
        }
    }
}
