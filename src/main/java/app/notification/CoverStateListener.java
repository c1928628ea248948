/*
 * Mirrors the cover switch state into the owning NotificationCoreService's coverOpen flag on every
 * cover state change, logging the new state.
 */
package app.notification;

import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import logging.Logger2;

public final class CoverStateListener extends ScoverManager.StateListener {
    public final NotificationCoreService service;

    public CoverStateListener(NotificationCoreService coreService) {
        this.service = coreService;
    }

    @Override
    public final void onCoverStateChanged(ScoverState scoverState) {
        Logger2.log("Berry_NotificationCoreService", "cover = "+scoverState.getSwitchState());
        if (scoverState.getSwitchState()) {
            this.service.coverOpen = true;
        } else {
            this.service.coverOpen = false;
        }
    }
}
