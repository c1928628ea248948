// Stand-in for an outside library class under the obfuscated name the project uses: a result that listeners wait for (ListenableFuture)
package futures;

public class Observable {
    public volatile Object result;
    public final java.util.List<Runnable> listeners = new java.util.ArrayList<>();
    public synchronized void addListener(Runnable listener) { if (result != null) listener.run(); else listeners.add(listener); }
    public void complete(Object value) { java.util.List<Runnable> run; synchronized (this) { result = value; run = new java.util.ArrayList<>(listeners); listeners.clear(); } for (Runnable r : run) r.run(); }
}
