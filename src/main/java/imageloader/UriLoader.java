/*
 * Provides the two fetcher hooks of Glide's UriLoader for InputStream data: asset paths read
 * through the AssetManager, and local content URIs through StreamLocalUriFetcher. Remote URIs go
 * to the GlideUrl loader passed to the base class. Together with the factories in this package it
 * forms a chain: String, File and resource-id loaders build on this Uri loader, and this loader
 * builds on a GlideUrl loader such as the one from StreamModelLoaderFactory.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GenericLoaderFactory;

/**
 * Supplies the asset and local content fetchers. The GlideUrl loader goes to the base class.
 */
public class UriLoader extends com.bumptech.glide.load.model.UriLoader<InputStream> {

    public UriLoader(Context context, ModelLoader<GlideUrl, InputStream> httpUriLoader) {
        super(context, httpUriLoader);
    }

    @Override
    protected DataFetcher<InputStream> getAssetPathFetcher(Context context, String assetPath) {
        // Takes the AssetManager from the application context, so the fetcher holds the
        // application-wide manager whichever Context was passed in.
        return new StreamAssetPathFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    protected DataFetcher<InputStream> getLocalUriFetcher(Context context, Uri uri) {
        // Uses the given context as passed, to open the local URI.
        return new StreamLocalUriFetcher(context, uri);
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        /**
         * Asks the registry for the GlideUrl loader each time a Uri loader is built.
         */
        @Override
        public ModelLoader<Uri, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Needs an GlideUrl-to-InputStream loader registered in the registry.
            return new UriLoader(context, multiFactory.buildModelLoader(GlideUrl.class, InputStream.class));

        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
