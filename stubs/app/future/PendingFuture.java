// Stand-in for an outside library class under the obfuscated name the project uses: ListenableFuture
package app.future;

public interface PendingFuture<V> extends java.util.concurrent.Future<V> {
}
