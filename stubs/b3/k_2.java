// Stand-in for an outside library class under the obfuscated name the project uses: SettableFuture
package b3;

public class k_2<T> implements i6.a_2<T> {
    public volatile Object t;
    /**
     * Unlike SettableFuture, completing here only wakes threads blocked in get and runs no
     * listeners.
     */
    public boolean k(Throwable th) { if (t != null) return false; t = new b3.a_2(th); synchronized (this) { notifyAll(); } return true; }
    public boolean l(Object value) { if (t != null) return false; t = value == null ? NULL : value; synchronized (this) { notifyAll(); } return true; }
    public static final Object NULL = new Object();
    public synchronized Object get() throws InterruptedException, java.util.concurrent.ExecutionException { while (t == null) { wait(); } if (t instanceof b3.a_2) throw new java.util.concurrent.ExecutionException(((b3.a_2) t).exception); return t == NULL ? null : t; }
}
