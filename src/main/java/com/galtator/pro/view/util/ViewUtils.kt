/*
 * Converts dp and sp to pixels, and builds a coroutine scope bound to a dialog.
 */
package com.galtator.pro.view.util

import android.content.Context
import com.galtator.pro.view.BaseAlertDialogKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

inline fun dpToPx(dp: Int, context: Context): Float {
    // Adding 0.5 makes truncation to Int round to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 =
    // 8.0.
    return dp * context.resources.displayMetrics.density + 0.5f
}

inline fun spToPx(sp: Int, context: Context): Float {
    return sp * context.resources.displayMetrics.scaledDensity + 0.5f
}


fun BaseAlertDialogKt.dialogScope(): CoroutineScope {
    // SupervisorJob keeps one failed child from cancelling the others.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // Show listeners run from the dismiss listener that show() installs.
    addShowListener {
        scope.cancel()
    }
    return scope
}
