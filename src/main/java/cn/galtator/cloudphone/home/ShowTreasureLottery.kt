package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.VmosHelper
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the event lottery on the IO dispatcher. On success it passes the prize type and number
 * to VmosHelper.showPrize; otherwise it toasts the response message.
 */
internal suspend fun showTreasureLottery(fragment: HomeFragment) {
    val lotteryResponse = withContext(Dispatchers.IO) { fetchEventLottery() }
    if (lotteryResponse.isOk) {
        // A successful response with no data shows nothing.
        if (lotteryResponse.data != null) {
            VmosHelper.showPrize(fragment.requireContext(), "${lotteryResponse.data!!.prizeType} ${lotteryResponse.data!!.prizeNumber}")
        }
    } else {
        ToastUtils.showShort(lotteryResponse.msg)
    }
}
