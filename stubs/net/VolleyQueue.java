// Stand-in for Volley's RequestQueue.
package net;

public final class VolleyQueue {
    public final Object network;

    public VolleyQueue(Object network) {
        this.network = network;
    }

    // (Volley's add, as SaTokenHelper calls it): one network thread runs the requests
    // in order; each outcome is delivered on the main thread.
    private final java.util.concurrent.ExecutorService networkThread = java.util.concurrent.Executors.newSingleThreadExecutor();
    private final android.os.Handler delivery = new android.os.Handler(android.os.Looper.getMainLooper());

    public void enqueue(app.net.toolbox.TokenRequest request) {
        this.networkThread.execute(() -> {
            try {
                String response = request.perform();
                this.delivery.post(() -> request.listener.onResponse(response));
            } catch (netdata.RequestError error) {
                this.delivery.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }
}
