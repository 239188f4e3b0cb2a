/*
 * Shows the caught exception's message as a toast, then reloads the popup.
 */
package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.ToastUtils

internal class PayMethodErrorBlock(
    private val e: Exception,
    private val popup: CvmCreatePayPopup,
) {
    suspend operator fun invoke() {
        // A null message shows as the text "null" through toString().
        ToastUtils.armdevice_ax(e.message.toString())
        popup.reload()
    }
}
