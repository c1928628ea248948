// Stand-in for Volley's RequestQueue (com.android.volley): one network thread sends the requests in
// order over HttpURLConnection; each outcome is delivered on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each added request on one background thread, in the order added, and posts its result or
 * error to the main thread; Volley's own queue adds a cache and a pool of four network threads.
 */
public class RequestQueue {
    private final ExecutorService networkThread = Executors.newSingleThreadExecutor();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(Request<T> request) {
        this.networkThread.execute(() -> {
            NetworkResponse response;
            try {
                response = perform(request);
            } catch (IOException e) {
                // An I/O failure becomes a plain VolleyError with no response, where Volley raises
                // subclasses such as TimeoutError.
                VolleyError error = new VolleyError(null);
                this.delivery.post(() -> request.deliverError(error));
                return;
            }
            if (response.statusCode < 200 || response.statusCode >= 300) {
                VolleyError error = new VolleyError(response);
                this.delivery.post(() -> request.deliverError(error));
                return;
            }
            T result = request.parseResponse(response);
            this.delivery.post(() -> request.deliverResponse(result));
        });
        return request;
    }

    private static NetworkResponse perform(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream stream = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            return new NetworkResponse(status, stream == null ? new byte[0] : readAll(stream));
        } finally {
            connection.disconnect();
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
