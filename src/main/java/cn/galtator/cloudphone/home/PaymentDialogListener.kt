/*
 * Handles payment success dialog callbacks for the home fragment by opening the IP list, an IP
 * purchase screen or a web page; toggle, dismiss and close do nothing.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.britenia.ability.utils.getContext

internal class PaymentDialogListener(private val fragment: HomeFragment) : PaymentSuccessDialog.Listener {

    override fun onToggle(checked: Boolean) {
    }

    override fun onIpListClick() {
        // The isAdded check guards requireContext, which throws when the fragment is detached.
        if (fragment.isAdded) {
            IpListActivity.start(fragment.requireContext(), 0)
        }
    }

    override fun onBuyIp(index: Int) {
        if (fragment.isAdded) {
            BuyIpActivity.start(fragment.requireContext(), index)
        }
    }

    override fun onOwlProxyClick() {
        if (fragment.isAdded) {
            // This uses the global getContext helper rather than the fragment's own context.
            WebViewFragment.open(getContext(), url = "https://www.owlproxy.com/")
        }
    }

    override fun onDismiss() {
    }

    override fun onClose() {
    }
}
