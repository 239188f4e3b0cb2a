package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

/**
 * Success needs both an OK status and non-null data before the list refreshes. Otherwise the
 * server message is toasted.
 */
fun BoxManagerFragment.onBoardNameUpdated(scope: CoroutineScope, response: BaseResponseV2<Unit>) {
            dismissLoading()
            if (response.isOk() && response.data != null) {
                binding.refreshLayout.autoRefresh()
            } else {
                scope.toast(response.msg)
            }
        }
