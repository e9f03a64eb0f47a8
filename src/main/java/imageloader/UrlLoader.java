package imageloader;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

/**
 * Loads java.net.URL models by handing them to an GlideUrl loader through the base class.
 */
public class UrlLoader extends com.bumptech.glide.load.model.UrlLoader<InputStream> {
    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Needs an GlideUrl-to-InputStream loader registered in the registry.
            return new UrlLoader(multiFactory.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
