/*
 * Two-argument function object whose m() either renders a widget preview or tests a pair,
 * depending on kind. For kind 0, the first argument is cast to r_2 and the second to Number,
 * config must be a WidgetConfig and activity a SettingBaseActivity. Values read from r_2 through
 * the Suppliers locals and w1.k_2.a are logged and then passed to one of three AdapterImpl render
 * methods, chosen by the provider class. For other kinds, config and activity are both PairSpec,
 * the arguments are PairValue, and m() returns a Boolean.
 */
package app.ui.misc;

import E.R0_2;
import E.r_2;

import widgetvalue.SettingsValue;
import widgetvalue.OptionsValue;

import app.widget2.Suppliers;
import app.widget2.WidgetHelper;

import text.StringBuilders;

import app.widget5.WidgetConfig;
import app.widget5.WidgetController;

import app.devicecard.AdapterImpl;

import matching.PairValue;
import matching.PairSpec;

import android.content.Context;
import android.util.Log;

public final class SettingPreviewContent extends Fa.l_2 implements Ea.n_2 {
    // 0 renders the widget preview, any other value compares two pairs
    public final int kind;
    /**
     * Cast to WidgetConfig for kind 0 and to PairSpec otherwise; holding any other type makes the
     * cast in m() throw.
     */
    public final Object config;
    /**
     * Cast to SettingBaseActivity for kind 0 and to PairSpec otherwise, with the same cast rule as
     * config.
     */
    public final Object activity;

    public SettingPreviewContent(Object obj, int i, Object obj2) {
        super(2);
        this.kind = i;
        this.config = obj;
        this.activity = obj2;
    }

    @Override
    public final Object m(Object first, Object second) {
        Object activityObject = this.activity;
        Object configObject = this.config;
        switch (this.kind) {
            case 0:
                r_2 ttsEngine = (r_2) first;
                // skip when nothing changed and the composer may skip this group
                if ((((Number) second).intValue() & 11) != 2 || !ttsEngine.B()) {
                    // The widget id and the three looked-up names are used only for the log line;
                    // the render calls below read the supplier locals again.
                    int i = ((WidgetConfig) configObject).widgetId;
                    R0_2 typeLocal = Suppliers.settingsSupplier;
                    String typeName = SettingsValue.describe(((SettingsValue) ttsEngine.m(typeLocal)).value);
                    R0_2 sizeLocal = Suppliers.optionsSupplier;
                    String sizeName = OptionsValue.describe(((OptionsValue) ttsEngine.m(sizeLocal)).value);
                    R0_2 dpSizeLocal = w1.k_2.a;
                    String dpSize = C0.f_2.c(((C0.f_2) ttsEngine.m(dpSizeLocal)).a_3);
                    SettingBaseActivity settingBaseActivity = (SettingBaseActivity) activityObject;
                    Class providerClass = settingBaseActivity.getProviderClass();
                    StringBuilder builder = new StringBuilder("SettingPreview TemplateContent(");
                    builder.append(i);
                    builder.append(") type : ");
                    builder.append(typeName);
                    builder.append(", size : ");
                    StringBuilders.appendAll(builder, sizeName, "|", dpSize, ", provider:");
                    Log.i("Berry_WidgetSettingBaseActivity", builder.append(providerClass).toString());
                    WidgetController widgetController = WidgetController.INSTANCE;
                    // Provider type 3 is checked before 4, and anything else uses the general
                    // renderPreview. Each branch wraps its call between U(key) and u(false) on the
                    // same r_2, with a different key per branch.
                    if (WidgetHelper.isProviderFor(3, settingBaseActivity.getProviderClass())) {
                        ttsEngine.U(266121852);
                        AdapterImpl adapterImpl = new AdapterImpl(2);
                        Context baseContext = settingBaseActivity.getBaseContext();
                        Fa.j_2.e(baseContext, "getBaseContext(...)");
                        Context activeContext = settingBaseActivity.getBaseContext();
                        Fa.j_2.e(activeContext, "getBaseContext(...)");
                        // Types 3 and 4 pass a fixed 4 as the first argument, and both build the
                        // widget-active check from the base context.
                        adapterImpl.renderPreviewForType3(4, baseContext, (WidgetConfig) configObject, WidgetHelper.isWidgetActive(activeContext, (WidgetConfig) configObject), settingBaseActivity.getProviderClass(), true, ((C0.f_2) ttsEngine.m(dpSizeLocal)).a_3, 0.0f, ttsEngine, 229952, 128);
                        ttsEngine.u(false);
                    } else if (WidgetHelper.isProviderFor(4, settingBaseActivity.getProviderClass())) {
                        ttsEngine.U(266658555);
                        AdapterImpl adapterImpl = new AdapterImpl(2);
                        Context baseContext = settingBaseActivity.getBaseContext();
                        Fa.j_2.e(baseContext, "getBaseContext(...)");
                        Context activeContext = settingBaseActivity.getBaseContext();
                        Fa.j_2.e(activeContext, "getBaseContext(...)");
                        adapterImpl.renderPreviewForType4(4, baseContext, (WidgetConfig) configObject, WidgetHelper.isWidgetActive(activeContext, (WidgetConfig) configObject), settingBaseActivity.getProviderClass(), true, ((C0.f_2) ttsEngine.m(dpSizeLocal)).a_3, 0.0f, ttsEngine, 229952, 128);
                        ttsEngine.u(false);
                    } else {
                        ttsEngine.U(267144418);
                        AdapterImpl adapterImpl = new AdapterImpl(2);
                        // Only this general branch reads the type and size values from the
                        // supplier locals and passes them to renderPreview in place of the fixed
                        // 4.
                        int typeValue = ((SettingsValue) ttsEngine.m(typeLocal)).value;
                        int sizeValue = ((OptionsValue) ttsEngine.m(sizeLocal)).value;
                        Context baseContext = settingBaseActivity.getBaseContext();
                        Context activeContext = settingBaseActivity.getBaseContext();
                        Fa.j_2.e(activeContext, "getBaseContext(...)");
                        Fa.j_2.c(baseContext);
                        adapterImpl.renderPreview(typeValue, sizeValue, baseContext, (WidgetConfig) configObject, WidgetHelper.isWidgetActive(activeContext, (WidgetConfig) configObject), settingBaseActivity.getProviderClass(), true, ((C0.f_2) ttsEngine.m(dpSizeLocal)).a_3, 0.0f, ttsEngine, 1839616, 256);
                        ttsEngine.u(false);
                    }
                } else {
                    // When the test above does not call for rendering, O() is called and nothing
                    // is logged or rendered; either way m() returns qa.m_2.a.
                    ttsEngine.O();
                }
                return qa.m_2.a;
            default:
                // TRUE only when Fa.j_2.a passes for first against config and for second against
                // activity; if the first check fails, the second is not evaluated.
                if (Fa.j_2.a((PairValue) first, (PairSpec) configObject) && Fa.j_2.a((PairValue) second, (PairSpec) activityObject)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }

}
