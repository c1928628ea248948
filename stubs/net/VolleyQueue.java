// Stand-in for Volley's RequestQueue, under the name the project uses: it hands the requests to a
// com.android.volley RequestQueue, whose one network thread runs them in order and delivers each
// outcome on the main thread.
package net;

import com.android.volley.RequestQueue;

public final class VolleyQueue {
    public final Object network;
    private final RequestQueue queue = new RequestQueue();

    public VolleyQueue(Object network) {
        this.network = network;
    }

    // (Volley's add, as SaTokenHelper calls it.)
    public void enqueue(app.net.toolbox.TokenRequest request) {
        this.queue.add(request);
    }
}
