/*
 * Customizes Glide's app-wide setup. Image disk caching goes to a named directory under the app's
 * internal cache, with a size cap. Network URLs are fetched through an OkHttp client. Manifest
 * module parsing is turned off, so modules declared in the manifest are not picked up.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * glide自定义配置
 */
public class GlideConfiguration extends AppGlideModule {

    // 默认最大缓存大小 150M
    public static final int GLIDE_CACHE_SIZE = 150000000;
    // 缓存目录
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size is in bytes, so 150000000 is about 143 MiB. Past that, the disk cache evicts
        // entries to stay under the cap.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The same ten minutes is used for both the connect and read timeouts, so slow image
        // downloads are not cut off early.
        int time = 10;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(time, TimeUnit.MINUTES)
                .readTimeout(time, TimeUnit.MINUTES)
                .build();
        if (registry != null) {
            // append adds this loader after any already registered for GlideUrl to InputStream,
            // instead of replacing them.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
