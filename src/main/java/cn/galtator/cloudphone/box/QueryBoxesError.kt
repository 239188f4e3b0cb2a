package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

/**
 * Ends both refresh and load-more, since either request may have failed.
 */
fun BoxManagerFragment.handleQueryBoxesError(error: ApiResult.Failure) {
    ToastUtils.armdevice_ax(error.message)
    binding.refreshLayout.finishRefresh()
    binding.refreshLayout.finishLoadMore()
}
