// Stand-in for a library HTTP response wrapper (obfuscated) around an opened connection.
package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class UrlResponse {
    public final HttpURLConnection connection;

    public UrlResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getCode() throws IOException {
        return connection.getResponseCode();
    }

    public InputStream getBody() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
