// Stand-in for an outside library class under the obfuscated name the project uses: computation run on a worker thread, its result handed to a listener
package messaging;

public interface WorkerWrapper {
    String compute() throws Exception;
}
