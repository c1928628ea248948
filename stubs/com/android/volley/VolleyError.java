// Stand-in for Volley's VolleyError (com.android.volley): a failed request; networkResponse holds the
// server's answer, or is null when no answer came.
package com.android.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        super(response == null ? "no response" : "status " + response.statusCode);
        this.networkResponse = response;
    }
}
