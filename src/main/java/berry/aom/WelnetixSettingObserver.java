/*
 * Forwards a watched setting change to an AomManager, but only while the core service reports a
 * connection; otherwise it only logs. Each instance watches one of two settings, chosen by its
 * kind at construction.
 */
package berry.aom;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.accessory.hearablemgr.Application;

import logging.Logger2;

public final class WelnetixSettingObserver extends ContentObserver {
    // 0 watches the Welnetix locale, any other value the Welnetix wake-up keyword
    public final int kind;
    public final AomManager manager;

    /**
     * The handler goes to ContentObserver, which delivers onChange on that handler's thread.
     */
    public WelnetixSettingObserver(AomManager manager, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                Logger2.s("Berry_AomManager", "welnetixLocaleCheckObserver");
                // A change seen while disconnected is dropped here, not queued for later.
                if (!Application.coreService.isConnected()) {
                    Logger2.s("Berry_AomManager", "not connected");
                } else {
                    AomManager.onWelnetixLocaleChanged(this.manager);
                }
                return;
            default:
                super.onChange(selfChange);
                Logger2.s("Berry_AomManager", "welnetixWakeupKeywordCheckObserver");
                // Same connection gate as the locale case; only the forwarded manager call
                // differs.
                if (!Application.coreService.isConnected()) {
                    Logger2.s("Berry_AomManager", "not connected");
                } else {
                    this.manager.sendSPPMessageWelnetixWakeupKeyword();
                }
                return;
        }
    }
}
