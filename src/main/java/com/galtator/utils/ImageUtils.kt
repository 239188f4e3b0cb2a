package com.galtator.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片加载工具类，封装 Glide 常用的图片加载方式，统一处理圆角、遮罩等效果
 */

fun ImageView.setImageRes(resId: Int,  radius: Int =  SizeUtils.dp2px( 8f)) {
     // Loads with the view's own context, with no destroyed-Activity check, unlike loadImage.
     Glide.with(context)
        .load(resId)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .into(this)
}

/**
 * 加载图片，context 为 Activity 时通过 Activity 加载，否则通过 Context 加载。
 *
 * @receiver 目标图片 View
 * @param url 图片 URL
 * @param radius 圆角半径，默认 = 8dp
 * @param context 当前上下文，默认为 view 的 context
 */
fun ImageView.loadImage(url: String,  radius: Int =  SizeUtils.dp2px( 8f),
              context: Context = this.context ) {
    // The branch is picked by runtime type, so an Activity passed as a plain Context still gets
    // the destroyed/finishing check; any other Context loads with no check.
    if (context is Activity) {
        loadActivityImage(url, context, radius)
    } else {
        loadContextImage(url, context, radius)
    }

}

/**
 * 通过 Activity 异步加载图片，Activity 已销毁或正在结束时不加载
 *
 * @receiver 目标图片 View
 * @param url 图片 URL
 * @param activity 当前 Activity
 * @param radius 圆角半径，默认 = 8dp
 */
fun ImageView.loadActivityImage(
    url: String,
    activity: Activity,
    radius: Int =  SizeUtils.dp2px( 8f)
) {
    // Glide rejects loads started with a destroyed Activity, so the load is skipped instead and
    // the view keeps whatever image it already shows.
    if (!activity.isDestroyed && !activity.isFinishing) {
         Glide.with(activity)
            .load(url)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
            .into(this)
    }
}

/**
 * 通过 Context 异步加载图片
 *
 * @receiver 目标图片 View
 * @param url 图片 URL
 * @param context 上下文
 * @param radius 圆角半径，默认 = 8dp
 */
fun ImageView.loadContextImage(
    url: String,
    context: Context,
    radius: Int =  SizeUtils.dp2px( 8f)
) {
    // No lifecycle check is made here; callers with an Activity should go through loadImage or
    // loadActivityImage.
    Glide.with(context)
        .load(url)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .into(this)
}

/**
 * 使用 CenterInside 变换加载图片并加圆角
 *
 * @receiver 目标图片 View
 * @param url 图片 URL
 * @param radius 圆角半径，默认 = 8dp
 */
fun ImageView.loadCroppedImage(url: String, radius: Int =  SizeUtils.dp2px( 8f)) {
     // Same as loadContextImage but with CenterInside in place of CenterCrop, and always with the
     // view's own context.
     Glide.with(context)
        .load(url)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterInside(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .into(this)
}

/**
 * 加载图片并监听加载失败
 * @receiver ImageView 目标
 * @param url 图片 URL
 * @param radius 圆角半径，默认 = 8dp
 */
fun ImageView.loadImageWithListener(url: String, radius: Int =  SizeUtils.dp2px( 8f)) {
    Glide.with(context)
        .load(url)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 返回 false，由 Glide 继续处理加载成功的图片
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // 图片加载失败，交由 handleLoadFailed 处理，并返回 true 表示消费失败回调
                 ImageViewUtils.handleLoadFailed(this@loadImageWithListener)
                // Returning true marks the failure as handled, so Glide does not apply its own
                // failure handling to the target and handleLoadFailed is the only reaction.
                return true
            }
        })
        .into(this)
}

/**
 * 加载资源图片，叠加遮罩颜色并加圆角
 * @receiver ImageView 目标
 * @param resId 图片资源 id
 * @param radius 圆角半径，默认 = 8dp
 * @param maskColor 遮罩颜色，默认 #80000000
 */
fun ImageView.setMaskedImageRes(resId: Int, radius: Int =  SizeUtils.dp2px( 8f),
     maskColor: Int  = Color.parseColor("#80000000")) {
     // MaskTransformation equality and cache key depend on the color, so each mask color produces
     // its own cached result.
     Glide.with(context)
        .load(resId)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),MaskTransformation(maskColor), com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .into(this)
}

object ImageViewUtils {
    /** A failed load leaves the view empty rather than showing a stale image. */
    fun handleLoadFailed(view: ImageView) = view.setImageDrawable(null)
}
