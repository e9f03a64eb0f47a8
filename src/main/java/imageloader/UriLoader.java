package imageloader;

import android.content.Context;
import android.net.Uri;

import fetcher.AssetFetcher;
import fetcher.ContentUriFetcher;
import fetcher.ResourceFetcher;

import java.io.InputStream;

import loader.BaseUriLoader;
import loader.DataLoader;
import loader.ImageUrl;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Supplies the asset and local content fetchers. The ImageUrl loader goes to the base class.
 */
public class UriLoader extends BaseUriLoader<InputStream> {

    public UriLoader(Context context, DataLoader<ImageUrl, InputStream> httpUriLoader) {
        super(context, httpUriLoader);
    }

    @Override
    protected ResourceFetcher<InputStream> getAssetFetcher(Context context, String assetPath) {
        // Only the application context's AssetManager is passed on, not the given context.
        return new AssetFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    protected ResourceFetcher<InputStream> getLocalUriFetcher(Context context, Uri uri) {
        // Unlike the asset fetcher, this one receives the given context directly.
        return new ContentUriFetcher(context, uri);
    }

    public static class UriLoaderFactory implements LoaderFactory<Uri, InputStream> {

        @Override
        public DataLoader<Uri, InputStream> build(Context context, LoaderRegistry multiFactory) {
            // Needs an ImageUrl-to-InputStream loader registered in the registry.
            return new UriLoader(context, multiFactory.buildLoader(ImageUrl.class, InputStream.class));

        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
