/*
 * Launcher subclass whose createHandler returns a new AdapterImpl(0); the second cover provider
 * differs only by passing 1.
 */
package app.widget.cover;

import app.log.ShtCoreUtil;

import app.devicecard.AdapterImpl;

import app.widget2.Launcher;

public final class CoverWidgetProviderOne extends Launcher {
    public CoverWidgetProviderOne(Class clazz) {
        super(clazz);
    }

    @Override // app.widget2.Launcher
    public final ShtCoreUtil createHandler() {
        return new AdapterImpl(0);
    }
}
