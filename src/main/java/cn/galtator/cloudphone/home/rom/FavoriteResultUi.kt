/*
 * Applies a favourite response to the screen. It always hides the loading indicator first. On
 * success it sets the image's flag and refreshes the list; otherwise it shows the server message.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal class FavoriteResultUi(
    private val activity: ImageUpdateActivity,
    private val response: BaseResponseV2<Unit>,
    private val info: ImageInfo,
) {
    fun run() {
        activity.hideLoading()
        if(response.isOk){
            info.isCollect = true
            ToastUtils.showShort(activity.getString(R.string.zl))
            activity.versionAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showShort(response.msg + " ")
        }
    }
}
