/*
 * Wraps a suspending load in the layout's refresh animation, with longer rebound and finish delays
 * on the first call than on later ones. finishRefresh sits in finally, so the animation ends even
 * when block throws.
 */
package cn.galtator.cloudphone.helper.adapter

import com.scwang.smart.refresh.layout.api.RefreshLayout

internal class AutoRefreshHelper(private val refreshLayout: RefreshLayout) {

    private var isFirstRefresh: Boolean = true

    suspend fun withRefresh(block: suspend () -> Unit) {
        try {
            if (isFirstRefresh) {
                refreshLayout.setReboundDuration(600)
            } else {
                refreshLayout.setReboundDuration(300)
            }
            refreshLayout.autoRefresh(if (isFirstRefresh) 180 else 0)

            block()
        } finally {
            refreshLayout.finishRefresh(if (isFirstRefresh) {
                // The flag is cleared only when the first block ends, so a call that overlaps it
                // also gets the first-call delays.
                isFirstRefresh = false
                1200
            } else {
                180
            })
        }
    }
}
