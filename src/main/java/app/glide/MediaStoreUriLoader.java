/*
 * Model loader for MediaStore content uris. It claims a Uri only on API 29 and later, and only
 * when GaltetoUtils accepts it. For each Uri it builds LoadData keyed by a SourceKey of that Uri,
 * and the fetch is done by a MediaStoreUriFetcher. The fetcher receives both delegate loaders, the
 * target size, the options and the requested data class.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.SourceKey;

import loader.LoadData;
import loader.ModelLoader;

import options.LoaderOptions;

import app.galteto.util.GaltetoUtils;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader mediaLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader fileLoader, ModelLoader mediaLoader, Class dataClass) {
        // The application context is stored instead of the passed one, so this loader never
        // retains an activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.mediaLoader = mediaLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, LoaderOptions options) {
        // The model must be a Uri; any other type throws ClassCastException here and in handles.
        Uri uri = (Uri) obj;
        return new LoadData(new SourceKey(uri), new MediaStoreUriFetcher(context, fileLoader, mediaLoader, uri, width, height, options, dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Handles nothing below API 29, and then only uris GaltetoUtils accepts.
        return Build.VERSION.SDK_INT >= 29 && GaltetoUtils.isMediaContentUri(uri);
    }
}
