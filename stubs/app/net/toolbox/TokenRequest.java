// Stand-in for Volley's StringRequest (com.android.volley.toolbox), under the name the project uses:
// one HTTP request whose body comes back as a string. It is a com.android.volley StringRequest; the
// queue (net.VolleyQueue) hands it to a RequestQueue, which delivers the outcome on the main thread.
package app.net.toolbox;

import com.android.volley.toolbox.StringRequest;

import netdata.RequestError;
import netdata.ValueHolder;

public class TokenRequest extends StringRequest {
    /** Volley's Response.Listener&lt;String&gt;. */
    public interface Listener {
        void onResponse(String response);
    }

    /** Volley's Response.ErrorListener. */
    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    /** method is Volley's Request.Method: 0 GET, 1 POST. */
    public TokenRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        // An error's response holds the body bytes (first) and the status (number), and is null
        // when the server could not be reached.
        super(method, url, listener::onResponse, e -> errorListener.onErrorResponse(new RequestError(
                e.networkResponse == null ? null : new ValueHolder(e.networkResponse.data, null, null, e.networkResponse.statusCode))));
    }

    /** A POST goes out with an empty body. */
    @Override
    public byte[] getBody() {
        return getMethod() == Method.POST ? new byte[0] : null;
    }
}
