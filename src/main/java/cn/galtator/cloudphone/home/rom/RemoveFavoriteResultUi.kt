/*
 * Applies a remove-favourite response. It always hides loading first. On success it clears the
 * image's flag and refreshes the list; otherwise it shows the server's message.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal class RemoveFavoriteResultUi(
    private val activity: ImageUpdateActivity,
    private val response: BaseResponseV2<Unit>,
    private val info: ImageInfo,
) {
    fun run() {
        activity.hideLoading()
        if(response.isOk){
            // The flag is changed before notifyDataSetChanged, so the refresh sees the new value.
            info.isCollect = false
            ToastUtils.showShort(activity.getString(R.string.zl))
            activity.versionAdapter.notifyDataSetChanged()
        }else {
            ToastUtils.showShort(response.msg + " ")
        }
    }
}
