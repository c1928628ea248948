// Stand-in for the update engine's accessory controller (the software update service is not rebuilt).
package com.samsung.accessory.fotaprovider;

/** Gives access to the state handler of the accessory being updated. */
public final class AccessoryController {
    private static final AccessoryController instance = new AccessoryController();
    private final AccessoryStateHandler stateHandler = new AccessoryStateHandler();

    private AccessoryController() {
    }

    public static AccessoryController getInstance() {
        return instance;
    }

    public AccessoryStateHandler getAccessoryStateHandler() {
        return stateHandler;
    }
}
