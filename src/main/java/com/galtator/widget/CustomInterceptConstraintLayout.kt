/*
 * A ConstraintLayout whose decision to take touch events away from its children can be supplied
 * from outside. When interceptPredicate is set, its result alone decides. When it is null,
 * ConstraintLayout's default interception applies.
 */
package com.galtator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Predicate

class CustomInterceptConstraintLayout: ConstraintLayout {
    var interceptPredicate: Predicate<MotionEvent>? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptPredicate?.also {
            // Returning true makes Android send ACTION_CANCEL to the child that had the gesture
            // and route the rest of the gesture to this layout's onTouchEvent.
            return it.test(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
