package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

/**
 * An OK status refreshes the list (the reply carries no data). Otherwise the server message is
 * toasted.
 */
fun BoxManagerFragment.onBoardNameUpdated(scope: CoroutineScope, response: BaseResponseV2<Unit>) {
            dismissLoading()
            if (response.isOk()) {
                binding.refreshLayout.autoRefresh()
            } else {
                scope.toast(response.msg)
            }
        }
