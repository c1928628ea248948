// Stand-in for the update engine's accessory update states (the software update service is not rebuilt).
package com.samsung.accessory.fotaprovider;

/** Update states of an accessory, with the values the update preferences store. */
public enum AccessoryState {
    UPDATE_TO_REPORTING(65);

    private final int value;

    AccessoryState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
