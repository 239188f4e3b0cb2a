/*
 * Shows a fixed string resource as a toast and then reloads the popup; invoke suspends, so it runs
 * in a coroutine.
 */
package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal class PayMethodEmptyBlock(
    private val popup: CvmCreatePayPopup,
) {
    suspend operator fun invoke() {
        ToastUtils.armdevice_ax(popup.resources.getString(R.string.Hk))
        popup.reload()
    }
}
