// Stand-in for EasyFloat (com.lzf.easyfloat, not served): touch callbacks of a float view
// (armdevice_d = touchEvent, armdevice_e = dragEnd, the names some callers use).
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

open class FloatCallbacks {
    open class Builder {
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        fun touchEvent(action: (View, MotionEvent) -> Unit) { touchEvent = action }

        fun dragEnd(action: (View) -> Unit) { dragEnd = action }

        fun armdevice_d(action: (View, MotionEvent) -> Unit) = touchEvent(action)

        fun armdevice_e(action: (View) -> Unit) = dragEnd(action)
    }
}

/** The names some callers use for FloatCallbacks and its Builder. */
open class armdevice_b : FloatCallbacks() {
    class armdevice_b_2 : FloatCallbacks.Builder()
}
