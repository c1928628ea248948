/*
 * Launcher subclass whose createHandler returns a new AdapterImpl(1); the first cover provider
 * differs only by passing 0.
 */
package app.widget.cover;

import app.log.ShtCoreUtil;

import app.devicecard.AdapterImpl;

import app.widget2.Launcher;

public final class CoverWidgetProviderTwo extends Launcher {
    public CoverWidgetProviderTwo(Class clazz) {
        super(clazz);
    }

    @Override // app.widget2.Launcher
    public final ShtCoreUtil createHandler() {
        return new AdapterImpl(1);
    }
}
