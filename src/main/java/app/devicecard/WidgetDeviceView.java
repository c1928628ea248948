/*
 * Draws a widget's device name row and provides the text colour and size rules that
 * MultiCaseContentLambda also uses. DeviceName either puts the name in a full-width box, when the
 * local marker is present and the view is not compact, or builds a row layout node by hand and
 * renders the name inside it. The name comes from the alias resolver and falls back to the
 * localized device_name string when the alias is empty or the lookup throws. textColor and
 * iconSize both branch on layoutMode flag 4 and the provider kind.
 */
package app.devicecard;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.alias.AliasResolver;
import app.box.FumoRequestBase;
import app.color.Brush;
import app.color.SolidColor;
import appregistry.AppInfo;
import app.flags.BitFlags;
import app.graphics.Color;
import app.lambdas.ComposableContent;
import app.lambdas.ComposableLambdas;
import applog.AppLog;
import app.materialize.LayoutMaterializer;
import app.measure.MeasurePolicy;
import app.log.ShtCoreUtil;
import app.node.NodeConstructor;
import app.node.NodeSetters;
import res.StringRes;
import app.rowlayout.LayoutArrangement;
import app.rowlayout.LayoutFactory;
import app.rowlayout.LayoutHelpers;
import app.rowlayout.ModifierFactory;
import app.runtime.Applier;
import app.runtime.ComposeHelper;
import app.runtime.Composer;
import app.runtime.ScopeUpdateScope;
import app.common.AppHelper;
import app.theme.ThemeBrushHolder;
import app.ui.Alignments;
import app.ui.UiModifier;
import app.unit.Density;
import app.unit.DpSize;
import app.unit.LayoutDirection;
import app.update.DeviceViewUpdate;
import app.widget.Marker;
import app.widget.TextSpec;
import app.widget5.WidgetController;
import app.widget.WidgetLocals;
import app.widgetui.ThemeLocals;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetDeviceView {
    public final boolean compact;
    public final Context context;
    public final int layoutMode;
    public final float scale;
    /**
     * Holds a size whose height part, read with DpSize.height, is the default width for
     * DeviceName.
     */
    public final long timestamp;
    public final Class widgetProviderClass;

    /**
     * context and widgetProviderClass must be non-null or the checks throw; the other values are
     * stored as given.
     */
    public WidgetDeviceView(Context context, int layoutMode, Class widgetProviderClass, boolean compact, float scale, long timestamp) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(widgetProviderClass, "widgetProviderClass");
        this.context = context;
        this.layoutMode = layoutMode;
        this.widgetProviderClass = widgetProviderClass;
        this.compact = compact;
        this.scale = scale;
        this.timestamp = timestamp;
    }

    /**
     * When bit 1 of changes1 is set, widthDp is treated as not supplied and the height part of
     * timestamp replaces it.
     */
    public final void DeviceName(float widthDp, Composer composer, int changes, int changes1) {
        composer.startRestartGroup(392284310);
        float maxWidth = (changes1 & 1) != 0 ? DpSize.height(this.timestamp) : widthDp;
        // The box path is used only when the consumed marker equals Marker.INSTANCE and compact is
        // false; otherwise the name goes into a plain row.
        boolean isAlias = Intrinsics.areEqual(composer.consume(WidgetLocals.localMarker), Marker.INSTANCE) && !this.compact;
        if (isAlias) {
            composer.startReplaceableGroup(714759359);
            // Variant 10 falls to MultiCaseContentLambda's default branch, which draws the same
            // alias text with this view as owner.
            FumoRequestBase.contentBox(ShtCoreUtil.fillMaxWidthDefault(), 0, 0, ComposableLambdas.composableLambda(composer, -2019547506, new MultiCaseContentLambda(this, maxWidth, 10)), composer, 3072, 6);
            composer.endReplaceableGroup(false);
        } else {
            composer.startReplaceableGroup(714185208);
            UiModifier modifier = ModifierFactory.create();
            composer.startReplaceableGroup(693286680);
            // The row arranges children from the start edge and aligns them to the top.
            MeasurePolicy measurePolicy = LayoutFactory.rowMeasurePolicy(LayoutArrangement.Start, Alignments.Top, composer);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read before the node opens, and
            // then written into it below.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            NodeConstructor constructor = NodeSetters.constructor;
            ComposableContent content = LayoutMaterializer.materializerOf(modifier);
            // The node can only be emitted through an Applier. Otherwise invalidApplier runs, and
            // throw null raises a NullPointerException if that call returns.
            if (!(composer.applier instanceof Applier)) {
                ComposeHelper.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On the first insertion a new node is created from the constructor; on later passes
            // the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.reusing = false;
            ComposeHelper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeHelper.set(composer, NodeSetters.setDensity, density);
            ComposeHelper.set(composer, NodeSetters.setLayoutDirection, layoutDirection);
            // The materialized modifier content runs only after the measure policy, density and
            // direction have been set on the node.
            content.invoke(LayoutHelpers.updateViewConfiguration(composer, viewConfiguration, NodeSetters.setViewConfiguration, composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(StringRes.device_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String name;
            try {
                String nonEmptyName = AliasResolver.resolve(AppInfo.current());
                name = TextUtils.isEmpty(nonEmptyName) ? string : nonEmptyName;
            } catch (Throwable e) {
                AppLog.logError("getDeviceAliasName() : Exception : ", "Berry_WidgetUtilMain", e);
                name = string;
            }
            AppHelper.RenderTextDefault(new TextSpec(name, textColor(composer), 0, 0, 32748), iconSize(maxWidth), 600, composer, 8);
            // Closes the groups opened for the row node, so the outer replaceable group below ends
            // at the right level.
            LayoutHelpers.endLayoutGroups(composer, false, true, false, false);
            composer.endReplaceableGroup(false);
        }
        // If the scope can restart, it stores a DeviceViewUpdate with the width already resolved,
        // so a restart redraws with that width.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DeviceViewUpdate(this, maxWidth, changes, changes1, 1);
        }
    }

    /**
     * Returns the fixed colour only when layoutMode has flag 4 and the provider is kind 2; in
     * every other case it returns the theme's content colour.
     */
    public final Brush textColor(Composer composer) {
        Brush it;
        composer.startReplaceableGroup(-1865513708);
        if (BitFlags.contains(this.layoutMode, 4)) {
            composer.startReplaceableGroup(-1121712030);
            if (WidgetController.isProviderFor(2, this.widgetProviderClass)) {
                it = new SolidColor(Color.colorOf(4294638335L));
            } else {
                it = ((ThemeBrushHolder) composer.consume(ThemeLocals.localColors)).contentColor;
            }
            composer.endReplaceableGroup(false);
        } else {
            composer.startReplaceableGroup(-1006010358);
            it = ((ThemeBrushHolder) composer.consume(ThemeLocals.localColors)).contentColor;
            composer.endReplaceableGroup(false);
        }
        composer.endReplaceableGroup(false);
        return it;
    }

    /**
     * Returns the smaller of a cap and a size proportional to widthDp. With flag 4 and provider
     * kind 1, the cap is 30 times scale and the proportional size is 30 times widthDp/40.
     * Otherwise the cap is 16 times scale and the size is 16 times widthDp/21. For example,
     * widthDp 84 with scale 1 gives min(16, 64) = 16.
     */
    public final float iconSize(float widthDp) {
        float base;
        float max;
        float scaled;
        float div;
        if (BitFlags.contains(this.layoutMode, 4)) {
            // For kind 1, widthDp 40 with scale 2 gives min(60, 30) = 30.
            if (WidgetController.isProviderFor(1, this.widgetProviderClass)) {
                base = 30;
                max = this.scale;
                div = base * max;
                scaled = widthDp / 40;
            } else {
                base = 16;
                max = this.scale;
                div = base * max;
                scaled = widthDp / 21;
            }
        } else {
            // Without flag 4, the provider kind is not checked; for example, widthDp 21 with scale
            // 2 gives min(32, 16) = 16.
            base = 16;
            div = base * this.scale;
            scaled = widthDp / 21;
        }
        return Math.min(div, base * scaled);
    }
}
