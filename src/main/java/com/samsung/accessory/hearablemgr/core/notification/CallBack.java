/*
 * Callback interface that receives an integer call state each time it changes.
 */
package com.samsung.accessory.hearablemgr.core.notification;

public interface CallBack {
    void callStateChanged(int state);
}
