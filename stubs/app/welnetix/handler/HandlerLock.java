// Stand-in for an outside library class under the obfuscated name the project uses: counts tasks running under a serial executor
package app.welnetix.handler;

public class HandlerLock {
    public int running;
    public synchronized void acquire() { running++; }
    public synchronized void release() { if (running > 0) running--; }
}
