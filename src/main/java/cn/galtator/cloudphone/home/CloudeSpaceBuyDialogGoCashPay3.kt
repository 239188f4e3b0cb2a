/*
 * Dismisses the dialog's loading popup, then passes the response's msg to armdevice_b.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.goCashPay3(
    dialog: CloudeSpaceBuyDialog,
    response: BaseResponseV2<String>,
) {
    getLoadingPopupOf(dialog).dismiss()
    armdevice_b(response.msg)
}
