// Stand-in for an outside library class under the obfuscated name the project uses: weak reference to a progress bar whose animation starts later
package widget;

public class ProgressAnimationRef {
    public final java.lang.ref.WeakReference<Object> barRef;
    public ProgressAnimationRef(Object bar) { this.barRef = new java.lang.ref.WeakReference<>(bar);}
}
