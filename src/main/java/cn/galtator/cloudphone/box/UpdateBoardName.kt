package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BoxManagerFragment.updateBoardNameAndNotify(
    boardNo: String,
    newBoardName: String,
    boardNoList: List<String>
) {
    val apiResponse: BaseResponseV2<Any>? = RequestHelper.request {
        request {
            updateBoardNameRequest(boardNo, newBoardName, boardNoList)
        }
        onError {
            updateBoardNameError(this@updateBoardNameAndNotify, this)
        }
    }
    // A null response skips the result display entirely.
    if (apiResponse == null) {
        return
    }
    // The result is shown on the main thread because it updates the fragment's UI.
    withContext(Dispatchers.Main) {
        showBoardNameResult(this@updateBoardNameAndNotify, apiResponse)
    }
}
