/*
 * Single shared Closeable whose close does nothing, so repeated closes are harmless.
 */
package app.util2;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
