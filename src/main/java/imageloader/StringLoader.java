/*
 * Loads String models as InputStreams through Glide's StringLoader base class, which receives a
 * Uri-to-InputStream loader from the registry.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

public class StringLoader extends com.bumptech.glide.load.model.StringLoader<InputStream> {
    public StringLoader(ModelLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }

    public static class StringLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Fails to resolve a loader unless a Uri-to-InputStream factory is registered.
            return new StringLoader(multiFactory.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
