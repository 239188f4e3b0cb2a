/*
 * Adds a list item to the file library in up to two calls and shows a toast with the outcome.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.request
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.R

private suspend fun uploadToFileLib(item: MultiItemEntity) {
    val firstResult = request(false) { uploadFileLibFirst(item) }
    if (firstResult.isOk()) {
        ToastUtils.showShort(R.string.Ht)
    } else {
        // Only code 1090 leads on to the second call, and any other failure shows the server's
        // message. A failed second call shows nothing.
        if (firstResult.code == 1090) {
            val secondResult = request { uploadFileLibSecond(item) }
            if (secondResult.isOk()) {
                ToastUtils.showShort(R.string.Ht)
            }
        } else {
            ToastUtils.showShort(firstResult.msg)
        }
    }
}
