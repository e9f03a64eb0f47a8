/*
 * Loads File models as InputStreams through Glide's FileLoader base class, which is given a
 * Uri-to-InputStream loader taken from the registry.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

public class FileLoader extends com.bumptech.glide.load.model.FileLoader<InputStream> {

    public FileLoader(ModelLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }

    public static class FileLoaderFactory implements ModelLoaderFactory<File, InputStream> {
        @Override
        public ModelLoader<File, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Works only if a Uri-to-InputStream loader, such as the one UriLoaderFactory builds,
            // is registered with the registry.
            return new FileLoader(multiFactory.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
