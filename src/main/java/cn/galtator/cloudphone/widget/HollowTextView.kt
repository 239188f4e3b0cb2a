/*
 * Draws its text with a DST_OUT transfer mode, so glyph pixels erase whatever was already drawn
 * beneath them and leave see-through letters. Every constructor funnels into initAttributes, which
 * installs the mode once.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galtator.R

class HollowTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs, defStyleAttr)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inside run the receiver is the TypedArray, so paint resolves to the text view's own
        // Paint. The array is recycled before returning, and no attribute value is read from it.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.HollowTextView,
            defStyleAttr,
            0
        ).run {
            // Text is drawn as a transparent cut-out of what lies beneath
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            recycle()
        }
    }

    fun reset() {
    }

}
