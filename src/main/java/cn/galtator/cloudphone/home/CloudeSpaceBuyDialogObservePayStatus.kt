/*
 * Awaits payChannel's result through the renew view model's repository, then calls unStock.
 */
package cn.galtator.cloudphone.home

suspend fun CloudeSpaceBuyDialog.observePayStatus() {
    with(getRenewViewModelOf(this)) {
        repository.awaitPay(this@observePayStatus.payChannel).unStock()
    }
}
