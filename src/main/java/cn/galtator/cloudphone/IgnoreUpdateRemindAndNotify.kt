/*
 * Asks the server, on the IO dispatcher, to stop reminding about the update image from an earlier
 * check, then toasts the reply message and refreshes the update state.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckImgToUpdateResponse
import cn.galtator.cloudphone.service.vo.IgnoreUpdateRemindRequest
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.ignoreUpdateRemindAndNotify(
    checkResponse: BaseResponseV2<CheckImgToUpdateResponse>,
) {
    val res = withContext(Dispatchers.IO) {
        ApiCall.call {
            // A null updateImageId is still sent, as an empty string.
            ignoreUpdateRemind(IgnoreUpdateRemindRequest(updateImageId = checkResponse.data.updateImageId ?: ""))
        }
    }
    ToastUtils.showToast(this@ignoreUpdateRemindAndNotify, res.msg)
    refreshUpdateState()
}
