/*
 * Configures Glide application-wide: it enlarges the disk cache and adds SVG support. Glide
 * invokes applyOptions while building its singleton and registerComponents afterwards to extend
 * the loading pipeline.
 */
package com.galtator.utils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import com.galtator.utils.svg.SvgDecoder;
import com.galtator.utils.svg.SvgDrawableTranscoder;

import java.io.InputStream;

/**
 * The annotation lets Glide's annotation processor discover this module.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Super runs first so the disk cache set next overrides any default. The cache lives in a
        // "glide_cache" folder of the internal cache, capped at 104,857,600 bytes.
        super.applyOptions(context, builder);
        // 100 MB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 1024 * 1024 * 100));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The transcoder turns SVG into PictureDrawable. Together with the InputStream-to-SVG
        // decoder registered through append, SVG streams can load as drawables.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
