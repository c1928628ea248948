/*
 * Turns ImageUrl models into LoadData that Glide's HttpUrlFetcher fetches over HTTP. When a
 * ModelCache is present, each url is first looked up in its LRU store, so equal urls are replaced
 * by one shared instance. The pooled lookup key is handed back afterwards. The fetch timeout is
 * read from the request's options.
 */
package app.glide;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import loader.CacheKey;
import loader.ImageUrl;
import loader.LoadData;
import loader.ModelLoader;
import loader.ModelLruStore;

import modelcache.ModelCache;

import options.LoaderOption;
import options.LoaderOptions;

public final class UrlModelLoader implements ModelLoader {
    /**
     * Option under Glide's HttpGlideUrlLoader timeout key, created with the value 2500;
     * buildLoadData reads it and hands it to HttpUrlFetcher.
     */
    public static final LoaderOption TIMEOUT = LoaderOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ModelCache cache;

    public UrlModelLoader(ModelCache cache) {
        this.cache = cache;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoaderOptions options) {
        ImageUrl url = (ImageUrl) model;
        ModelCache modelCache = this.cache;
        // Without a cache the incoming url is used as is, and no key is taken from or returned to
        // the pool.
        if (modelCache != null) {
            CacheKey key = CacheKey.obtain(url);
            Object cached = ((ModelLruStore) modelCache.lruStore).get(key);
            // hand the lookup key back to the pool
            ArrayDeque keyPool = CacheKey.POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                // On a miss a fresh key is obtained for storage, because the lookup key has
                // already gone back to the pool and may be reused; later equal urls then resolve
                // to this instance.
                CacheKey newKey = CacheKey.obtain(url);
                ((ModelLruStore) modelCache.lruStore).put(newKey, url);
            } else {
                url = cachedUrl;
            }
        }
        // options.get must yield an Integer for TIMEOUT; unboxing a null result would throw.
        int intValue = ((Integer) options.get(TIMEOUT)).intValue();
        return new LoadData(url, new HttpUrlFetcher(url, intValue));
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        // Every ImageUrl is accepted; the cast still throws for any other model type.
        return true;
    }
}
