/*
 * Applies a remove-collect response on the main thread: it hides loading, then on success clears
 * the collected flag on the matching item and redraws that row, and otherwise shows the server
 * message.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageManage
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun MirrorMarketActivity.applyFavoriteRemoveResult(
    resp: BaseResponseV2<Unit>,
    imageId: String?,
) {
    hideLoading()
    if (resp.isOk()) {
        val adapter = this.adapter
        val index = if (adapter == null) {
            0
        } else {
            // Matches only ImageManage entries with the same imageId; a null data list falls back
            // to position 0.
            adapter.data?.indexOfFirst {
                it is ImageManage && it.imageId == imageId
            } ?: 0
        }
        adapter?.getItem(index)?.isCollect = false
        ToastUtils.showShort(getString(R.string.zl))
        // Rebinds only this position, so the cleared flag shows without redrawing the whole list.
        adapter?.notifyItemChanged(index)
    } else {
        ToastUtils.showShort(resp.msg + " ")
    }
}
