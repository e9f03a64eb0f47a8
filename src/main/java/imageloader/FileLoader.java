package imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import loader.BaseFileLoader;
import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Loads files by handing them to a Uri loader through the base class.
 */
public class FileLoader extends BaseFileLoader<InputStream> {

    public FileLoader(DataLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }

    public static class FileLoaderFactory implements LoaderFactory<File, InputStream> {
        @Override
        public DataLoader<File, InputStream> build(Context context, LoaderRegistry multiFactory) {
            // Needs a Uri-to-InputStream loader registered in the registry.
            return new FileLoader(multiFactory.buildLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
