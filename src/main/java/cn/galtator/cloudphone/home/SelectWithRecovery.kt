/*
 * Wraps a catalog load so that only the latest request, matched by sequence number while a view
 * exists, may touch error, loading and view state.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import java.util.concurrent.CancellationException

/**
 * 执行一次加载；失败时若请求仍为当前请求则标记错误并提示，
 * 结束时若请求仍为当前请求则重置加载状态并刷新界面。
 */
suspend fun BuyProxyFragment.selectWithRecovery(requestSeq: Long, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation working, because otherwise the Exception branch below
        // would swallow it.
        throw e
    } catch (e: Exception) {
        if (requestSeq == currentRequestSeq && view != null) {
            setCatalogError(true)
            val message = e.message ?: getString(R.string.request_failed)
            ToastUtils.armdevice_ax(message)
        }
    } finally {
        if (requestSeq == currentRequestSeq && view != null) {
            setLoading(false)
            refreshViews()
            updatePrice()
        }
    }
}
