package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.TaskRunner
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxMoveGroupRequest
import cn.galtator.cloudphone.service.vo.BoxPageData
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoxManagerFragment {

    private suspend fun batchUpdateGroupIdByBoardNo(boardNos: List<String>, groupId: Int) {
        // If runTasks yields null, the method returns without touching the UI, so failures reach
        // the user only through onError.
        val response = TaskRunner.runTasks {
            task {
                ApiProvider.getDeviceApi()
                    .batchUpdateGroupIdByBoardNo(BoxMoveGroupRequest(boardNos, groupId))
            }
            onError { e: ApiResult.Failure ->
                ToastUtils.armdevice_ax(e.message)
            }
        } ?: return

        // The response is read and the UI updated on the main thread.
        withContext(Dispatchers.Main) {
            if (response.isOk()) {
                binding.refreshLayout.refreshList()
            } else {
                armdevice_b(response.msg)
            }
        }
    }

    private suspend fun queryBoxGroupList() {
        val response = TaskRunner.runTasks {
            task {
                ApiProvider.getDeviceApi().selectBoxGroupList()
            }
            // The loading indicator must be dismissed on this path too, or it stays on screen when
            // the request fails.
            onError { e: ApiResult.Failure ->
                dismissLoading()
                ToastUtils.armdevice_ax(e.message)
            }
        } ?: return

        withContext(Dispatchers.Main) {
            dismissLoading()
            val data = response.data
            if (response.isOk() && data != null) {
                boxGroups = data.toMutableList()
                // A null is put at index 0, so the list is one longer than the data and the real
                // groups start at index 1.
                boxGroups?.add(0, null)
            } else {
                armdevice_b(response.msg)
            }
        }
    }

    private fun CoroutineScope.handleBoxesPage(
        response: BaseResponseV2<BoxPageData>,
        index: Int,
    ) {
        val data = response.data
        if (response.isOk() && data != null) {
            applyPageData(index, data)
        } else {
            armdevice_b(response.msg)
            // Both are finished because this response may come from either a refresh or a
            // load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

}
