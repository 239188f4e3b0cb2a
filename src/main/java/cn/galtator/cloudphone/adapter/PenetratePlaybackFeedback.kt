/*
 * Drives the loading overlay of a penetrate list item. It shows a spinning icon while waiting, or
 * an error message with a retry button. awaitFirstFrame starts a 20-second timeout, and stop
 * cancels that timeout, halts the animation and hides the overlay.
 */
package cn.galtator.cloudphone.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.galtator.databinding.ItemHomeCvmPenetrateBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PenetratePlaybackFeedback(
    private val binding: ItemHomeCvmPenetrateBinding,
    private val scope: CoroutineScope,
) {

    /**
     * One full turn per second, repeating until cancelled.
     */
    private val animator = ObjectAnimator.ofFloat(binding.loadingIcon, View.ROTATION, 0f, 360f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ObjectAnimator.INFINITE
    }

    private var job: Job? = null

    // Calls onTimeout once 20 seconds have passed without the job being cancelled.
    fun awaitFirstFrame(onTimeout: () -> Unit) {
        job = scope.launch {
            delay(20_000)
            onTimeout()
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        animator.cancel()
        binding.clLoading.visibility = View.GONE
    }

    fun showLoading() {
        binding.titleText.setText(com.galtator.R.string.penetrate_loading)
        binding.loadingIcon.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        binding.clLoading.visibility = View.VISIBLE
        // The isStarted guard stops repeated showLoading calls from restarting the rotation at
        // zero.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun showError(message: CharSequence) {
        // Only the animation stops here; a pending timeout from awaitFirstFrame still fires unless
        // stop is called.
        animator.cancel()
        binding.titleText.text = message
        binding.loadingIcon.visibility = View.GONE
        binding.btnRetry.visibility = View.VISIBLE
        binding.clLoading.visibility = View.VISIBLE
    }
}
