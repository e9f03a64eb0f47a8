/*
 * Checks how TranscoderRegistry finds a Glide transcoder for a pair of resource classes, and how
 * GifBitmapWrapperTranscoder turns a wrapped bitmap into a drawable. One BitmapDrawableTranscoder,
 * built from the application's resources and a BitmapPoolAdapter, serves both as the registered
 * transcoder and as the one the wrapper transcoder delegates to.
 */
package app.image.transcode;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranscoderRegistryTest {

    /**
     * BitmapPoolAdapter keeps no bitmaps for reuse, so transcoding here never draws on a pool; the
     * field is built again for each test instance.
     */
    private final BitmapDrawableTranscoder bitmapTranscoder =
            new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources(), new BitmapPoolAdapter());

    @Test
    public void givesTheRegisteredTranscoderAndTheIdentityForOneClass() {
        TranscoderRegistry registry = new TranscoderRegistry();
        registry.register(Bitmap.class, GlideBitmapDrawable.class, bitmapTranscoder);

        assertSame(bitmapTranscoder, registry.resourceTranscoder(Bitmap.class, GlideBitmapDrawable.class));
        // A pair of identical classes needs no registration: the registry answers with the shared
        // identity transcoder instance.
        assertSame(IdentityTranscoder.getIdentity(), registry.resourceTranscoder(Bitmap.class, Bitmap.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void failsForAPairNobodyRegistered() {
        // An unregistered pair of different classes throws IllegalArgumentException rather than
        // returning null.
        new TranscoderRegistry().resourceTranscoder(Bitmap.class, Application.class);
    }

    @Test
    public void gifBitmapWrapperBecomesTheDrawableOfItsBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource<GifBitmapWrapper> wrapper = new Resource<GifBitmapWrapper>() {
            // The wrapper holds only a bitmap resource and null for the gif part, so the
            // transcoder takes the bitmap path.
            final GifBitmapWrapper value = new GifBitmapWrapper(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), null);
            @Override public GifBitmapWrapper get() { return value; }
            // getSize and recycle are minimal stubs; the test only reads the value back through
            // get.
            @Override public int getSize() { return 1; }
            @Override public void recycle() { }
        };

        Resource<GlideDrawable> drawable = new GifBitmapWrapperTranscoder(bitmapTranscoder).transcode(wrapper);

        // The drawable wraps the very same Bitmap object, so this path makes no copy.
        assertSame(bitmap, ((GlideBitmapDrawable) drawable.get()).getBitmap());
    }
}
