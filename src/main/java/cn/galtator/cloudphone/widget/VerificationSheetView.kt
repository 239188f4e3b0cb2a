/*
 * Bottom sheet sized in dp: resizeSheet stores a new height and re-lays out only when attached to
 * a window, and each refreshLayout then copies the pixel height from getPopupHeight onto the
 * content view.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import kotlin.math.roundToInt

abstract class VerificationSheetView(context: Context) : BaseBottomPopupView(context) {
    private val showsDesignNavigationBar = true

    protected var heightDp = 696
        private set

    init {
        setInsetsListener()
    }

    override val showDesignNavigationBar: Boolean get() = showsDesignNavigationBar

    fun resizeSheet(heightDp: Int) {
        if (this.heightDp == heightDp) return
        this.heightDp = heightDp
        if (isAttachedToWindow) {
            refreshLayout()
        }
    }

    override fun getPopupHeight(): Int {
        val targetHeight = (heightDp * resources.displayMetrics.density).roundToInt()
        val maxHeight = this.maxHeight
        return if (maxHeight > 0) {
            // E.g. 696 dp at density 2 is 1392 px; maxHeight 1300 with paddingBottom 100 caps it
            // at 1200. The floor of 1 stops a zero or negative height.
            targetHeight.coerceAtMost((maxHeight - paddingBottom).coerceAtLeast(1))
        } else {
            targetHeight
        }
    }

    override fun refreshLayout() {
        super.refreshLayout()
        updateContentHeight()
    }

    /** The content view takes the sheet's height (getPopupHeight). */
    private fun updateContentHeight() {
        val content = popupImplView ?: return
        val params = content.layoutParams ?: return
        params.height = popupHeight
        content.layoutParams = params
    }
}
