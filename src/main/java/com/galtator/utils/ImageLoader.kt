package com.galtator.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The names callers give to loading an image into a view; each goes through [GlideUtils] (or the
 * rounded [loadImage] of ImageUtils.kt when a corner radius is given).
 */
object ImageLoader {
    /** Load result for callers that set the drawable themselves. */
    interface Callback {
        fun onSuccess(drawable: Drawable)
        fun onFailed()
    }

    fun load(imageView: ImageView, source: Any?) = GlideUtils.load(imageView, source)

    /** A placeholder or error id of 0 means none. */
    fun load(imageView: ImageView, source: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        GlideUtils.loadWithOptions(imageView, source, RequestOptions().placeholder(placeholder).error(error))

    fun load(imageView: ImageView, source: Any?, callback: Callback) =
        GlideUtils.loadWithListener(imageView, source, object : GlideUtils.Listener {
            override fun onResourceReady(resource: Drawable?) {
                if (resource != null) callback.onSuccess(resource) else callback.onFailed()
            }

            override fun onLoadFailed() = callback.onFailed()
        })

    fun load(imageView: ImageView, url: String?, cornerRadius: Int) {
        if (url != null) imageView.loadImage(url, cornerRadius)
    }

    fun loadImage(imageView: ImageView, source: Any?) = load(imageView, source)
    fun loadImage(imageView: ImageView, source: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        load(imageView, source, placeholder, error)
    fun loadAvatar(imageView: ImageView, source: Any?) = load(imageView, source)
    fun loadAvatar(imageView: ImageView, source: Any?, @DrawableRes placeholder: Int, @DrawableRes error: Int) =
        load(imageView, source, placeholder, error)
    fun loadIcon(imageView: ImageView, source: Any?) = load(imageView, source)

    /** Loads past both caches, for a file that may have changed under the same path. */
    fun loadFresh(imageView: ImageView, source: Any?) = GlideUtils.loadWithOptions(imageView, source,
        RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))

    fun setTip(imageView: ImageView, source: Any?) = load(imageView, source)
    fun showTip(imageView: ImageView, source: Any?) = load(imageView, source)
    fun bindExpandTip(imageView: ImageView, source: Any?) = load(imageView, source)
}

typealias AvatarLoader = ImageLoader
typealias TipImageLoader = ImageLoader
typealias TipUtils = ImageLoader
typealias ExpandTipBinder = ImageLoader
typealias ImageUtil = ImageLoader
typealias ViewHelper = ImageLoader

object ImageUtils {
    val Loader: ImageLoader get() = ImageLoader
    fun loadImage(imageView: ImageView, source: Any?) = ImageLoader.load(imageView, source)
}

fun ImageView.loadRoundImage(url: String, radius: Int) = loadImage(url, radius)
