/*
 * Pays through the renew view model's repository, then calls unStock.
 */
package cn.galtator.cloudphone.home

suspend fun DynamicIpBuyDialog.observePayStatus() {
    getRenewViewModelFrom().payRepository().pay(getPayTypeOf()).unStock()
}
