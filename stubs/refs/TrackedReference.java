// Stand-in for an outside library class under the obfuscated name the project uses: reference the cleaner releases
package refs;

public class TrackedReference extends java.lang.ref.WeakReference<Object> {
    public TrackedReference(Object referent, java.lang.ref.ReferenceQueue<Object> queue) { super(referent, queue);}
}
