// Stand-in for Glide's MultiModelLoaderFactory.
package model;

public interface LoaderRegistry {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
