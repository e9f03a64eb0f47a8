/*
 * Glide transcoder that turns a wrapper holding either a bitmap or a GIF into one GlideDrawable
 * resource, handing bitmaps to the injected Bitmap transcoder.
 */
package app.image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

public class GifBitmapWrapperTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
    private final ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapDrawableResourceTranscoder;

    public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapDrawableResourceTranscoder) {
        this.bitmapDrawableResourceTranscoder = bitmapDrawableResourceTranscoder;
    }

    @Override
    public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
        GifBitmapWrapper gifData = toTranscode.get();
        Resource<Bitmap> firstFrame = gifData.getBitmapResource();
        // A present bitmap resource wins; only when it is null is the GIF resource returned as it
        // is.
        if (firstFrame != null) {
            // The double cast through the raw Resource type lets a GlideBitmapDrawable resource be
            // returned as a GlideDrawable resource, which the generics alone would not allow.
            return (Resource<GlideDrawable>) (Resource) this.bitmapDrawableResourceTranscoder.transcode(firstFrame);
        }
        return (Resource<GlideDrawable>) (Resource) gifData.getGifResource();
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
