// Stand-in for AndroidX lifecycle's CreationExtras.Empty.
package extras;

/** No extras. */
public final class EmptyExtras extends Extras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
