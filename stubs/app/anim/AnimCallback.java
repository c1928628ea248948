// Stand-in for an outside library class under the obfuscated name the project uses: listener task of a pending result (kind 5: copies the result to the observer)
package app.anim;

public class AnimCallback implements Runnable {
    public final int kind;
    public final Object target;
    public AnimCallback(int kind, Object target) { this.kind = kind; this.target = target; }
    public void run() { if (target instanceof futures.Observer) ((futures.Observer) target).update(); }
}
