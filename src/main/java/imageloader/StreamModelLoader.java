/*
 * Builds an HttpUrlFetcher for a GlideUrl after running it through a ModelCache, so that equal
 * URLs map to the first instance stored. The factory owns one cache and shares it with every
 * loader it builds.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

/**
 * Turns an GlideUrl into a fetcher, first routing it through the shared cache so an earlier cached
 * instance is reused.
 */
public class StreamModelLoader implements ModelLoader<GlideUrl, InputStream>{
    private final ModelCache<GlideUrl, GlideUrl> cache;

    public StreamModelLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        GlideUrl message = url;
        // With a null cache the incoming url goes straight to the fetcher.
        if (cache != null) {
            // The cache key always uses width and height 0, so every requested size shares one
            // entry per URL.
            message = cache.get(url, 0, 0);
            if (message == null) {
                // On a miss the url is stored as both key and value: a first request for A stores
                // A, and a later equal A' gets back that stored A.
                cache.put(url, 0, 0, url);
                message = url;
            }
        }

        return new HttpUrlFetcher(message);
    }

    public static class StreamModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Holds at most 500 entries; because it lives in the factory, loaders from one factory
         * share it and loaders from different factories do not.
         */
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new StreamModelLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
