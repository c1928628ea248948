package coupling;

import com.samsung.accessory.hearablemgr.Application;

/** Whether the earbuds are coupled with the software update engine, that is, connected. */
public final class CouplingState {
    public boolean isCoupled() {
        return Application.coreService.isConnected();
    }
}
