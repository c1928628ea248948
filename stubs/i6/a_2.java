// Stand-in for an outside library class under the obfuscated name the project uses: ListenableFuture
package i6;

public interface a_2<T> {
    Object get() throws InterruptedException, java.util.concurrent.ExecutionException;
}
