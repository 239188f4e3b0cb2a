/*
 * Fetches a prepay for payType3, then calls unStock on it.
 */
package cn.galtator.cloudphone.home

suspend inline fun CloudeSpaceRenewDialog.observePayStatus() {
    val payRepository = renewViewModel.payRepository()
    payRepository.getPrepay(payType3).unStock()
}
