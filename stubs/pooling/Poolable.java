// Stand-in for Glide's FactoryPools.Poolable and its StateVerifier.
package pooling;

/** An object that knows whether it is back in its pool. */
public interface Poolable {
    Verifier verifier();

    /** Records whether the object was released, so a use after release can be caught. */
    final class Verifier {
        public volatile boolean released;

    }
}
