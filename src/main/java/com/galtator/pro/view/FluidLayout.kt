/*
 * A flow layout that places children left to right and wraps onto a new row when the next child,
 * with its horizontal margins, would exceed the width inside the padding. onMeasure measures every
 * non-gone child and sums the line heights and the widest line to size the layout when its size is
 * not exact. onLayout repeats the same wrap test on the measured sizes, records rows and
 * rowHeights, and positions each child vertically within its row by its own gravity or the
 * layout's gravity. Touch events are left to the children and are never consumed by the layout
 * itself.
 */
package com.galtator.pro.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewDebug
import android.view.ViewGroup
import com.galtator.R
import kotlin.math.max

class FluidLayout : ViewGroup {
    /**
     * Both lists are cleared and rebuilt on every onLayout and are index-aligned: rowHeights[i] is
     * the tallest child of rows[i], including vertical margins.
     */
    val rows : MutableList<MutableList<View>> = ArrayList()
    val rowHeights : MutableList<Int> = ArrayList()

    /**
     * Vertical position of child views within their row. One of
     * [Gravity.TOP], [Gravity.CENTER], [Gravity.BOTTOM]. The default value is
     * [Gravity.CENTER].
     */
    private var gravity = Gravity.CENTER

    constructor(context : Context) : this(context, null)

    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        // custom xml attributes ...
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FluidLayout)
        val gravity = typedArray.getInt(R.styleable.FluidLayout_gravity, -1)
        if (gravity >= 0) {
            setGravity(gravity)
        }
        typedArray.recycle()
    }

    public override fun generateDefaultLayoutParams() : LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs : AttributeSet) : LayoutParams {
        return LayoutParams(context, attrs)
    }

    public override fun generateLayoutParams(p : ViewGroup.LayoutParams) : LayoutParams {
        return LayoutParams(p)
    }

    /**
     * Only this class's LayoutParams pass, so ViewGroup converts any other params through
     * generateLayoutParams, which keeps the casts in onMeasure and onLayout valid.
     */
    override fun checkLayoutParams(p : ViewGroup.LayoutParams?) : Boolean {
        return p is LayoutParams
    }

    public override fun onLayout(changed : Boolean, left : Int, top : Int, right : Int, bottom : Int) {
        rows.clear()
        rowHeights.clear()
        val myWidth = width
        var row : MutableList<View> = ArrayList()
        val childCount = childCount
        var rowHeight = 0
        var rowWidth = 0
        for (j in 0 until childCount) {
            val child = getChildAt(j)
            if (child.visibility == GONE) {
                continue
            }
            val layoutParams = child.layoutParams as LayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // This is the same wrap test as in onMeasure, applied to the current width minus
            // horizontal padding. For example, with an inner width of 100, a row already 70 wide
            // and a next child 40 wide with no margins, 110 > 100, so the current row and its
            // height are stored and the child starts a new row.
            if (rowWidth + childWidth + layoutParams.leftMargin + layoutParams.rightMargin > myWidth - paddingLeft - paddingRight) {
                // Need to start a new row
                rowHeights.add(rowHeight)
                rowHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin
                rows.add(row)
                row = ArrayList()
                rowWidth = 0
            }
            rowWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin
            rowHeight = max(rowHeight,
                childHeight + layoutParams.topMargin + layoutParams.bottomMargin)
            row.add(child)
        }
        // The row still open after the loop is closed here, so there is always at least one row,
        // even with no visible children.
        rowHeights.add(rowHeight)
        rows.add(row)

        // left and top are the paddings applied to this view
        var paddedLeft = paddingLeft
        var paddedTop = paddingTop

        // Lay out the children row by row, now that we know what goes where
        val rowNumber = rows.size
        for (i in 0 until rowNumber) {
            row = rows[i]
            rowHeight = rowHeights[i]
            val rowLen = row.size
            for (j in 0 until rowLen) {
                val child = row[j]
                if (child.visibility == GONE) {
                    continue
                }
                val layoutParams = child.layoutParams as LayoutParams
                // The child's own gravity wins; its default of -1 falls back to the layout's
                // gravity.
                var gravity = layoutParams.gravity
                if (gravity < 0) {
                    gravity = this.gravity
                }

                // This is the space left over in the row for this child. For example, with a row
                // height of 60 and a child 20 tall with no margins, 40 is left, so CENTER puts the
                // child 20 below the row top and BOTTOM puts it 40 below. Only the exact values
                // CENTER, BOTTOM and TOP are matched; anything else, such as a combined gravity,
                // is placed at the top.
                val extraVerticalSpace =
                    (rowHeight - layoutParams.topMargin - layoutParams.bottomMargin - child.measuredHeight)
                val top : Int
                when (gravity) {
                    Gravity.CENTER -> top = paddedTop + extraVerticalSpace / 2
                    Gravity.BOTTOM -> top = paddedTop + extraVerticalSpace
                    Gravity.TOP -> top = paddedTop
                    else -> top = paddedTop
                }
                val left = paddedLeft + layoutParams.leftMargin
                child.layout(left,
                    top + layoutParams.topMargin,
                    left + child.measuredWidth,
                    (top + layoutParams.topMargin + child.measuredHeight))

                paddedLeft += child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            }
            paddedLeft = paddingLeft
            paddedTop += rowHeight
        }
    }

    public override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var maxWidth = 0
        var maxHeight = 0

        val childCount = childCount
        var lineWidth = 0
        var lineHeight = 0

        // the last line is closed at the last child that is not gone
        var lastVisibleIndex = childCount - 1
        while (lastVisibleIndex >= 0 && getChildAt(lastVisibleIndex).visibility == GONE) {
            lastVisibleIndex--
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val layoutParams = child.layoutParams as LayoutParams
            var childHeight = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
            var childWidth = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            // On a wrap, the finished line's width and height are folded into the totals and the
            // child starts a new line holding only itself. Otherwise the child joins the line, and
            // childWidth and childHeight are replaced with the line's running totals, which the
            // loop's last two assignments carry forward. For example, with an inner width of 80
            // and children 40 and 50 wide, the first fits, the second wraps and adds 40 to
            // maxWidth, then as the last child adds its own width and height.
            if (lineWidth + childWidth > width - paddingLeft - paddingRight) {
                maxWidth = max(maxWidth, lineWidth)
                maxHeight += lineHeight
            } else {
                lineHeight = max(lineHeight, childHeight)
                lineWidth += childWidth
                childWidth = lineWidth
                childHeight = lineHeight
            }
            if (i == lastVisibleIndex) {
                maxWidth = max(childWidth, maxWidth)
                maxHeight += childHeight
            }
            lineHeight = childHeight
            lineWidth = childWidth
        }
        // With EXACTLY the given size is kept. For AT_MOST or UNSPECIFIED, the widest line and the
        // summed line heights, plus padding, are used instead.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = maxWidth + paddingLeft + paddingRight
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = maxHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    fun setGravity(gravity : Int) {
        if (this.gravity != gravity) {
            this.gravity = gravity
            requestLayout()
        }
    }

    /**
     * The layout never intercepts, so touches reach the children. onTouchEvent returning false
     * lets touches that no child handles pass back to the parent.
     */
    override fun onInterceptTouchEvent(ev : MotionEvent) : Boolean {
        return false
    }

    override fun onTouchEvent(event : MotionEvent) : Boolean {
        return false
    }

    /**
     * Per-child layout information for [FluidLayout].
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {
        /**
         * Defines how an object is placed within its container.
         *
         *
         * Must be one of [Gravity.TOP], [Gravity.CENTER] or
         * [Gravity.BOTTOM].
         */
        @ViewDebug.ExportedProperty(category = "layout", mapping = [ViewDebug.IntToString(from = Gravity.TOP,
            to = "TOP"), ViewDebug.IntToString(from = Gravity.BOTTOM, to = "BOTTOM"), ViewDebug.IntToString(from = Gravity.CENTER,
            to = "CENTER")])
        /**
         * A value of -1 means unset and defers to the container's gravity in onLayout.
         */
        var gravity = -1

        constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FluidLayout_Layout)
            this.gravity = typedArray.getInt(R.styleable.FluidLayout_Layout_layout_gravity, -1)
            typedArray.recycle()
        }

        constructor(width : Int, height : Int) : super(width, height)

        /**
         * Copies the gravity along with the margins; the other copy constructors leave it at -1.
         */
        constructor(source : LayoutParams) : super(source) {
            this.gravity = source.gravity
        }

        constructor(source : ViewGroup.MarginLayoutParams?) : super(source)

        constructor(source : ViewGroup.LayoutParams?) : super(source)

    }

}
