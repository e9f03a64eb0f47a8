/*
 * Configures Glide at startup as a GlideModule. Glide calls applyOptions while building its
 * instance, then registerComponents once it exists. The first sets the view tag id, the bitmap
 * format and, when external storage is mounted, an external disk cache. The second routes every
 * GlideUrl load through the OkHttp client from ApiManager, so image requests share that client's
 * settings.
 */
package com.bumptech.glide;

import com.pelvivio.awo.mobile.ra.R;

import com.bumptech.glide.request.target.ViewTarget;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import network.ApiManager;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class GlideHttpsConfiguration implements GlideModule
{
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // Glide then keeps its request under this id, leaving the view's plain setTag free for
        // other code.
        ViewTarget.setTagId(R.id.glide_tag);
        // Decodes with 32-bit color and alpha rather than a smaller format, trading memory for
        // quality.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // When storage is not mounted the builder keeps its default disk cache.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "ra_camping/cache/images", 262144000));
        }
    }
    
    @Override
    public void registerComponents(final Context context, @NonNull final Glide glide) {
        // GlideUrl requests are loaded as InputStreams through the client ApiManager returns.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiManager.getHttpClient()));
    }
}
