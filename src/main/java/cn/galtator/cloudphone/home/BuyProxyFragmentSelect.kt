/*
 * Runs a suspend block tagged with a request id and rethrows cancellation. Other errors mark the
 * catalog failed and pass the error message, or a fallback string, to ToastUtils.armdevice_ax. In
 * both paths, the finally step ends loading and refreshes the UI and price only while the id still
 * matches the current shop request and the view exists, so a stale request changes nothing.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import java.util.concurrent.CancellationException

internal suspend fun BuyProxyFragment.select(requestId: Long, block: suspend () -> Unit) {
    try {
        block()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        if (requestId == BuyProxyFragment.getShopRequestId(this)) {
            if (view != null) {
                BuyProxyFragment.setCatalogFailed(this, true)
                ToastUtils.armdevice_ax(error.message ?: getString(R.string.at))
            }
        }
    } finally {
        if (requestId == BuyProxyFragment.getShopRequestId(this)) {
            if (view != null) {
                BuyProxyFragment.setLoading(this, false)
                BuyProxyFragment.callRefreshUi(this)
                BuyProxyFragment.callUpdatePrice(this)
            }
        }
    }
}
