/*
 * Refreshes the dialog's refresh model, the same call finishCashPay makes first.
 */
package cn.galtator.cloudphone.activity.mirror_market

/** 现金支付流程中调用的刷新。 */
internal fun refreshAfterCashPay(dialog: MirrorOrderPayDialog) {
    dialog.getRefreshModelFrom().refresh()
}
