package imageloader;

import android.content.Context;

import fetcher.ResourceFetcher;
import fetcher.UrlFetcher;

import java.io.InputStream;

import loader.DataLoader;
import loader.ImageUrl;
import loader.LoaderCache;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Turns an ImageUrl into a fetcher, first routing it through the shared cache so an earlier cached
 * instance is reused.
 */
public class StreamModelLoader implements DataLoader<ImageUrl, InputStream>{
    private final LoaderCache<ImageUrl, ImageUrl> cache;

    public StreamModelLoader(LoaderCache<ImageUrl, ImageUrl> cache) {
        this.cache = cache;
    }

    @Override
    public ResourceFetcher<InputStream> getStream(ImageUrl url, int width, int height) {
        ImageUrl message = url;
        if (cache != null) {
            // Width and height are ignored; every lookup uses 0x0, so all sizes share one entry.
            message = cache.get(url, 0, 0);
            if (message == null) {
                // On a miss, the given url is stored and used as is.
                cache.put(url, 0, 0, url);
                message = url;
            }
        }

        return new UrlFetcher(message);
    }

    public static class StreamModelLoaderFactory implements LoaderFactory<ImageUrl, InputStream> {
        /**
         * One cache, sized 500, per factory, shared by every loader that factory builds.
         */
        private final LoaderCache<ImageUrl, ImageUrl> cache = new LoaderCache<>(500);

        @Override
        public DataLoader<ImageUrl, InputStream> build(Context context, LoaderRegistry multiFactory) {
            return new StreamModelLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
