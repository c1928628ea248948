// Stand-in for Volley's Response (com.android.volley): the listener interfaces of a request.
package com.android.volley;

public class Response<T> {
    /** Gets the parsed body of a successful answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Gets the failure: an error status (with its response) or no answer at all. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
