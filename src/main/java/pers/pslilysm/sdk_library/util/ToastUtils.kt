/*
 * Shows toasts described by a chainable ToastProp, cancelling the previous toast made on the same
 * thread first. show runs the toast at once on any thread with a Looper, and otherwise posts it to
 * EventHandler.main. The last toast is kept in a ThreadLocal, so a toast shown from one thread is
 * never cancelled by one shown from another.
 */
package pers.pslilysm.sdk_library.util

import android.os.Looper
import android.widget.Toast
import pers.pslilysm.sdk_library.ApplicationHolder
import pers.pslilysm.sdk_library.EventHandler

object ToastUtils {
    @JvmStatic
    fun showLong(text: CharSequence) {
        show(ToastProp.obtain().longText(text))
    }

    @JvmStatic
    fun showShort(text: CharSequence) {
        show(ToastProp.obtain().shortText(text))
    }

    @JvmStatic
    fun show(toastProp: ToastProp) {
        val toastRunnable = ToastRunnable(toastProp)
        // Toast needs a Looper on its thread; a thread without one hands the work off, while any
        // looper thread, not only the main one, runs it right here.
        if (Looper.myLooper() == null) {
            EventHandler.main.post(toastRunnable)
        } else {
            toastRunnable.run()
        }
    }

    private class ToastRunnable(private val toastProp: ToastProp) : Runnable {
        override fun run() {
            // Cancelling first keeps repeated calls from queueing toasts one after another.
            val previousToast = toastHolder.get()
            previousToast?.cancel()
            val toast = Toast.makeText(
                ApplicationHolder.requireApplication(),
                toastProp.text,
                toastProp.duration
            )
            // Applied on every toast even when the caller set nothing, so the 0 defaults are
            // passed through.
            toast.setGravity(toastProp.gravity, toastProp.xOffset, toastProp.yOffset)
            toast.setMargin(toastProp.horizontalMargin, toastProp.verticalMargin)
            toast.show()
            toastHolder.set(toast)
        }

        companion object {
            /**
             * Holds at most one Toast per thread, replaced on each run.
             */
            val toastHolder = ThreadLocal<Toast>()
        }
    }

    /**
     * Toast参数
     */
    class ToastProp {
        /**
         * 内容
         */
        var text: CharSequence? = null

        /**
         * 显示时长
         */
        var duration = 0

        /**
         * 显示位置
         */
        var gravity = 0

        /**
         * X轴偏移量
         */
        var xOffset = 0

        /**
         * Y轴偏移量
         */
        var yOffset = 0

        /**
         * @see Toast.getHorizontalMargin
         */
        var horizontalMargin = 0f

        /**
         * @see Toast.getVerticalMargin
         */
        var verticalMargin = 0f

        @Deprecated(
            "Starting from Android [Build.VERSION_CODES.R], apps\n     targeting API level [Build.VERSION_CODES#R] or higher, this method is a no-op when\n     called on text toasts."
        )
        fun withGravity(value: Int): ToastProp {
            gravity = value
            return this
        }

        @Deprecated(
            "Starting from Android [Build.VERSION_CODES.R], apps\n     targeting API level [Build.VERSION_CODES#R] or higher, this method is a no-op when\n     called on text toasts."
        )
        fun withXOffset(value: Int): ToastProp {
            xOffset = value
            return this
        }

        @Deprecated(
            "Starting from Android [Build.VERSION_CODES.R], apps\n     targeting API level [Build.VERSION_CODES#R] or higher, this method is a no-op when\n     called on text toasts."
        )
        fun withYOffset(value: Int): ToastProp {
            yOffset = value
            return this
        }

        /**
         * @see Toast.setMargin
         */
        @Deprecated(
            "Starting from Android [Build.VERSION_CODES.R], apps\n     targeting API level [Build.VERSION_CODES#R] or higher, this method is a no-op when\n     called on text toasts."
        )
        fun withHorizontalMargin(value: Float): ToastProp {
            horizontalMargin = value
            return this
        }

        /**
         * @see Toast.setMargin
         */
        @Deprecated(
            "Starting from Android [Build.VERSION_CODES.R], apps\n     targeting API level [Build.VERSION_CODES#R] or higher, this method is a no-op when\n     called on text toasts."
        )
        fun withVerticalMargin(value: Float): ToastProp {
            verticalMargin = value
            return this
        }

        /**
         * Sets text and duration together; the default duration 0 equals Toast.LENGTH_SHORT.
         */
        fun longText(value: CharSequence?): ToastProp {
            return withText(value).withDuration(Toast.LENGTH_LONG)
        }

        fun shortText(value: CharSequence?): ToastProp {
            return withText(value).withDuration(Toast.LENGTH_SHORT)
        }

        /**
         * Each with method writes its field and returns the same instance, so calls chain. show
         * keeps the reference, so changes made before a posted toast runs still take effect.
         */
        fun withText(value: CharSequence?): ToastProp {
            text = value
            return this
        }

        fun withDuration(value: Int): ToastProp {
            duration = value
            return this
        }

        companion object {
            @JvmStatic
            fun obtain(): ToastProp {
                // Returns a fresh instance on every call; nothing is pooled.
                return ToastProp()
            }
        }
    }
}
