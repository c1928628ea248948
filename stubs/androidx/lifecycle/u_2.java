// Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry (obfuscated name u_2 as the callers use it).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the state of one lifecycle owner and tells its observers about every state change. An
 * observer added late is brought up to the current state first.
 */
public class u_2 extends Lifecycle {
    private final Map<Object, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private final Object owner;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public u_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, adapter);
        Lifecycle.State reached = Lifecycle.State.INITIALIZED;
        while (reached.compareTo(state) < 0) {
            Lifecycle.Event up = Lifecycle.Event.upFrom(reached);
            adapter.onStateChanged((LifecycleOwner) owner, up);
            reached = up.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /** removeObserver under its short name. */
    public void f(LifecycleObserver observer) {
        removeObserver(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
            observer.onStateChanged((LifecycleOwner) owner, event);
        }
    }
}
