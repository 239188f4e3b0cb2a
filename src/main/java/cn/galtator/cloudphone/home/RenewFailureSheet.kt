package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IpBuyDialog.handleRenewFailure(result: ServiceResult.Failure) {
    val activity = getActivity()
    ProxyFailureSheet.show(activity?.supportFragmentManager, DeviceAction.RENEW, result.msg)
    // Only dismissing the loading popup is switched to Main; the sheet call above is not.
    withContext(Dispatchers.Main) {
        getLoadingPopup().dismiss()
    }
}
