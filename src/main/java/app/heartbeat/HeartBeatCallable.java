/*
 * Task run on the controller's executor. For mode 0 it drains all stored heartbeats into JSON,
 * gzips that, Base64-encodes it and returns the text; for any other mode it records one heartbeat
 * for the current user agent at the current time. Both branches lock the controller, the same
 * monitor as its synchronized sendHeartBeatIfNeeded, so reading, deleting and storing never
 * interleave. Any exception escapes unwrapped.
 */
package app.heartbeat;

import agent.UserAgentSource;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatCallable implements Callable {
    /**
     * 0 selects the read-and-encode branch; every other value stores a heartbeat.
     */
    public final int mode;
    public final HeartBeatController controller;

    public HeartBeatCallable(HeartBeatController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    // Mode 0 returns the stored heartbeats as gzipped, Base64-encoded JSON; any other mode stores one.
    @Override
    public final Object call() throws IOException, JSONException {
        try {
            switch (mode) {
                case 0: {
                    HeartBeatController controller = this.controller;
                    // Holding the controller lock makes the read-then-delete a single step against
                    // other callables and sendHeartBeatIfNeeded.
                    synchronized (controller) {
                        HeartBeatStorage heartBeatStore = (HeartBeatStorage) controller.storage.get();
                        ArrayList list = heartBeatStore.getAllHeartBeats();
                        // The store is emptied before encoding, so the heartbeats are already gone
                        // if a later step throws.
                        heartBeatStore.deleteAllHeartBeats();
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            HeartBeatResult result = (HeartBeatResult) list.get(i);
                            JSONObject object = new JSONObject();
                            object.put("agent", result.userAgent);
                            object.put("dates", new JSONArray(result.usedDates));
                            array.put(object);
                        }
                        JSONObject object = new JSONObject();
                        // The result has the form
                        // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}; with no
                        // stored heartbeats the array is empty.
                        object.put("heartbeats", array);
                        object.put("version", "2");
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Flags 11 combine android.util.Base64 URL_SAFE (8), NO_WRAP (2) and
                        // NO_PADDING (1), giving one line of URL-safe text with no '=' padding.
                        Base64OutputStream base64Stream = new Base64OutputStream(stream, 11);
                        Throwable error;
                        // The normal path returns from inside this block; every failure breaks out
                        // with error set, which mirrors try-with-resources by hand.
                        l1:
                        {
                            OutputStream gzipStream;
                            try {
                                gzipStream = new GZIPOutputStream(base64Stream);
                            } catch (Throwable ex) {
                                error = ex;
                                break l1;
                            }
                            try {
                                gzipStream.write(object.toString().getBytes("UTF-8"));
                            } catch (Throwable ex) {
                                // If the write fails, the gzip stream is still closed; any close
                                // failure is added as suppressed to the write failure, which is
                                // the one rethrown.
                                try {
                                    gzipStream.close();
                                } catch (Throwable closeError) {
                                    try {
                                        ex.addSuppressed(closeError);
                                    } catch (Throwable suppressedError) {
                                        error = suppressedError;
                                        break l1;
                                    }
                                }
                                try {
                                    throw ex;
                                } catch (Throwable closeError2) {
                                    error = closeError2;
                                    break l1;
                                }
                            }
                            try {
                                // Closing gzip first writes its trailer into the Base64 stream;
                                // closing Base64 next flushes its last characters, and only then
                                // is the byte buffer complete enough to read.
                                gzipStream.close();
                            } catch (Throwable ex) {
                                error = ex;
                                break l1;
                            }
                            base64Stream.close();
                            return stream.toString("UTF-8");
                        }
                        // On an error path the Base64 stream is still closed; a close failure is
                        // attached to the original error as suppressed before it is thrown.
                        try {
                            base64Stream.close();
                        } catch (Throwable ex) {
                            error.addSuppressed(ex);
                        }
                        throw error;
                    }
                }
                default: {
                    HeartBeatController controller = this.controller;
                    synchronized (controller) {
                        HeartBeatStorage heartBeatStore = (HeartBeatStorage) controller.storage.get();
                        long currentTimeMillis = System.currentTimeMillis();
                        // The user agent is read from infoProvider at call time, so each stored
                        // heartbeat uses the agent current then.
                        heartBeatStore.storeHeartBeat(((UserAgentSource) controller.infoProvider.get()).getUserAgent(), currentTimeMillis);
                    }
                    return null;
                }
            }
        } catch (Throwable exception) {
            // Rethrows IOException, JSONException or any runtime failure as it is, without
            // wrapping.
            throw sneakyThrow(exception);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
