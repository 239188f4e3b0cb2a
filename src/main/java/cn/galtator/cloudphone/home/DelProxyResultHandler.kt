package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import kotlinx.coroutines.CoroutineScope

// Removes the deleted record from the list on success, otherwise shows the server message.
internal fun ChooseDynamicIpFragment.handleDelProxyResult(
    scope: CoroutineScope,
    result: BaseResponseV2<Unit>,
) {
    // The loading indicator is dismissed before either branch, so it closes on success and on
    // failure alike.
    dismissLoading()
    // An OK result with no selected record falls through and shows result.msg instead of removing
    // anything.
    if (result.isOk() && selectedRecord != null) {
        adapter?.remove(selectedRecord!!)
        armdevice_b(scope, resources.getString(R.string.e9))
        return
    }
    armdevice_b(scope, result.msg)
}
