package com.britenia.baseview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

/**
 * A [BaseCompatActivity] that can draw edge to edge. When [enabled] (or any of the other names of
 * that switch) is true, the window lays out behind transparent system bars and the activity pads
 * its own views with [applySystemBarInsets].
 */
abstract class FullScreenCompatActivity<VB : ViewBinding> : BaseCompatActivity<VB>() {

    open val enabled: Boolean get() = edgeToEdge
    open val edgeToEdge: Boolean get() = isEdgeToEdge
    open val isEdgeToEdge: Boolean get() = fullScreenEnabled
    open val fullScreenEnabled: Boolean get() = statusBarVisible
    open val statusBarVisible: Boolean get() = canGoBack
    open val canGoBack: Boolean get() = collectEnabled
    open val collectEnabled: Boolean get() = isCollectEnabled
    open val isCollectEnabled: Boolean get() = isFullScreen()
    open fun isFullScreen(): Boolean = false

    /** Dark status bar icons over the edge-to-edge content. */
    open fun isLightStatusBar(): Boolean = false
    open fun isNavigationBarTransparent(): Boolean = false

    /** True when the activity has handled the back press itself, so it does not go back. */
    open fun handleBackPressed(): Boolean = false

    override fun onPreCreate() {
        super.onPreCreate()
        if (!enabled) return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        if (isNavigationBarTransparent()) window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (enabled && isLightStatusBar()) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!handleBackPressed()) super.onBackPressed()
    }

    fun isViewCreated(): Boolean = try { mBinding.let { true } } catch (e: UninitializedPropertyAccessException) { false }
    fun isBindingCreated(): Boolean = isViewCreated()
    fun isInForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Pads [contentView] by the status bar and [bottomView] by the navigation bar; with only a
     * content view it gets both. Each pass adds to the padding the view had at this call.
     */
    fun applySystemBarInsets(contentView: View? = null, bottomView: View? = contentView) {
        contentView?.let { padForSystemBars(it, top = true, bottom = it === bottomView) }
        if (bottomView != null && bottomView !== contentView) padForSystemBars(bottomView, top = false, bottom = true)
    }

    fun applyInsets(contentView: View?, bottomView: View?) = applySystemBarInsets(contentView, bottomView)
    fun setFullScreenContentView(contentView: View) = applySystemBarInsets(contentView)
    fun setFullScreenContent(contentView: View) = applySystemBarInsets(contentView)
    fun setFullScreenLayout(contentView: View) = applySystemBarInsets(contentView)
    fun setFullScreenView(contentView: View) = applySystemBarInsets(contentView)
    fun setFullScreen(contentView: View) = applySystemBarInsets(contentView)

    private fun padForSystemBars(view: View, top: Boolean, bottom: Boolean) {
        val left = view.paddingLeft
        val initialTop = view.paddingTop
        val right = view.paddingRight
        val initialBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left, initialTop + (if (top) bars.top else 0), right,
                initialBottom + (if (bottom) bars.bottom else 0))
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
