// Stand-in for Volley's StringRequest (com.android.volley.toolbox), under the name the project uses:
// one HTTP request whose body comes back as a string. The queue (net.VolleyQueue) runs perform() off
// the main thread and delivers the outcome on it.
package app.net.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netdata.RequestError;
import netdata.ValueHolder;

public class TokenRequest {
    /** Volley's Response.Listener&lt;String&gt;. */
    public interface Listener {
        void onResponse(String response);
    }

    /** Volley's Response.ErrorListener. */
    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    /** Volley's Request.Method: 0 GET, 1 POST. */
    public final int method;
    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;

    public TokenRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Sends the request and returns the body of a 2xx answer. Any other status, or no answer at
     * all, throws a RequestError; its response holds the body bytes (first) and the status (number),
     * and is null when the server could not be reached.
     */
    public String perform() throws RequestError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod(this.method == 1 ? "POST" : "GET");
            if (this.method == 1) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
            }
            int status = connection.getResponseCode();
            InputStream stream = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = stream == null ? new byte[0] : readAll(stream);
            if (status < 200 || status >= 300) {
                throw new RequestError(new ValueHolder(body, null, null, status));
            }
            return new String(body, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RequestError(null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        stream.close();
        return out.toByteArray();
    }
}
