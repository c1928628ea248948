// Stand-in for an outside library class under the obfuscated name the project uses: LimitedDispatcher
package cc;

public class j_2 {
    public cc.Dispatcher v = new cc.Dispatcher();
    public java.util.concurrent.ConcurrentLinkedQueue<Runnable> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    public Runnable c0() { return queue.poll(); }
}
