package cn.galtator.cloudphone.activity.wallet

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * User intent: "show this product's static IP details". Loads [productNumber]'s
 * number details (proxy hosts) and presents them in the quantity dialog. On
 * failure the server message is toasted.
 */
internal class StaticIpNumDetailsAction(
    private val fragment: StaticIpOrderFragment,
    private val productNumber: String
) {

    suspend fun run() {
        // Only the load runs in the switched context; the dialog and toast below run back in the
        // caller's context.
        val response = withContext(Dispatchers.IO) {
            NumDetailsLoader(productNumber).load()
        }
        if (response.isOk) {
            val dialog = ProductQuantityDialog(fragment.requireContext(), 1)
            // Missing data still shows the dialog, with no hosts, rather than failing.
            val proxyHosts = response.data?.proxyHosts ?: ArrayList()
            dialog.setDeviceIds(proxyHosts).show()
        } else {
            ToastUtils.showShort(response.msg)
        }
    }
}
