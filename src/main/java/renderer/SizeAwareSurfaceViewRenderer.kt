/*
 * Extends the WebRTC SurfaceViewRenderer so that one registered listener is told about each size
 * change of the view.
 */
package renderer

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

class SizeAwareSurfaceViewRenderer : SurfaceViewRenderer {

    private var sizeCallBack: OnSizeCallBack? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after the superclass handles the change and reports measuredWidth and
        // measuredHeight rather than the w and h arguments. With no listener set, nothing is
        // reported.
        sizeCallBack?.onSizeChanged(measuredWidth, measuredHeight)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnSizeCallBack(onSizeCallBack: OnSizeCallBack) {
        this.sizeCallBack = onSizeCallBack
    }

    fun interface OnSizeCallBack {
        fun onSizeChanged(width: Int, height: Int)
    }
}
