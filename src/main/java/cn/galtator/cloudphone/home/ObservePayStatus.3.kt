/*
 * Suspends on pay for payChannel, then calls unStock in a run block.
 */
package cn.galtator.cloudphone.home

suspend fun MobileIpBuyDialog.observePayStatus() {
    renewViewModel.payRepository.pay(payChannel).run {
        unStock()
    }
}
