// Stand-in for a lifecycle event as the merged callers pass it (obfuscated name m_2; it carries a Lifecycle.Event).
package androidx.lifecycle;

/** One lifecycle event to dispatch. */
public final class m_2 {
    public final Lifecycle.Event event;

    public m_2(Lifecycle.Event event) {
        this.event = event;
    }
}
