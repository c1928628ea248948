// Stand-in for Glide's InputStreamRewinder: lets an image stream be read again from its start.
package com.bumptech.glide.load.data;

import java.io.InputStream;

import app.buffers.ByteArrayPool;
import app.image.BufferedStream;

/** Wraps a stream in a buffered stream marked at its start (5 MiB may be read and rewound). */
public final class InputStreamRewinder {
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;
    /** The buffered stream (bufferedStream). */
    public final BufferedStream b;

    public InputStreamRewinder(InputStream is, ByteArrayPool byteArrayPool) {
        this.b = new BufferedStream(is, byteArrayPool);
        this.b.mark(MARK_READ_LIMIT);
    }
}
