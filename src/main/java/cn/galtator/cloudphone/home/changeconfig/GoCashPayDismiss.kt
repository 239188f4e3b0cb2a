/*
 * Closes the activity's loading popup when a cash payment attempt ends.
 */
package cn.galtator.cloudphone.home.changeconfig

class GoCashPayDismiss(private val activity: ChangeConfigPayActivity) {

    fun run() {
        activity.loadingPopupView.dismiss()
    }
}
