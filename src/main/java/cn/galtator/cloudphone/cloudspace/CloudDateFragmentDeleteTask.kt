/*
 * Deletes one backup, then on success drops its row from the list and refreshes the current user;
 * failures go to handleDeleteError instead.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.DeleteBackUpRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.user.UserManager

internal suspend fun CloudDateFragment.deleteBackUpTask(
    position: Int,
    deleteRequest: DeleteBackUpRequest
) {
    // A null result means the request failed and onFailure has already handled it
    ApiCall.execute {
        request { deleteBackUp(deleteRequest) }
        onFailure { error -> handleDeleteError(error) }
    } ?: return

    dismissLoading()
    ToastUtils.showShort(R.string.toast_delete_success)
    // position must still point at the same item; the data is removed before notifying so the
    // adapter's item count already matches.
    mAdapter.data.removeAt(position)
    mAdapter.notifyItemRemoved(position)
    UserManager.getCurrentUser()?.refresh()
}
