// Stand-in for AndroidX core's Pools.Pool: a pool of reusable objects.
package pools;

/** Hands out kept objects and takes them back. */
public interface ObjectPool {
    /** A kept object, or null when the pool is empty. */
    Object acquire();

    /** Keeps the object for reuse; false when the pool is full. */
    boolean release(Object instance);
}
