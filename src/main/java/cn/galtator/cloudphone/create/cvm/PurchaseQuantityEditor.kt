/*
 * Restyles a NumberEditView as a quantity stepper: an EditText with a decrease and an increase
 * icon button, each 36dp square. With inline buttons, the backgrounds are filled and stroked and
 * there are no gaps. Otherwise the backgrounds are transparent and there are 8dp start margins.
 * Every child's ConstraintLayout params are edited and then reassigned so the change takes effect.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.galtator.cloudphone.widget.NumberEditView

import com.galtator.R

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

internal fun NumberEditView.styleQuantityEditor(usesInlineButtons: Boolean, @ColorRes selectedColor: Int = R.color.quantityFillColor, @ColorRes inactiveTextColor: Int = R.color.quantityStrokeColor, editTextWidthDp: Int? = null) {
    val density = resources.displayMetrics.density
    fun dp(value: Int) = (value * density).roundToInt()
    val buttonSize = dp(36)
    val iconPadding = dp(if (usesInlineButtons) 10 else 6)
    val inlineSeparatorMargin = if (usesInlineButtons) 0 else dp(8)
    val rippleColor = ColorStateList.valueOf(context.getColor(R.color.rippleColor))
    // Selected icons take the checked tint and all others the unchecked one. The empty state set
    // must stay last because it is the fallback.
    val buttonTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(context.getColor(R.color.checkedTintColor), context.getColor(R.color.uncheckedTintColor)),
    )

    fun gradient(roundLeft: Boolean, roundRight: Boolean) = GradientDrawable().apply {
        setColor(if (usesInlineButtons) this@styleQuantityEditor.context.getColor(selectedColor) else Color.TRANSPARENT)
        val radius = dp(8).toFloat()
        val left = if (roundLeft) radius else 0f
        val right = if (roundRight) radius else 0f
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the chosen sides get the 8dp radius.
        cornerRadii = floatArrayOf(left, left, right, right, right, right, left, left)
        if (usesInlineButtons) setStroke(dp(1), this@styleQuantityEditor.context.getColor(inactiveTextColor))
    }

    findViewById<EditText>(R.id.b7).apply {
        minWidth = dp(40)
        minHeight = dp(36)
        textSize = 14f
        setPadding(dp(3), 0, dp(3), 0)
        // Square on both sides, so only the buttons get rounded corners.
        background = RippleDrawable(rippleColor, gradient(roundLeft = false, roundRight = false), null)
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = inlineSeparatorMargin
        params.marginEnd = 0
        editTextWidthDp?.let {
            val tagWidth = ceil(paint.measureText("00")).toInt()
            // The width never drops below two characters plus padding. For example, 40dp at
            // density 2 is 80px, which wins unless "00" plus the padding is wider.
            params.width = max(dp(it), tagWidth + paddingStart + paddingEnd)
        }
        layoutParams = params
    }

    listOf(R.id.Z6 to false, R.id.a7 to true).forEach { (id, increase) ->
        findViewById<ImageView>(id).apply {
            // In LTR, decrease rounds its left edge and increase its right. RTL swaps them, so the
            // rounded corners stay on the outer sides.
            val leftEdge = if (this@styleQuantityEditor.layoutDirection == View.LAYOUT_DIRECTION_RTL) increase else !increase
            background = RippleDrawable(rippleColor, gradient(leftEdge, !leftEdge), null)
            setImageResource(if (increase) R.drawable.increaseIcon else R.drawable.decreaseIcon)
            contentDescription = this@styleQuantityEditor.context.getString(if (increase) R.string.increaseDescription else R.string.decreaseDescription)
            imageTintList = buttonTint
            scaleType = ImageView.ScaleType.FIT_CENTER
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = buttonSize
            params.height = buttonSize
            // 使用固定宽高，不再按比例计算。
            params.dimensionRatio = null
            // Together with the EditText's marginStart, this gives two 8dp start gaps in the
            // non-inline mode and none in the inline mode.
            if (increase) params.marginStart = inlineSeparatorMargin else params.marginStart = 0
            layoutParams = params
        }
    }

    getChildAt(0).apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        // Pins the first child to the parent's top and bottom, which centers it vertically.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams = params
    }
}
