/*
 * Adds a slide-in and slide-out of the content, plus a fading black scrim on container, to the
 * base dialog. showAnimated shows the window and then starts both animations. requestDismiss runs
 * the reverse pair and dismisses only when the slide ends, while animating blocks a second exit in
 * between. gravity picks the side the content enters from and leaves toward; a value matching none
 * of the four sides gives an instant scrim on entry and an immediate dismiss on exit. onCreate
 * strips the window background and window animations, so these view animations are the only
 * visible effect.
 */
package com.galtator.pro.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

open class BaseAnimationDialog :BaseAlertDialogKt {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context, cancelable, cancelListener)

    /**
     * Only picks the slide direction in animateIn and animateOut; it does not position the
     * content.
     */
    private var gravity = Gravity.BOTTOM

    /**
     * True from the start of the exit slide until its posted dismiss runs, so repeated
     * requestDismiss calls start no second exit.
     */
    private var animating = false

    fun gravity(gravity:Int) : BaseAnimationDialog{
        this.gravity = gravity
        return this
    }


    /**
     * Sides are tested in the order LEFT, RIGHT, TOP, BOTTOM by masking, so a combined value takes
     * the first match: BOTTOM or LEFT slides from the left. START (0x00800003) masked with LEFT
     * (3) gives 3 and counts as left, and END matches right. CENTER (17) masks to 1 against LEFT
     * and to 16 against TOP, so it matches none.
     */
    private fun animateIn() {
        if (contentView == null){
            return
        }
        val conAnim = when {
            gravity and Gravity.LEFT == Gravity.LEFT -> {
                // Offsets are fractions of the content's own size: -1 starts it one full width
                // left of its place, and 0 ends there.
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    -1f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            gravity and Gravity.RIGHT == Gravity.RIGHT -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    1f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            gravity and Gravity.TOP == Gravity.TOP -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    -1f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    1f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            else -> {
                // With no matching side, the content appears without a slide and the scrim is set
                // to full strength at once.
                container.setBackgroundColor(
                    Color.argb(
                        dimAlpha, 0, 0,0
                    )
                )
                return
            }
        }

        conAnim.interpolator = DecelerateInterpolator()
        conAnim.duration = animDuration
        // fillAfter keeps the end position until onAnimationEnd clears the animation.
        conAnim.fillAfter = true
        conAnim.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                contentView!!.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            })
        conAnim.repeatCount = 0
        conAnim.repeatMode = Animation.RESTART

        // The scrim alpha climbs from 0 to dimAlpha (155) over the same 300 ms and decelerating
        // curve as the slide.
        val valueAnimator = ValueAnimator.ofInt(0, dimAlpha)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = animDuration
        valueAnimator.repeatCount = 0
        valueAnimator.repeatMode = Animation.RESTART
        valueAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Int
            container.setBackgroundColor(Color.argb(alpha, 0, 0,0))
        }

        valueAnimator.start()
        contentView!!.apply {
            startAnimation(conAnim)
        }
    }

    /**
     * Mirror of animateIn: same side order, with offsets running from 0 to -1 or 1, so the content
     * leaves toward the side it came from. With no content it returns without dismissing, so
     * requestDismiss leaves such a dialog open.
     */
    private fun animateOut(){
        if (contentView == null){
            return
        }

        val conAnim = when {
            gravity and Gravity.LEFT == Gravity.LEFT -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    -1f, Animation.RELATIVE_TO_SELF,
                    0f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            gravity and Gravity.RIGHT == Gravity.RIGHT -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    1f, Animation.RELATIVE_TO_SELF,
                    0f,Animation.RELATIVE_TO_SELF, 0f,
                )
            }
            gravity and Gravity.TOP == Gravity.TOP -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, -1f,
                )
            }
            gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 1f,
                )
            }
            else ->{
                // With no matching side, the dialog closes at once without animation.
                super.dismiss()
                return
            }
        }

        conAnim.interpolator = DecelerateInterpolator()
        conAnim.duration = animDuration
        // Holds the content off-screen until the posted dismiss runs, so it does not jump back
        // into place for a frame.
        conAnim.fillAfter = true
        // Set before the animation starts, so a requestDismiss arriving in between is already
        // ignored.
        animating = true
        conAnim.repeatCount = 0
        conAnim.repeatMode = Animation.RESTART
        conAnim.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // The dismiss is posted to run after this callback returns. Any exception from it
                // is dropped, and animating is still cleared.
                contentView?.post {
                    try {
                        // Calls Dialog's dismiss directly. This class does not override dismiss,
                        // so calling dismiss from outside skips the exit animation.
                        super@BaseAnimationDialog.dismiss()
                    } catch (e: Exception) {
                    }
                    animating = false
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        // The scrim fades from dimAlpha back to 0 alongside the exit slide.
        val valueAnimator = ValueAnimator.ofInt(dimAlpha, 0)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = animDuration
        valueAnimator.repeatCount = 0
        valueAnimator.repeatMode = Animation.RESTART
        valueAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Int
           container.setBackgroundColor(Color.argb(alpha, 0, 0,0))
        }
        valueAnimator.start()

        contentView!!.apply {
            startAnimation(conAnim)
        }
    }

    override fun requestDismiss() {
        // While the exit slide runs, repeated back presses and container taps are ignored.
        if (animating){
            return
        }
        animateOut()
    }

    /**
     * Use this instead of show: plain show starts no slide and never sets the scrim, and onCreate
     * below makes the window background transparent.
     */
    override fun showAnimated() {
        super.showAnimated()
        animateIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            // No window animation or transitions run alongside the view ones. The transparent
            // background replaces the dim set by the base onCreate, leaving container as the only
            // scrim.
            setWindowAnimations(0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setEnterTransition(null)
            setExitTransition(null)
        }
    }

    companion object {
        /**
         * Length in milliseconds of each slide and each scrim fade.
         */
        const val animDuration = 300L
    }

}
