// Stand-in for Glide's FactoryPools.Factory.
package pooling;

/** Makes a new object when the pool is empty. */
public interface PoolFactory {
    Object create();
}
