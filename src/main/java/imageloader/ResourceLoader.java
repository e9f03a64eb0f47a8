/*
 * Loads Android resource ids (Integer models) as InputStreams through Glide's ResourceLoader base
 * class, using the given context and a Uri-to-InputStream loader.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

public class ResourceLoader extends com.bumptech.glide.load.model.ResourceLoader<InputStream> {
    public ResourceLoader(Context context, ModelLoader<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    public static class ResourceLoaderFactory implements ModelLoaderFactory<Integer, InputStream> {
        @Override
        public ModelLoader<Integer, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Fetches the Uri loader from the registry on each build, so a Uri-to-InputStream
            // factory must be registered first.
            return new ResourceLoader(context, multiFactory.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
