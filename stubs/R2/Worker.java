// Stand-in for an outside library class under the obfuscated name the project uses: a running ListenableWorker
package R2;

public class Worker {
    public i6.a_2 d() { return new b3.k_2(); }
}
