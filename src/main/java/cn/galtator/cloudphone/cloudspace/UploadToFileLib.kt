package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.request
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.R

private suspend fun uploadToFileLib(item: MultiItemEntity) {
    // No error toast, so a 1090 result can go to the second request silently.
    val once = request(false) { uploadFileLibFirst(item) }
    if (once.isOk()) {
        ToastUtils.showShort(R.string.Ht)
    } else {
        // Only code 1090 gets the second attempt; other failures show the server message.
        if (once.code == 1090) {
            val twice = request { uploadFileLibSecond(item) }
            if (twice.isOk()) {
                ToastUtils.showShort(R.string.Ht)
            }
        } else {
            ToastUtils.showShort(once.msg)
        }
    }
}
