/*
 * Ends a cash payment attempt by closing the loading popup and showing the response's msg as a
 * short toast.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.CoroutineScope

fun CloudeSpaceRenewDialog.goCashPayFailure(
    coroutineScope: CoroutineScope,
    resp: BaseResponseV2<String>
) {
    loadingPopup.dismiss()
    ToastUtils.showShort(resp.msg)
}
