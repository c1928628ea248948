// Stand-in for AndroidX lifecycle's MutableCreationExtras.
package extras;

/** Extras that can still be added to; starts with a copy of the given ones. */
public final class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        map.putAll(initial.map);
    }
}
