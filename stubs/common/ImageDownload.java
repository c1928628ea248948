// Stand-in for Firebase messaging's ImageDownload: fetches a notification's picture.
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Future;

import tasks.AsyncResult;

/** Downloads one image of at most 1 MiB; close() stops it. */
public class ImageDownload implements Closeable {
    private static final int MAX_IMAGE_SIZE_BYTES = 1024 * 1024;
    private final URL url;
    /** The running download, so that close() can cancel it. */
    public volatile Future<?> future;
    /** The download's outcome. */
    public AsyncResult<?> task;

    public ImageDownload(URL url) {
        this.url = url;
    }

    /** Downloads and decodes the image on the calling thread. */
    public Bitmap blockingDownload() throws IOException {
        Log.i("FirebaseMessaging", "Starting download of: " + url);
        URLConnection connection = url.openConnection();
        if (connection.getContentLength() > MAX_IMAGE_SIZE_BYTES) {
            throw new IOException("Content-Length exceeds max size of " + MAX_IMAGE_SIZE_BYTES);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
                if (bytes.size() > MAX_IMAGE_SIZE_BYTES) {
                    throw new IOException("Image exceeds max size of " + MAX_IMAGE_SIZE_BYTES);
                }
            }
        }
        byte[] data = bytes.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        return bitmap;
    }

    @Override
    public void close() {
        Future<?> running = future;
        if (running != null) {
            running.cancel(true);
        }
    }
}
