/*
 * Extension functions that append content to a SpannableStringBuilder and style exactly that
 * content with one span. Most helpers share one sequence: record the current length as start, let
 * the builderAction lambda append text, then call setSpan over start until the new length with
 * SPAN_INCLUSIVE_EXCLUSIVE. Image and space helpers append a fixed placeholder tag instead of
 * running a lambda, and the span is set over that tag. The clickable image helpers wrap one of the
 * image helpers, so two spans end up over the same tag characters. Every helper returns the same
 * builder, so calls can be chained or nested inside another helper's lambda.
 */
package com.galtator.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.MaskFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MaskFilterSpan
import android.text.style.QuoteSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

import com.galtator.MainApplication

/**
 * Placeholder text appended under each ImageSpan; the span covers all six tag characters, so the
 * image is drawn in their place.
 */
const val IMG_TAG: String = "<img/>"
/**
 * Placeholder text appended under each SpaceSpan created by the space helpers.
 */
const val SPACE_TAG: String = "<space/>"

fun SpannableStringBuilder.blur(
    radius: Float,
    style: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = MaskFilterSpan(BlurMaskFilter(radius, style))
    // Length is captured before the lambda runs, so the span covers only what the lambda appends:
    // with "ab" already present and the lambda appending "cde", the span covers 2 to 5. Text
    // appended after this call falls outside the span, because the end is exclusive.
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}


fun SpannableStringBuilder.bullet(
    gapWidth: Float,
    @ColorInt color: Int? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The float gap is truncated, so 8.9f becomes 8; a null color selects the BulletSpan
    // constructor without a color argument.
    val span =
        if (color == null) BulletSpan(gapWidth.toInt()) else BulletSpan(gapWidth.toInt(), color)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Int overload picked when an Int is passed; gapWidth defaults to BulletSpan.STANDARD_GAP_WIDTH.
 */
fun SpannableStringBuilder.bullet(
    gapWidth: Int = BulletSpan.STANDARD_GAP_WIDTH,
    @ColorInt color: Int? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = if (color == null) BulletSpan(gapWidth) else BulletSpan(gapWidth, color)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.fontFamily(
    family: String?,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The family name, null included, is passed straight to TypefaceSpan.
    val span = TypefaceSpan(family)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.leadingMargin(
    first: Float,
    rest: Float = first,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // rest defaults to first, so every line gets the same margin unless a separate value is given;
    // both floats are truncated, for example 12.5f becomes 12.
    val span = LeadingMarginSpan.Standard(first.toInt(), rest.toInt())
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.leadingMargin(
    first: Int,
    rest: Int = first,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = LeadingMarginSpan.Standard(first, rest)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.maskFilter(
    filter: MaskFilter,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // General form of blur: any MaskFilter is wrapped in a MaskFilterSpan over the appended range.
    val span = MaskFilterSpan(filter)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.quote(
    @ColorInt color: Int? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // With a null color, the no-argument QuoteSpan constructor supplies the stripe color.
    val span = if (color == null) QuoteSpan() else QuoteSpan(color)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.absoluteSize(
    size: Float,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The one-argument AbsoluteSizeSpan constructor treats the size as pixels; the float is
    // truncated, so 14.7f gives 14 px.
    val span = AbsoluteSizeSpan(size.toInt())
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.absoluteSize(
    size: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = AbsoluteSizeSpan(size)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}



fun SpannableStringBuilder.typeface(
    typeface: Typeface,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // Takes a Typeface object rather than a family name, and wraps it in TypefaceSpanCompat.
    val span = TypefaceSpanCompat(typeface)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.link(
    url: String,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // Wraps the appended text in a URLSpan carrying the url.
    val span = URLSpan(url)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Builds a ClickableSpan without attaching it; the helpers below set it over their own range.
 */
fun clickableSpan(
    @ColorInt color: Int? = null,
    underline: Boolean = true,
    onClick: (View) -> Unit
): ClickableSpan = object : ClickableSpan() {
    // Forwards the clicked view to the supplied lambda.
    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        // A null color falls back to the paint's linkColor, so the text takes the link color of
        // the widget drawing it.
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = underline
    }
}

/**
 * Returns a detached span; the caller must call setSpan itself.
 */
fun absoluteSizeSpan(size: Int): AbsoluteSizeSpan {
    return AbsoluteSizeSpan(size)
}

fun SpannableStringBuilder.alignCenter(builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    // Alignment spans act on paragraphs, so the text appended by the lambda is typically a whole
    // paragraph.
    val span = AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.alignOpposite(builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    // ALIGN_OPPOSITE aligns to the end side of the text direction.
    val span = AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.align(
    alignment: Layout.Alignment,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // General form of alignCenter and alignOpposite, taking any Layout.Alignment.
    val span = AlignmentSpan.Standard(alignment)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.image(
    @DrawableRes resId: Int,
    context: Context = MainApplication.appContext()
): SpannableStringBuilder {
    // The context defaults to MainApplication.appContext() and is used to load the drawable
    // resource.
    val span = ImageSpan(context, resId)
    val start = length
    append(IMG_TAG)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.image(
    bitmap: Bitmap,
    context: Context = MainApplication.appContext()
): SpannableStringBuilder {
    val span = ImageSpan(context, bitmap)
    val start = length
    append(IMG_TAG)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.image(
    drawable: Drawable,
    width: Int = drawable.intrinsicWidth,
    height: Int = drawable.intrinsicHeight
): SpannableStringBuilder {
    // The ImageSpan draws with the drawable's bounds, so they are set before the span is created.
    // This changes the passed drawable itself, so reusing one drawable with different sizes leaves
    // every span with the last bounds set.
    drawable.setBounds(0, 0, width, height)
    val span = ImageSpan(drawable)
    val start = length
    append(IMG_TAG)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.clickableImage(
    @DrawableRes resId: Int,
    context: Context = MainApplication.appContext(),
    onClick: (View) -> Unit
): SpannableStringBuilder {
    // Created with clickableSpan's defaults, so it keeps the link color and underline.
    val span = clickableSpan { onClick(it) }
    // Start is taken before image() appends IMG_TAG, so the clickable span covers exactly the same
    // characters as the ImageSpan.
    val start = length
    image(resId, context)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.clickableImage(
    bitmap: Bitmap,
    context: Context = MainApplication.appContext(),
    onClick: (View) -> Unit
): SpannableStringBuilder {
    val span = clickableSpan { onClick(it) }
    // Same layering as the resource overload: a click span over the span set by image(bitmap,
    // context).
    val start = length
    image(bitmap, context)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.clickableImage(
    drawable: Drawable,
    width: Int = drawable.intrinsicWidth,
    height: Int = drawable.intrinsicHeight,
    onClick: (View) -> Unit
): SpannableStringBuilder {
    val span = clickableSpan { onClick(it) }
    // Same layering as the resource overload; the width and height are passed through to
    // image(drawable, width, height).
    val start = length
    image(drawable, width, height)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 点击某一段内容，并给定独特的样式
 *
 * @param color 文字颜色，若为空则使用[TextPaint.linkColor]
 * @param underline 是否需要下划线
 */
fun SpannableStringBuilder.clickableText(
    sequence: CharSequence?,
    @ColorInt color: Int? = null,
    underline: Boolean = true,
    onClick: (View) -> Unit
): SpannableStringBuilder {
    // The span over the appended sequence runs onClick and is drawn with the given color and
    // underline settings.
    val span = clickableSpan(color, underline) { onClick(it) }
    val start = length
    append(sequence)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * The float width is truncated and handed to the Int overload, so 3.6f becomes 3.
 */
fun SpannableStringBuilder.space(
    @FloatRange(from = 0.0) width: Float, @ColorInt color: Int = Color.TRANSPARENT
): SpannableStringBuilder = space(width.toInt(), color)

fun SpannableStringBuilder.space(
    @IntRange(from = 0) width: Int, @ColorInt color: Int = Color.TRANSPARENT
): SpannableStringBuilder {
    // The color defaults to Color.TRANSPARENT and is passed, together with the width, to
    // SpaceSpan, which is set over the appended SPACE_TAG.
    val span = SpaceSpan(width, color)
    val start = length
    append(SPACE_TAG)
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
