// Stand-in for the phone maker's cover SDK (flip-cover state); the cover is a device, not rebuilt.
package com.samsung.android.sdk.cover;

/** The state of the phone's cover: its switch is open or closed. */
public class ScoverState {
    private final boolean switchState;

    public ScoverState(boolean switchState) {
        this.switchState = switchState;
    }

    /** True while the cover is open. */
    public boolean getSwitchState() {
        return switchState;
    }
}
