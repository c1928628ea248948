/*
 * Watches the activity lifecycle for OnResumeLauncher: creation sets isAfterOnCreate, and resuming
 * clears both flags.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import logging.Logger2;

class OnResumeLauncher$2 implements LifecycleObserver {
    public final OnResumeLauncher launcher;

    public OnResumeLauncher$2(OnResumeLauncher launcher) {
        this.launcher = launcher;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        Logger2.debug("Berry_OnResumeLauncher", "onActivityCreated()");
        this.launcher.isAfterOnCreate = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        Logger2.debug("Berry_OnResumeLauncher", "onActivityResumed()");
        // Once both flags are cleared, needToLaunch returns false until the app is backgrounded
        // again, so it only sees them if it is called before this event arrives.
        this.launcher.isAfterOnCreate = false;
        this.launcher.isAfterBackgrounded = false;
    }
}
