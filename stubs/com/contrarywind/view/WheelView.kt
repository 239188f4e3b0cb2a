// Stand-in for Android-PickerView (com.contrarywind, not served): a vertical wheel of the adapter's
// items; dragging or flinging scrolls it, it settles on the nearest item and reports its index.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import kotlin.math.roundToInt

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val visibleItems = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 18 * resources.displayMetrics.scaledDensity
    }
    private val itemHeight get() = paint.textSize * 2.2f
    private var cyclic = true
    private var scrollOffset = 0f
    private var listener: OnItemSelectedListener? = null

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            currentItem = 0
        }

    var currentItem: Int = 0
        set(value) {
            field = value
            scrollOffset = 0f
            invalidate()
        }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollBy(distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scrollBy(-velocityY / 10)
            return true
        }
    })

    private fun scrollBy(dy: Float) {
        val count = adapter?.getItemsCount() ?: return
        if (count == 0) return
        var position = currentItem + (scrollOffset + dy) / itemHeight
        if (!cyclic) position = position.coerceIn(0f, (count - 1).toFloat())
        val whole = position.toInt().let { if (position < 0 && position != it.toFloat()) it - 1 else it }
        scrollOffset = (position - whole) * itemHeight
        setCurrent(whole)
    }

    private fun setCurrent(index: Int) {
        val count = adapter?.getItemsCount() ?: 0
        val old = currentItem
        val kept = scrollOffset
        currentItem = if (count == 0) 0 else Math.floorMod(index, count)
        scrollOffset = kept
        if (old != currentItem) invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            val count = adapter?.getItemsCount() ?: 0
            var settled = currentItem + (scrollOffset / itemHeight).roundToInt()
            if (!cyclic) settled = settled.coerceIn(0, (count - 1).coerceAtLeast(0))
            scrollOffset = 0f
            setCurrent(settled)
            invalidate()
            if (count > 0) listener?.onItemSelected(currentItem)
        }
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((itemHeight * visibleItems).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        if (count == 0) return
        val centerY = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, paint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, paint)
        for (row in -visibleItems / 2 - 1..visibleItems / 2 + 1) {
            var index = currentItem + row
            if (cyclic) index = Math.floorMod(index, count) else if (index !in 0 until count) continue
            val y = centerY + row * itemHeight - scrollOffset
            paint.color = if (row == 0 && scrollOffset == 0f) Color.BLACK else Color.GRAY
            canvas.drawText(adapter.getItem(index).toString(), width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }
}
