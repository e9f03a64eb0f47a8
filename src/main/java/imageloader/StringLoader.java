package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import loader.BaseStringLoader;
import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Loads strings by handing them to a Uri loader through the base class.
 */
public class StringLoader extends BaseStringLoader<InputStream> {
    public StringLoader(DataLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }

    public static class StringLoaderFactory implements LoaderFactory<String, InputStream> {
        @Override
        public DataLoader<String, InputStream> build(Context context, LoaderRegistry multiFactory) {
            // Needs a Uri-to-InputStream loader registered in the registry.
            return new StringLoader(multiFactory.buildLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
