package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import loader.BaseResourceLoader;
import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Loads resource ids by handing them to a Uri loader through the base class.
 */
public class ResourceLoader extends BaseResourceLoader<InputStream> {
    public ResourceLoader(Context context, DataLoader<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    public static class ResourceLoaderFactory implements LoaderFactory<Integer, InputStream> {
        @Override
        public DataLoader<Integer, InputStream> build(Context context, LoaderRegistry multiFactory) {
            // Needs a Uri-to-InputStream loader registered in the registry, plus the given
            // context.
            return new ResourceLoader(context, multiFactory.buildLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
