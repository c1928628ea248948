package app.ixnotro;

/**
 * Turns head tracking on (action 0) or off (action 1) on the controller's thread.
 */
public final class ControllerAction implements Runnable {
    public final IxnoTroController controller;
    public final int action;

    public ControllerAction(IxnoTroController controller, int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.controller.handler != null) {
            this.controller.handler.obtainMessage(1, this.action == 0).sendToTarget();
        }
    }
}
