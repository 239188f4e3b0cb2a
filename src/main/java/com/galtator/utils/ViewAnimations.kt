/*
 * Builds simple view animations: a continuous spin and vertical scale-in and scale-out effects
 * lasting DURATION milliseconds. Neither scale method changes the view's visibility itself. They
 * only act when the current visibility fits, so hiding an invisible view or showing a visible one
 * does nothing.
 */
package com.galtator.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

object ViewAnimations {
    private const val DURATION = 250

    @JvmStatic
    fun createRotateAnimation(listener: Animation.AnimationListener?): RotateAnimation {
        // Pivot type 1 with 0.5 spins about the view's centre. 3,600,000 degrees over 8,000,000 ms
        // is 0.45 degrees per ms, or 1.25 turns per second, at a steady rate thanks to the linear
        // interpolator.
        val rotateAni = RotateAnimation(0f, 360.0f * 10000.0f, 1, 0.5f, 1, 0.5f)
        rotateAni.duration = 8000000L
        rotateAni.interpolator = LinearInterpolator()
        rotateAni.repeatCount = -1
        rotateAni.repeatMode = Animation.RESTART
        rotateAni.setAnimationListener(listener)

        return rotateAni
    }

    @JvmStatic
    fun hideWithScale(v: View) {
        if (v.visibility == View.VISIBLE) {
            // Shrinks only vertically, from full height to zero, about the default top-left pivot.
            // Without fillAfter, the view snaps back to full size when the animation ends.
            val animation = ScaleAnimation(
                1f, 1f, 1f,
                0f

            )
            animation.duration = DURATION.toLong()
            v.startAnimation(animation)
        }
    }

    @JvmStatic
    fun showWithScale(v: View) {
        if (v.visibility != View.VISIBLE) {
            val animation = ScaleAnimation(
                1f, 1f, 0f,
                1f
            )
            animation.duration = DURATION.toLong()
            // fillAfter keeps the final full-height state after the 250 ms growth ends.
            animation.fillAfter = true
            v.startAnimation(animation)
        }
    }
}
