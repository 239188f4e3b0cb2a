/*
 * Renames boards by running renameBox inside vmosHttpRequest. Failures go to showRenameError, and
 * a non-null response goes to onBoardNameUpdated on the main thread.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BoxManagerFragment.updateBoardNameAndNotify(
    newBoardName: String,
    remark: String,
    boardNoList: List<String>
) {
    val apiResponse: BaseResponseV2<Unit>? = vmosHttpRequest {
        request {
            renameBox(newBoardName, remark, boardNoList)
        }
        onError {
            showRenameError(it)
        }
    }
    // A null response means showRenameError already ran, so no update callback follows.
    if (apiResponse == null) {
        return
    }
    withContext(Dispatchers.Main) {
        onBoardNameUpdated(this, apiResponse)
    }
}
