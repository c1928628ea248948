package accessory;

import coupling.CouplingState;

/** The accessory the software update engine works with: the earbuds, and their coupling state. */
public final class AccessoryManager {
    public static final AccessoryManager instance = new AccessoryManager();

    public final Object state = new CouplingState();

    private AccessoryManager() {
    }
}
