package cn.galtator.cloudphone.helper.adapter

import com.scwang.smart.refresh.layout.api.RefreshLayout

internal class AutoRefreshHelper(private val refreshLayout: RefreshLayout) {

    private var isFirstRefresh: Boolean = true

    suspend fun withRefresh(block: suspend () -> Unit) {
        try {
            if (isFirstRefresh) {
                refreshLayout.armdeviceInfo_e(600)
            } else {
                refreshLayout.armdeviceInfo_e(300)
            }
            refreshLayout.armdevice_au(if (isFirstRefresh) 180 else 0)

            block()
        } finally {
            // Runs in finally so it happens even when block throws. Only the first call passes
            // 1200 and clears isFirstRefresh; later calls pass 180.
            refreshLayout.armdeviceInfo_f(if (isFirstRefresh) {
                isFirstRefresh = false
                1200
            } else {
                180
            })
        }
    }
}
