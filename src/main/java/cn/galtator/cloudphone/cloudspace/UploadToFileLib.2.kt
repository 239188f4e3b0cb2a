/*
 * Saves a cloud file to the file library. A file-info lookup runs first, and only failure code
 * 1090 leads on to the save request.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.VmosHttp
import cn.galtator.cloudphone.service.vo.BaseResponse
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.R

suspend fun uploadToFileLib(
    item: MultiItemEntity,
) {
    val response: BaseResponse = VmosHttp.request(false) {
        uploadToFileLibFileInfo(item)
    }
    if (response.isOk()) {
        ToastUtils.showShort(R.string.save_to_file_lib_success)
    } else if (response.code != 1090) {
        // Any other failure code shows the server message and stops here.
        ToastUtils.showShort(response.msg)
    } else {
        val response2 = VmosHttp.request {
            uploadToFileLibSaveApp(item)
        }
        // A failed second request shows no toast here.
        if (response2.isOk()) {
            ToastUtils.showShort(R.string.save_to_file_lib_success)
        }
    }
    return Unit
}
