/*
 * Closes the dynamic-proxy purchase UI. Outside the offer-sheet flow the activity finishes; inside
 * it, a DynamicIpBuyDialog dismisses itself and the tagged offer sheet is dismissed too.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment

fun Fragment.dismissDynamicProxyDialogs() {
    val activity = activity ?: return
    if (parentFragment !is DynamicProxyOfferSheet && arguments?.getBoolean("from_dynamic_proxy_offer_sheet") != true) {
        activity.finish()
        return
    }
    if (this is DynamicIpBuyDialog) {
        dismissAllowingStateLoss()
    }
    (activity.supportFragmentManager.findFragmentByTag("dynamic_proxy_offers") as? DynamicProxyOfferSheet)
        ?.dismissAllowingStateLoss()
}
