/*
 * Glide model loader that turns a byte array model into an InputStream fetcher by wrapping it in a
 * ByteArrayFetcher together with the stored prefix. The requested width and height play no part.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.load.data.ByteArrayFetcher;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

public class ByteArrayLoader implements ModelLoader<byte[], InputStream>{
    private final String prefix;

    /**
     * The no-argument form delegates to the deprecated constructor with an empty prefix.
     */
    public ByteArrayLoader() {
        this("");
    }

    @Deprecated
    public ByteArrayLoader(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(byte[] bytes, int width, int height) {
        // The prefix goes to ByteArrayFetcher unchanged.
        return new ByteArrayFetcher(bytes, prefix);
    }

    /**
     * build ignores the context and the registry and returns a new loader with the default prefix;
     * teardown has nothing to release, because the factory keeps no state.
     */
    public static class ByteArrayLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new ByteArrayLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
