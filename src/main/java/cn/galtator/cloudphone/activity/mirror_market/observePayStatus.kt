package cn.galtator.cloudphone.activity.mirror_market

/**
 * Calls pay with the dialog's payType, then unStock on the result.
 */
internal suspend inline fun MirrorOrderPayDialog.observePayStatus() {
    renewViewModel.payRepository.pay(payType).unStock()
}
