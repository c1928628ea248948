// Stand-in for Volley's Request (com.android.volley): one HTTP request, its method, URL, headers and
// body; the queue (RequestQueue) sends it and hands the answer to the subclass.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {
    /** The HTTP methods the callers use. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return this.method;
    }

    public String getUrl() {
        return this.url;
    }

    /** Extra request headers; none by default. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The request body; none by default. */
    public byte[] getBody() {
        return null;
    }

    /** Turns a 2xx answer into the value handed to deliverResponse. */
    protected abstract T parseResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }
}
