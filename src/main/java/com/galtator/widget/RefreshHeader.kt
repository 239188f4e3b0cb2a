/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that inflates a loading layout into
 * itself, shows a status line and spins an icon while a refresh runs. The refresh layout drives it
 * only through onStateChanged, which switches among three preloaded strings and starts or stops
 * one shared rotation animator. The icon spins from the moment the refresh is released until the
 * layout returns to its idle state.
 */
package com.galtator.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.galtator.R
import com.galtator.databinding.LayoutRefreshLoadingBinding

class RefreshHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : SimpleComponent(context, attrs, 0), com.scwang.smart.refresh.layout.api.RefreshHeader {
    /**
     * Passing true as the last argument adds the inflated views directly to this component, so the
     * binding is kept only to reach them.
     */
    private val binding = LayoutRefreshLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private val pullDownText = resources.getString(R.string.refresh_pull_down)
    private val releaseText = resources.getString(R.string.refresh_release)
    private val refreshingText = resources.getString(R.string.refresh_refreshing)

    /**
     * The animator makes one full turn every ROTATE_DURATION ms (500) at constant speed and
     * repeats until end() is called.
     */
    private val rotateAnimator =
        ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 0f, 360f).apply {
            duration = ROTATE_DURATION.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

    init {
        binding.statusText.text = pullDownText
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States other than the five handled here fall through to the empty branch and leave both
        // the text and the animation unchanged.
        when (newState) {
            RefreshState.PullDownToRefresh -> binding.statusText.text = pullDownText
            RefreshState.ReleaseToRefresh -> binding.statusText.text = releaseText
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                binding.statusText.text = refreshingText
                // The animator is started once, on RefreshReleased; Refreshing only updates the
                // text.
                if (newState == RefreshState.RefreshReleased) rotateAnimator.start()
            }

            RefreshState.None -> {
                // end() leaves the icon at the 360° end value, which looks the same as upright, so
                // the next spin starts without a jump.
                rotateAnimator.end()
                binding.statusText.text = pullDownText
            }

            else -> {}
        }
    }

    companion object {
        private const val ROTATE_DURATION = 500
    }
}
