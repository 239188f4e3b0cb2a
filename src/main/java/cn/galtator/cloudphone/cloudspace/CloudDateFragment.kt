package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdateBackupFileRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

class CloudDateFragment {

    private suspend fun fetchData(page: Int, fragment: CloudDateFragment) {
        // A failed request shows a toast and returns null, leaving the list unchanged.
        val response = RequestHelper.request<BackupRecoverHistoryResponse> {
            request {
                fetchDataRequest(page)
            }
            onFailure {
                ToastUtils.showShort(it.toString())
            }
        } ?: return

        // Page 1 or below replaces the list; later pages append to it.
        if (page <= 1) {
            fragment.adapter.setList(response.data)
            fragment.adapter.loadMoreModule.loadMoreComplete()
        } else {
            fragment.adapter.addData(response.data)
        }
        // A page with fewer than 10 items ends paging, so 7 items stop load-more while exactly 10
        // keep it open.
        if (response.data.size < 10) {
            fragment.adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            fragment.adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private suspend fun realOperate(
        recoverList: List<CloudVM>,
        fragment: CloudDateFragment,
        action: String,
        bootList: List<CloudVM>,
    ) {
        if (recoverList.isNotEmpty()) {
            fragment.showCommonLoading()
            callDoRecovery(fragment, recoverList, action)
        }

        if (bootList.isNotEmpty()) {
            fragment.showCommonLoading()
            callDoBoot(fragment, bootList, action)
        }
        // Recovery runs before boot, and each shows loading only for a non-empty list; this step
        // and finish still run when both lists are empty.
        callPostCreateSuccess(fragment)
        fragment.requireActivity().finish()
        // Zero animation IDs after finish suppress the exit transition.
        fragment.requireActivity().overridePendingTransition(0, 0)
    }

    private suspend fun renameBackupData(fragment: CloudDateFragment, position: Int, backupName: String, fileId: String) {
        RequestHelper.request<BaseResponse> {
            request {
                ServiceLocator.cloudService.updateBackupName(UpdateBackupFileRequest().apply {
                    this.fileId = fileId
                    this.backupName = backupName
                })
            }
            onFailure {
                fragment.dismissLoading()
                when (it) {
                    is ApiResult.Result.Error -> {
                        when (it.code) {
                            // Only these three codes get the long busy message.
                            1034, 1035, 1065 -> {
                                ToastUtils.showLong(fragment.getString(R.string.device_busy))
                            }

                            else -> {
                                ToastUtils.showShort(R.string.error_unknown)
                            }
                        }
                    }

                    else -> {
                        ToastUtils.showShort(R.string.error_unknown)
                    }
                }
            }
        } ?: return
        // getOrNull skips an out-of-range position, but the item is still notified.
        fragment.adapter.data.getOrNull(position)?.apply {
            this.padName = backupName
        }
        fragment.adapter.notifyItemChanged(position)
        fragment.dismissLoading()
        ToastUtils.showShort(R.string.rename_success)
    }

}
