package com.bumptech.glide;

import target.ViewTags;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import api.ApiManager;

import loader.UrlLoaderFactory;

import cache.ImageCacheFactory;

import model.ImageUrl;

import config.ImageLoaderModule;

import java.io.InputStream;

public class GlideHttpsConfiguration implements ImageLoaderModule
{
    @Override
    public void a(final Context context, final GlideBuilder builder) {
        ViewTags.setTagId(2131296854);
        // ARGB_8888 keeps 4 bytes per pixel, with alpha.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The disk cache is set only when external storage is mounted; otherwise the builder keeps
        // its default.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // 262144000 is 250 × 1024 × 1024 bytes.
            builder.setDiskCache(new ImageCacheFactory(context, "ra_camping/cache/images", 262144000));
        }
    }
    
    @Override
    public void b(final Context context, @NonNull final Glide glide) {
        // ImageUrl requests are loaded as InputStreams through the client ApiManager returns.
        glide.register(ImageUrl.class, InputStream.class, new UrlLoaderFactory(ApiManager.getHttpClient()));
    }
}
