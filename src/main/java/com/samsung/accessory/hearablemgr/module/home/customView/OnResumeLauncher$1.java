/*
 * Watches the process lifecycle and sets the launcher's isAfterBackgrounded flag when the whole
 * app stops; needToLaunch reads that flag on the next resume.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import logging.Logger2;

class OnResumeLauncher$1 implements LifecycleObserver {
    public final OnResumeLauncher launcher;

    public OnResumeLauncher$1(OnResumeLauncher launcher) {
        this.launcher = launcher;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Logger2.debug("Berry_OnResumeLauncher", "onAppBackgrounded()");
        this.launcher.isAfterBackgrounded = true;
    }
}
