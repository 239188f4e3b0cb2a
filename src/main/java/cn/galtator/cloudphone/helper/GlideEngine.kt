/*
 * Adapts Glide to the picture library's ImageEngine, so that library's image loads, pausing and
 * resuming all run as Glide requests tied to the given Context. Each loader first checks the
 * context, then builds a request whose sizing and cropping depend on which loader was called.
 */
package cn.galtator.cloudphone.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

object GlideEngine : ImageEngine {

    /**
     * Stops requests held by the Glide manager for this context until resumeRequests is called
     * with it.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Nothing is loaded when ActivityCompatHelper.assertValidRequest(context) returns false, and every loader
        // below uses the same guard.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    /**
     * Glide scales the 180 by 180 override by sizeMultiplier, so the cover bitmap is decoded near
     * 90 by 90 pixels before cropping and rounding.
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // This loader uses fixed values: 180 by 180, 0.5F, and 8 passed to RoundedCorners.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5F)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(width, height).into(imageView)
    }
}
