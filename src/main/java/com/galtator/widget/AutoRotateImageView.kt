/*
 * Shows an image that spins continuously about its centre while its window is visible. Each
 * constructor builds the same RotateAnimation: one full turn per second, repeating forever at
 * constant speed. Window visibility changes start or clear that animation, and detaching from the
 * window clears it.
 */
package com.galtator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

class AutoRotateImageView : AppCompatImageView {
    /**
     * Built once per instance in whichever constructor runs, then reused each time the window
     * becomes visible again.
     */
    private val rotateAnimation: RotateAnimation

    constructor(context: Context) : super(context) {
        // Pivot values of 0.5 relative to the view's own width and height place the centre of
        // rotation in the middle; 0 to 360 degrees over a duration of 1000 ms gives one turn per
        // second.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.startOffset = 0
        rotateAnimation.fillAfter = true
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART

        this.rotateAnimation = rotateAnimation
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.startOffset = 0
        rotateAnimation.fillAfter = true
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART

        this.rotateAnimation = rotateAnimation
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.startOffset = 0
        rotateAnimation.fillAfter = true
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART

        this.rotateAnimation = rotateAnimation
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Runs whenever the window is shown or hidden; only VISIBLE starts the spin, and INVISIBLE
        // or GONE clears it.
        if (visibility == VISIBLE) {
            startAnimation(rotateAnimation)
        } else {
            clearAnimation()
        }
    }
}
