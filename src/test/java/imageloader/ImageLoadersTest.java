/*
 * Registers the package's model loaders for GlideUrl, Uri, String, File, Integer, URL and byte
 * arrays in a Glide GenericLoaderFactory. It then asks the factory for fetchers and checks which
 * fetcher and id each model yields. A web address given as a String or as a URL ends with the same
 * id. The last test uses StreamModelLoader directly with a ModelCache to show that equal URLs
 * share one cached model.
 */
package imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoadersTest {

    private Context context;
    private GenericLoaderFactory registry;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh factory for each test keeps registrations from carrying over between tests.
        registry = new GenericLoaderFactory(context);
        registry.register(GlideUrl.class, InputStream.class, new StreamModelLoader.StreamModelLoaderFactory());
        registry.register(Uri.class, InputStream.class, new UriLoader.UriLoaderFactory());
        registry.register(String.class, InputStream.class, new StringLoader.StringLoaderFactory());
        registry.register(File.class, InputStream.class, new FileLoader.FileLoaderFactory());
        registry.register(Integer.class, InputStream.class, new ResourceLoader.ResourceLoaderFactory());
        registry.register(URL.class, InputStream.class, new UrlLoader.UrlLoaderFactory());
        registry.register(byte[].class, InputStream.class, new ByteArrayLoader.ByteArrayLoaderFactory());
    }

    private <T> DataFetcher<InputStream> fetcher(Class<T> type, T model) {
        ModelLoader<T, InputStream> loader = registry.buildModelLoader(type, InputStream.class);
        // Width and height are fixed at 10; only bytesAreStreamedAsGiven actually loads data from
        // the fetcher.
        return loader.getResourceFetcher(model, 10, 10);
    }

    @Test
    public void bytesAreStreamedAsGiven() throws Exception {
        byte[] bytes = {1, 2, 3};
        InputStream in = fetcher(byte[].class, bytes).loadData(Priority.NORMAL);
        byte[] read = new byte[3];
        // read returns 3, filling the whole array in one call.
        assertEquals(3, in.read(read));
        assertArrayEquals(bytes, read);
    }

    @Test
    public void webAddressesGoThroughTheUrlFetcherWithTheCachedModel() {
        DataFetcher<InputStream> first = fetcher(String.class, "http://example.test/a.png");
        DataFetcher<InputStream> second = fetcher(URL.class, toUrl("http://example.test/a.png"));

        assertTrue(first instanceof HttpUrlFetcher);
        assertEquals("http://example.test/a.png", first.getId());
        // A String and a URL for the same address give the same id.
        assertEquals(first.getId(), second.getId());
    }

    @Test
    public void assetAndLocalFilesGetTheirOwnFetchers() {
        // An android_asset path is served by StreamAssetPathFetcher rather than an HTTP fetch.
        assertTrue(fetcher(String.class, "file:///android_asset/fonts/a.otf") instanceof StreamAssetPathFetcher);
        // A File's id is its file URI string.
        assertEquals(Uri.fromFile(new File("/tmp/x.png")).toString(), fetcher(File.class, new File("/tmp/x.png")).getId());
        // A resource id becomes an android.resource URI.
        assertTrue(fetcher(Integer.class, android.R.drawable.ic_delete).getId().startsWith("android.resource://"));
    }

    @Test
    public void theUrlCacheHandsBackTheFirstEqualModel() {
        // The cache holds up to 500 models.
        StreamModelLoader loader = new StreamModelLoader(new com.bumptech.glide.load.model.ModelCache<>(500));
        GlideUrl url = new GlideUrl("http://example.test/b.png");
        String first = loader.getResourceFetcher(url, 1, 1).getId();
        // Different sizes and a separate String instance still return the very same id object, the
        // one cached from the first GlideUrl.
        assertSame(first, loader.getResourceFetcher(new GlideUrl(new String("http://example.test/b.png")), 5, 5).getId());
    }

    private static URL toUrl(String s) {
        try {
            return new URL(s);
        } catch (Exception e) {
            // Turns a malformed address into an assertion failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
