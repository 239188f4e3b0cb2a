/*
 * Applies a remove-proxy response to the choose-IP fragment. On an ok response with a selected
 * record, that record leaves the adapter.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import kotlinx.coroutines.CoroutineScope

/**
 * 移除IP结果Ui
 * */
internal fun CoroutineScope.removeProxyResultUi(
    fragment: ChooseIpFragment,
    result: BaseResponseV2<Unit>,
) {

    fragment.dismissLoading()
    if (result.isOk() && fragment.adapter?.selectedRecord != null) {
        fragment.adapter?.remove(fragment.adapter?.selectedRecord!!)
        armdevice_b(fragment.resources.getString(R.string.e9))
    } else {
        // This branch is also reached when the response is ok but no record is selected.
        armdevice_b(result.msg)
    }

}
