/*
 * Routes payment-success dialog actions to screens. Confirm opens BuyIpActivity at the chosen
 * position, orders opens a web page, and devices opens IpListActivity at 0.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.britenia.ability.utils.ContextUtils

internal class HomeFragmentPaymentListener(
    private val fragment: HomeFragment,
) : PaymentSuccessDialog.OnPaymentSuccessListener {
    /**
     * The home, selection-change and close actions are left empty.
     */
    override fun onHome() {
    }

    override fun onSelectionChanged(isFuture: Boolean) {
    }

    override fun onConfirm(position: Int) {
        // The isAdded check guards requireContext, which throws when the fragment is detached.
        if (fragment.isAdded) {
            BuyIpActivity.start(fragment.requireContext(), position)
        }
    }

    override fun onOrders() {
        if (fragment.isAdded) {
            WebViewFragment.start(ContextUtils.getContext(), url = "https://www.ip-vendor.example/")
        }
    }

    override fun onClose() {
    }

    override fun onDevices() {
        if (fragment.isAdded) {
            IpListActivity.start(fragment.requireContext(), 0)
        }
    }
}
