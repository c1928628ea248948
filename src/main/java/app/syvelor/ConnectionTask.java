/*
 * When the WorkerTask base invokes doWork, runs ConnectionManager.handleWork on the manager held
 * here.
 */
package app.syvelor;

import app.intent.WorkerTask;

public final class ConnectionTask extends WorkerTask {

    public final ConnectionManager manager;

    public ConnectionTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void doWork() {
        ConnectionManager.handleWork(manager);
    }
}
