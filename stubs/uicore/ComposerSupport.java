// Stand-in for the Compose runtime's helpers around node updates.
package uicore;

import composer.GroupComposer;
import kotlin.jvm.functions.Function2;

public final class ComposerSupport {
    private ComposerSupport() {
    }

    /** Reports that content was composed without the node applier it needs. */
    public static void invalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Sets value on the current node through setter (Updater.set). */
    public static void setValue(GroupComposer composer, Function2<Object, Object, Object> setter, Object value) {
        composer.updateRememberedValue(value);
        composer.applyValue(value, setter);
    }
}
