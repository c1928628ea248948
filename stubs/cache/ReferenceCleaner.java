// Stand-in for an outside library class under the obfuscated name the project uses: cleaner of references whose objects were collected
package cache;

public class ReferenceCleaner {
    public final java.lang.ref.ReferenceQueue<Object> referenceQueue = new java.lang.ref.ReferenceQueue<>();
    public final java.util.Set<refs.TrackedReference> live = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    public void cleanupReference(refs.TrackedReference reference) { live.remove(reference); }
}
