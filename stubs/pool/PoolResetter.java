// Stand-in for Glide's FactoryPools.Resetter: clears a pooled object before it is reused.
package pool;

public interface PoolResetter {
    void clearCollection(Object collection);
}
