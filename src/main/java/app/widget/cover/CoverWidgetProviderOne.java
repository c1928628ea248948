package app.widget.cover;

import app.log.ShtCoreUtil;

import app.devicecard.AdapterImpl;

import app.ui.misc.ClassBinderBase;

public final class CoverWidgetProviderOne extends ClassBinderBase {
    public CoverWidgetProviderOne(Class clazz) {
        super(clazz);
    }

    @Override // app.ui.misc.ClassBinderBase
    public final ShtCoreUtil createHandler() {
        return new AdapterImpl(0);
    }
}
