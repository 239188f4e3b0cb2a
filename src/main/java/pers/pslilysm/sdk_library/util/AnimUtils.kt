/*
 * Plays 250 ms view animations that fade a view or slide it by its own width or height, using the
 * android.view.animation framework. Out-animations run only on a VISIBLE view and in-animations
 * only on one that isn't, yet no method changes visibility, so callers must pair each call with
 * their own visibility change. These animations only change drawing: layout position and touch
 * area stay put. So the Hold variants, which use fillAfter, leave a view drawn displaced while it
 * still takes touches at its old place.
 */
package pers.pslilysm.sdk_library.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimUtils {
    /**
     * Shared duration in milliseconds for every animation here, widened to Long for
     * Animation.duration.
     */
    private const val ANIM_DURATION = 250

    /**
     * 将一个View淡出
     * @param v 将要淡出的View
     */
    @JvmStatic
    fun fadeOut(v: View) {
        // Skips views already INVISIBLE or GONE; without fillAfter the view is drawn back in place
        // after 250 ms, so callers hide it themselves.
        if (v.visibility == View.VISIBLE) {
            val fadeOut: Animation = AlphaAnimation(1f, 0f)
            fadeOut.duration = ANIM_DURATION.toLong()
            v.startAnimation(fadeOut)
        }
    }

    /**
     * 将一个View向右滑出
     * @param v 将要滑出的View
     */
    @JvmStatic
    fun slideOutRight(v: View) {
        if (v.visibility == View.VISIBLE) {
            // Arguments are fromX, toX, fromY, toY, each a fraction of the view's own size: a view
            // 300 px wide is drawn moving from 0 to 300 px right.
            val slideOut: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideOut.duration = ANIM_DURATION.toLong()
            v.startAnimation(slideOut)
        }
    }

    /**
     * 将一个View向左滑出
     * @param v 将要滑出的View
     */
    @JvmStatic
    fun slideOutLeft(v: View) {
        if (v.visibility == View.VISIBLE) {
            // Same as slideOutRight but toX is -1, so a 300 px wide view ends drawn 300 px left of
            // its place.
            val slideOut: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideOut.duration = ANIM_DURATION.toLong()
            v.startAnimation(slideOut)
        }
    }

    /**
     * 将一个View向底部滑出
     * @param v 将要滑出的View
     */
    @JvmStatic
    fun slideOutBottom(v: View) {
        if (v.visibility == View.VISIBLE) {
            // Only Y moves, from 0 down to one full view height.
            val slideOut: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            )
            slideOut.duration = ANIM_DURATION.toLong()
            v.startAnimation(slideOut)
        }
    }

    /**
     * 将一个View淡入
     * @param v 将要淡入的View
     */
    @JvmStatic
    fun fadeIn(v: View) {
        // Runs only while the view is not yet VISIBLE, so call it before making the view visible;
        // fillAfter keeps the final full opacity applied.
        if (v.visibility != View.VISIBLE) {
            val fadeIn: Animation = AlphaAnimation(0f, 1f)
            fadeIn.duration = ANIM_DURATION.toLong()
            fadeIn.fillAfter=true
            v.startAnimation(fadeIn)
        }
    }

    /**
     * 将一个View从底部滑入
     * @param v 将要滑入的View
     */
    @JvmStatic
    fun slideInBottom(v: View) {
        if (v.visibility != View.VISIBLE) {
            // Starts one full height below its place and ends at its own position.
            val slideIn: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideIn.duration = ANIM_DURATION.toLong()
            slideIn.fillAfter=true
            v.startAnimation(slideIn)
        }
    }

    /**
     * 将一个View从左滑入
     * @param v 将要滑入的View
     */
    @JvmStatic
    fun slideInLeft(v: View) {
        if (v.visibility != View.VISIBLE) {
            // Starts one full width to the left; no fillAfter here, which shows no difference
            // because the end state is the view's own position.
            val slideIn: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideIn.duration = ANIM_DURATION.toLong()
            v.startAnimation(slideIn)
        }
    }

    /**
     * 将一个View从右向左滑入
     * @param v 将要滑入的View
     */
    @JvmStatic
    fun slideInRight(v: View) {
        if (v.visibility != View.VISIBLE) {
            val slideIn: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            slideIn.duration = ANIM_DURATION.toLong()
            v.startAnimation(slideIn)
        }
    }

    /**
     * 将一个View向右滑出后静止在那儿
     * @param v 将要滑出的View
     */
    @JvmStatic
    fun slideOutRightHold(v: View) {
        // No visibility check, so this runs in any state; fillAfter keeps the view drawn one width
        // to the right once the 250 ms end.
        val slideOut: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        slideOut.duration = ANIM_DURATION.toLong()
        slideOut.fillAfter = true
        v.startAnimation(slideOut)
    }


    /**
     * 将一个View从右侧外从右向左滑入后静止在那儿
     * @param v 将要滑入的View
     */
    @JvmStatic
    fun slideInRightHold(v: View) {
        // Counterpart of slideOutRightHold: starts drawn one width to the right and ends at the
        // view's own position.
        val slideIn: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        slideIn.duration = ANIM_DURATION.toLong()
        slideIn.fillAfter = true
        v.startAnimation(slideIn)
    }
}
