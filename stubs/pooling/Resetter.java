// Stand-in for Glide's FactoryPools.Resetter.
package pooling;

/** Clears an object before it goes back to the pool. */
public interface Resetter {
    void reset(Object instance);
}
