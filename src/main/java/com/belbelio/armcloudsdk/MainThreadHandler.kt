/*
 * Each invocation returns a new Handler bound to the main Looper.
 */
package com.belbelio.armcloudsdk

import android.os.Handler
import android.os.Looper

object MainThreadHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
