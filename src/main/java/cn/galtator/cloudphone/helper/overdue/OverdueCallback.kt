package cn.galtator.cloudphone.helper.overdue

/**
 * The flow an overdue tip hands control back to: start when the tip is done (or was not needed),
 * onConfirm when the user confirmed it.
 */
interface OverdueCallback {
    fun start()

    fun onConfirm() {}
}
