// Stand-in for Compose's CompositionLocalProvider.
package composer;

import kotlin.jvm.functions.Function2;

/** Runs content with a local set to a value. */
public final class LocalProviders {
    private LocalProviders() {
    }

    public static void provide(ProvidedValue<?> value, Function2<Object, Object, Object> content, GroupComposer composer, int changed) {
        composer.push(value);
        try {
            content.invoke(composer, changed);
        } finally {
            composer.pop(value);
        }
    }
}
