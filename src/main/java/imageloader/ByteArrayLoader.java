package imageloader;

import android.content.Context;

import fetcher.BytesFetcher;
import fetcher.ResourceFetcher;

import java.io.InputStream;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Wraps raw bytes in a fetcher. Width and height are ignored.
 */
public class ByteArrayLoader implements DataLoader<byte[], InputStream>{
    private final String prefix;

    public ByteArrayLoader() {
        // The factory always uses this constructor, never a custom prefix.
        this("");
    }

    @Deprecated
    public ByteArrayLoader(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public ResourceFetcher<InputStream> getStream(byte[] bytes, int width, int height) {
        // The prefix goes to BytesFetcher unchanged.
        return new BytesFetcher(bytes, prefix);
    }

    public static class ByteArrayLoaderFactory implements LoaderFactory<byte[], InputStream> {
        @Override
        public DataLoader<byte[], InputStream> build(Context context, LoaderRegistry multiFactory) {
            return new ByteArrayLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
