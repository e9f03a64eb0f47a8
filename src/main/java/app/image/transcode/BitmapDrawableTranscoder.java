/*
 * Glide transcoder that wraps a decoded Bitmap in a GlideBitmapDrawable built with the app
 * Resources, returned as a resource tied to the bitmap pool.
 */
package app.image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {
    private final BitmapPool bitmapPool;
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> toTranscode) {
        // Only the bitmap is taken out of the input resource; the pool goes to the new resource,
        // not to the drawable.
        return new GlideBitmapDrawableResource(new GlideBitmapDrawable(this.resources, toTranscode.get()), this.bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed string that identifies this transcoder to callers of getId.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
