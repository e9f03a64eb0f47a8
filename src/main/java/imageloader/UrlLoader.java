package imageloader;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

import loader.BaseUrlLoader;
import loader.DataLoader;
import loader.ImageUrl;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Loads java.net.URL models by handing them to an ImageUrl loader through the base class.
 */
public class UrlLoader extends BaseUrlLoader<InputStream> {
    public UrlLoader(DataLoader<ImageUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    public static class UrlLoaderFactory implements LoaderFactory<URL, InputStream> {
        @Override
        public DataLoader<URL, InputStream> build(Context context, LoaderRegistry multiFactory) {
            // Needs an ImageUrl-to-InputStream loader registered in the registry.
            return new UrlLoader(multiFactory.buildLoader(ImageUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
