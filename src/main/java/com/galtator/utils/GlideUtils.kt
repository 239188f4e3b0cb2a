/*
 * Wraps Glide so a screen can start an image load with one call. Each ImageView loader reads the
 * view's context and passes it through safeContext, so a dying Activity is swapped for the
 * application context. It then builds a request with DiskCacheStrategy.ALL plus its own extras and
 * hands the view to into(). The two preload helpers have no view and skip the memory cache. The
 * listener variants adapt Glide's RequestListener to the nested Listener interface, and no state
 * is kept between calls.
 */
package com.galtator.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object GlideUtils {

    // Clear glide for a specific context
    fun clear(context: Context) : Unit{
        // Calls the request manager's onDestroy lifecycle callback for this context, which clears
        // the requests and targets that manager tracks.
        Glide.with(context).onDestroy()
    }

    // Load image into ImageView
    fun load(imageView: ImageView, any: Any?) {
        val context = imageView.context
        // Glide.with rejects an Activity that is already destroyed, so the context is resolved
        // through safeContext first. DiskCacheStrategy.ALL keeps both the source data and the
        // decoded result on disk.
        Glide.with(safeContext(context))
            .load(any)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    // Load image with placeholder and error
    fun loadWithPlaceholders(imageView: ImageView, any: Any?, @DrawableRes placeHolderId: Int, @DrawableRes errorId: Int) {
        val context = imageView.context
        // The placeholder shows while the request runs, and the error drawable replaces it when
        // the load fails.
        Glide.with(safeContext(context))
            .load(any)
            .placeholder(placeHolderId)
            .error(errorId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    // Load image with placeholder and listener
    fun loadWithPlaceholderAndListener(
        imageView: ImageView,
        any: Any?,
        @DrawableRes placeHolderId: Int,
        listener: Listener
    ) {
        val context = imageView.context
        Glide.with(safeContext(context))
            .load(any)
            .placeholder(placeHolderId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceReady(resource)
                    // Returning false leaves the result to Glide, which still sets the drawable on
                    // the ImageView. Returning true would mark the event as handled, and the view
                    // would not be updated.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The GlideException is not passed on, so the Listener learns only that the
                    // load failed, not why. Returning false lets Glide apply its usual failure
                    // handling to the view.
                    listener.onLoadFailed()
                    return false
                }
            })
            .into(imageView)
    }

    // Load image with transformation
    fun loadWithTransformation(imageView: ImageView, any: Any?, transformation: Transformation<Bitmap>) {
        val context = imageView.context
        Glide.with(safeContext(context))
            .load(any)
            .transform(transformation)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    // Load image with options
    fun loadWithOptions(imageView: ImageView, any: Any?, options: RequestOptions) {
        val context = imageView.context
        // The disk cache strategy is set after apply, so any strategy carried in options is
        // overridden by ALL, while the other options stay in effect.
        Glide.with(safeContext(context))
            .load(any)
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    // Load image with listener
    fun loadWithListener(imageView: ImageView, any: Any?, listener: Listener) {
        val context = imageView.context
        Glide.with(safeContext(context))
            .load(any)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceReady(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onLoadFailed()
                    return false
                }
            })
            .into(imageView)
    }

    // Load through a separately typed request builder
    fun loadGif(imageView: ImageView, source: Any) {
        val context = imageView.context
        // asGif switches the builder to GIF results before load, so a source that cannot be
        // decoded as a GIF fails instead of being shown as a still image.
        Glide.with(safeContext(context))
            .asGif()
            .load(source)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    // Load for activity without a target view
    fun loadForActivity(activity: Activity, any: Any?) {
        // Uses the Activity directly, so the request follows that Activity's lifecycle. preload()
        // fetches without a view, and with skipMemoryCache the result is kept on disk but not in
        // the memory cache.
        Glide.with(activity)
            .load(any)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .preload()
    }

    // Load for application without a target view
    fun loadForApplication(
        application: Application,
        any: Any?,
        listener: Listener
    ) {
        // Scoped to the Application, so the preload is not tied to any Activity's lifecycle.
        // Because preload() has no view to update, the listener is the only way the caller learns
        // the outcome.
        Glide.with(application)
            .load(any)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onResourceReady(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onLoadFailed()
                    return false
                }
            })
            .preload()
    }

    // Helper function to handle safe context: falls back to the application context
    // when the wrapped activity is destroyed or finishing
    fun safeContext(context: Context): Context {
        // Unwraps ContextWrapper layers through baseContext until it reaches an Activity or a
        // non-wrapper. A destroyed or finishing Activity yields the application context; a live
        // one yields the caller's original, still-wrapped context. A chain with no Activity, such
        // as the Application itself, comes back unchanged. For example, a ContextThemeWrapper
        // around a finishing Activity returns applicationContext.
        var current: Context? = context

        while (current is ContextWrapper) {
            if (current is Activity) {
                if (current.isDestroyed || current.isFinishing) {
                    return context.applicationContext
                }
                return context
            }
            current = current.baseContext
        }

        return context
    }

    // Listener Interface
    interface Listener {
        /**
         * resource is nullable here, although each adapter above passes the non-null Drawable that
         * Glide supplies.
         */
        fun onResourceReady(resource: Drawable?)
        fun onLoadFailed()
    }
}
