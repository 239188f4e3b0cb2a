package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IpBuyDialog.handleRenewFailure(result: ServiceResult.Failure) {
    val activity = getActivity()
    // Both the sheet and the loading popup's dismiss run on Main.
    withContext(Dispatchers.Main) {
        ProxyFailureSheet.show(activity?.supportFragmentManager, DeviceAction.RENEW, result.msg)
        getLoadingPopup().dismiss()
    }
}
