/*
 * Bottom-sheet popup base that styles the host window's system bars when created, showing the
 * design's navigation bar colour only when a subclass sets showDesignNavigationBar. Subclasses can
 * call setInsetsListener to pad the sheet clear of the navigation bar, and matchParentHeight to
 * make it fill the parent with no top margin.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import pers.pslilysm.sdk_library.util.WindowUtils

abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context){

    /**
     * Subclasses override this with true to get the design navigation bar in onCreate; its
     * negation is also the last argument to setSystemBarsStyle.
     */
    open val showDesignNavigationBar = false

    fun setInsetsListener() {
        // Uses the insets ignoring visibility, so the padding stays the navigation bar's size even
        // while the bar is hidden. Padding is reset only when a side differs, the top padding is
        // kept, and the insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val navInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            if (v.paddingLeft != navInsets.left || v.paddingRight != navInsets.right || v.paddingBottom != navInsets.bottom) {
                v.setPadding(navInsets.left, v.paddingTop, navInsets.right, navInsets.bottom)
            }
            insets
        }
    }

    fun matchParentHeight() {
        val lp = layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // Reassigning layoutParams requests a new layout, so it is done only when height or
            // top margin actually differ; params that are not MarginLayoutParams are left
            // unchanged.
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT || lp.topMargin != 0) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.topMargin = 0
                layoutParams = lp
            }
        }
    }
    /** Measures the sheet again (its height comes from getPopupHeight). */
    open fun refreshLayout() {
        requestLayout()
    }

    override fun onCreate() {
        super.onCreate()
        val hostWindow = this.hostWindow
        WindowUtils.setSystemBarsStyle(
            hostWindow,
            true,
            false,
            resources.getBoolean(R.bool.transparent_navigation),
            !showDesignNavigationBar
        )
        if (showDesignNavigationBar) {
            setupNavigationBar()
        }
    }

    /** The design's navigation bar colour, with light icons, shown. */
    fun setupNavigationBar() {
        run {
            // run is inline, so this return leaves setupNavigationBar when there is no host
            // window.
            val window = this.hostWindow ?: return
            window.navigationBarColor = context.getColor(R.color.navigation_bar)
            val windowInsetsController = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            // False gives light icons to contrast with the navigation_bar colour.
            windowInsetsController.isAppearanceLightNavigationBars = false
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
