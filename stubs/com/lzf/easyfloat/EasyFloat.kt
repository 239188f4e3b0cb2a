// Stand-in for EasyFloat (com.lzf.easyfloat, not served): a floating view laid over the activity's
// decor view, placed by gravity and offsets, draggable (settling on the nearer side edge with
// SidePattern.RESULT_HORIZONTAL), addressed by tag. The armdevice_* members are the names some
// callers use: armdevice_as with, armdevice_g dismiss, armdevice_u getFloatView, armdevice_aa isShow,
// armdevice_ar updateFloat; on the builder armdevice_ai side pattern, armdevice_u gravity,
// armdevice_y layout, armdevice_aj tag, armdevice_f callbacks, armdevice_ak show.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.armdevice_b
import kotlin.math.abs

object EasyFloat {
    private val floats = mutableMapOf<String, FloatLayout>()
    private const val DEFAULT_TAG = "default"

    @JvmStatic fun with(activity: Activity) = Builder(activity)

    @JvmStatic fun armdevice_as(activity: Activity) = with(activity)

    @JvmStatic @JvmOverloads
    fun dismiss(tag: String? = null, force: Boolean = false) {
        floats.remove(tag ?: DEFAULT_TAG)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    @JvmStatic fun armdevice_g(tag: String?, force: Boolean) = dismiss(tag, force)

    @JvmStatic @JvmOverloads
    fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.getChildAt(0)

    @JvmStatic fun armdevice_u(tag: String?) = getFloatView(tag)

    @JvmStatic @JvmOverloads
    fun isShow(tag: String? = null): Boolean = floats[tag ?: DEFAULT_TAG]?.let { it.isAttachedToWindow && it.visibility == View.VISIBLE } == true

    @JvmStatic fun armdevice_aa(tag: String?) = isShow(tag)

    /** Moves the float view's top-left corner to (x, y) in its parent, kept on screen. */
    @JvmStatic
    fun updateFloat(tag: String?, x: Int, y: Int) {
        floats[tag ?: DEFAULT_TAG]?.moveTo(x.toFloat(), y.toFloat())
    }

    @JvmStatic fun armdevice_ar(tag: String?, x: Int, y: Int) = updateFloat(tag, x, y)

    class Builder(private val activity: Activity) {
        private var sidePattern = SidePattern.DEFAULT
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var displayHeight: ((Context) -> Int)? = null
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private var tag: String? = null
        private var callbacks: FloatCallbacks.Builder? = null

        fun setSidePattern(pattern: SidePattern) = apply { sidePattern = pattern }

        fun armdevice_ai(pattern: SidePattern) = setSidePattern(pattern)

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun armdevice_u(gravity: Int, offsetX: Int, offsetY: Int) = setGravity(gravity, offsetX, offsetY)

        fun setDisplayHeight(height: (Context) -> Int) = apply { displayHeight = height }

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun armdevice_y(layoutId: Int, invokeView: ((View) -> Unit)?) = setLayout(layoutId, invokeView)

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun armdevice_aj(tag: String?) = setTag(tag)

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks = FloatCallbacks.Builder().apply(builder)
        }

        fun armdevice_f(builder: (armdevice_b.armdevice_b_2) -> Unit) = apply {
            callbacks = armdevice_b.armdevice_b_2().also(builder)
        }

        fun show() {
            if (activity.isFinishing || activity.isDestroyed || layoutId == 0) return
            val key = tag ?: DEFAULT_TAG
            dismiss(key)
            val decor = activity.window.decorView as ViewGroup
            val layout = FloatLayout(activity, sidePattern, callbacks) { displayHeight?.invoke(activity) ?: decor.height }
            val content = LayoutInflater.from(activity).inflate(layoutId, layout, false)
            layout.addView(content)
            decor.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            layout.translationX = offsetX.toFloat()
            layout.translationY = offsetY.toFloat()
            floats[key] = layout
            invokeView?.invoke(content)
        }

        fun armdevice_ak() = show()
    }

    @SuppressLint("ViewConstructor")
    private class FloatLayout(
        context: Context,
        private val sidePattern: SidePattern,
        private val callbacks: FloatCallbacks.Builder?,
        private val displayHeight: () -> Int,
    ) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0f
        private var startY = 0f
        private var dragging = false

        fun moveTo(x: Float, y: Float) {
            val parent = parent as? View ?: return
            translationX = x.coerceIn(0f, (parent.width - width).coerceAtLeast(0).toFloat()) - left
            translationY = y.coerceIn(0f, (displayHeight() - height).coerceAtLeast(0).toFloat()) - top
        }

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            getChildAt(0)?.let { callbacks?.touchEvent?.invoke(it, event) }
            val handled = super.dispatchTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (dragging && sidePattern == SidePattern.RESULT_HORIZONTAL) settle()
                dragging = false
                getChildAt(0)?.let { callbacks?.dragEnd?.invoke(it) }
            }
            return handled
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = left + translationX
                    startY = top + translationY
                }
                MotionEvent.ACTION_MOVE -> dragging = dragging || abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_MOVE) moveTo(startX + event.rawX - downX, startY + event.rawY - downY)
            return true
        }

        private fun settle() {
            val parent = parent as? View ?: return
            val x = left + translationX
            moveTo(if (x + width / 2f < parent.width / 2f) 0f else (parent.width - width).toFloat(), top + translationY)
        }
    }
}
