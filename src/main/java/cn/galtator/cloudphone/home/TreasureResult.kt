package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.VmosHelper
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HomeFragment.showTreasureResult() {
    // fetchEventLottery runs on the IO dispatcher; withContext returns its result to
    // the caller's context for UI work.
    withContext(Dispatchers.IO) { fetchEventLottery() }.run {
        if (isOk()) {
            // A successful result with null data shows nothing.
            data?.apply {
                VmosHelper.showPrize(requireContext(), "$prizeType $prizeNumber")
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
