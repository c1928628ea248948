// Stand-in for the override strategy that collects the resolved members.
package strategy;

import java.util.Set;

import errors.OverrideErrorSink;

public final class CollectingStrategy {
    public final OverrideErrorSink errorSink;
    public final Set<Object> result;
    public final boolean isStatic;

    public CollectingStrategy(OverrideErrorSink errorSink, Set<Object> result, boolean isStatic) {
        this.errorSink = errorSink;
        this.result = result;
        this.isStatic = isStatic;
    }

    /**
     * Only adds; Kotlin's also resolves unknown visibility first.
     */
    public void addFakeOverride(Object member) {
        this.result.add(member);
    }

    public void conflict(Object member) {
        this.errorSink.reportConflict(member);
    }
}
