package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.britenia.ability.utils.ContextUtils

internal class HomeFragmentPaymentListener(
    private val fragment: HomeFragment,
) : PaymentSuccessDialog.Listener {
    /**
     * Recharge, checkbox and close events do nothing in this listener.
     */
    override fun onRechargeClick() {
    }

    override fun onCheckedChanged(isChecked: Boolean) {
    }

    /**
     * requireContext throws once the fragment is detached, so each handler checks isAdded first.
     */
    override fun onBuyClick(slot: Int) {
        if (fragment.isAdded) {
            BuyIpActivity.start(fragment.requireContext(), slot)
        }
    }

    override fun onProtocolClick() {
        if (fragment.isAdded) {
            WebViewFragment.start(ContextUtils.getContext(), url = "https://www.ip-vendor.example/")
        }
    }

    override fun onClose() {
    }

    override fun onIpListClick() {
        if (fragment.isAdded) {
            IpListActivity.start(fragment.requireContext(), 0)
        }
    }
}
